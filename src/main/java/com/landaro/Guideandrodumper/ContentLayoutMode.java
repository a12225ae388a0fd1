package com.landaro.Guideandrodumper;

/**
 * How PageLifecycleHelper.setupContentLayout treats a page's content layout.
 */
public enum ContentLayoutMode {
    /** The layout stays as its layout file lays it out. */
    NONE
}
