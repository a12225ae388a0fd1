/*
 * Returns an unshown alert dialog titled with the application label, with the message "Version "
 * plus the package's versionName and a single OK button.
 */
package com.landaro.Guideandrodumper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * Builds the About dialog: the app's name and version, read from the package.
 */
public class DialogFactory {

    public static Dialog create(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        String version;
        try {
            // The running app asks for its own package, so this lookup should not fail; if it
            // does, the checked exception is rethrown unchecked rather than building a dialog
            // without a version.
            version = packageManager.getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The null listener leaves the OK button to just dismiss the dialog.
        return new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(packageManager))
                .setMessage("Version " + version)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
