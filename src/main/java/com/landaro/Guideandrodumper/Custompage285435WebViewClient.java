/*
 * Ties page loading to the page's progress indicator: a starting load sets progressVisible and
 * shows progress, and a finished load clears the flag and hides it.
 */
package com.landaro.Guideandrodumper;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Drives the progress indicator of Custompage285435 while a page loads.
 */
public class Custompage285435WebViewClient extends WebViewClient {

    private final Custompage285435 page;

    public Custompage285435WebViewClient(Custompage285435 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The flag is set before showProgress runs, so the page already reads as loading.
        page.progressVisible = true;
        page.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Cleared first in the same way, before hideProgress.
        page.progressVisible = false;
        page.hideProgress();
    }
}
