package com.landaro.Guideandrodumper;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the analytics service, which is not part of this app: it reports each page
 * that opens to the Android log.
 */
public class AnalyticsHelper {

    private static final String TAG = "AnalyticsHelper";

    /**
     * Writes one info line per call, naming the activity by its simple class name.
     */
    public static void init(Activity activity) {
        Log.i(TAG, "page opened: " + activity.getClass().getSimpleName());
    }
}
