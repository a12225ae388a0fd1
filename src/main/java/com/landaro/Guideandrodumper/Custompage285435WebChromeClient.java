/*
 * Answers WebView geolocation requests for one page at once from its geolocationEnabled flag, so
 * no prompt is ever shown to the user.
 */
package com.landaro.Guideandrodumper;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers the geolocation prompts of Custompage285435 with its geolocationEnabled.
 */
public class Custompage285435WebChromeClient extends WebChromeClient {

    private final Custompage285435 page;

    public Custompage285435WebChromeClient(Custompage285435 page) {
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
