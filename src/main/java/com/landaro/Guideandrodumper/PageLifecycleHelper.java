package com.landaro.Guideandrodumper;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Hooks that every page calls from its lifecycle. None has work of its own yet.
 */
public class PageLifecycleHelper {

    /**
     * Every page calls these hooks from the matching lifecycle method, so work put here runs for
     * all pages.
     */
    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onBackPressed(Activity activity) {
    }

    // With ContentLayoutMode.NONE, the only mode, the layout is left as it is.
    public static void setupContentLayout(Activity activity, LinearLayout layout,
            ContentLayoutMode mode) {
    }
}
