/*
 * Turns each download the page's WebView reports into an ACTION_VIEW intent on its URL, started
 * through the page, so another app on the device handles it.
 */
package com.landaro.Guideandrodumper;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands the downloads of Custompage285436 to the system as a view intent.
 */
public class Custompage285436DownloadListener implements DownloadListener {

    private final Custompage285436 page;

    public Custompage285436DownloadListener(Custompage285436 page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // Only the URL is used; the user agent, content disposition, MIME type and length are
        // dropped.
        page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
