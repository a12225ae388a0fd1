/*
 * Answers WebView geolocation requests for one page at once from its geolocationEnabled flag, so
 * no prompt is ever shown to the user.
 */
package com.landaro.Guideandrodumper;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers the geolocation prompts of Custompage285436 with its geolocationEnabled.
 */
public class Custompage285436WebChromeClient extends WebChromeClient {

    private final Custompage285436 page;

    public Custompage285436WebChromeClient(Custompage285436 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
            GeolocationPermissions.Callback callback) {
        // The final false means the answer is not retained, so each new request from the origin
        // comes back here and reads the flag again.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
