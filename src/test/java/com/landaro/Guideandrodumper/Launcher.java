/*
 * Looks up every activity of the package that answers a launcher intent, builds each in
 * Robolectric through that intent, and prints its class, action bar title, the URL its WebView
 * last loaded and its menu titles. It asserts nothing; the output is for reading.
 */
package com.landaro.Guideandrodumper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app in Robolectric as a launcher would: every MAIN/LAUNCHER activity of the
 * package, through its intent, printing what each page shows.
 * Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws ClassNotFoundException {
        // The package filter keeps the query to this app's own launcher activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            // Each page gets a copy of the launcher intent aimed at its class, with NEW_TASK added
            // as a launcher starts it.
            Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName,
                    info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setup runs create, start, resume and visible; asSubclass fails at once if the class
            // is not an Activity.
            Activity page = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                    .setup().get();
            // Idling the main looper runs work posted during setup, such as the WebView load,
            // before anything is read.
            shadowOf(Looper.getMainLooper()).idle();
            Menu menu = new RoboMenu(page);
            // The options menu is built by hand into a detached RoboMenu so its items can be
            // listed in order.
            page.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < menu.size(); i++) {
                // Titles are joined with ", ", with no separator before the first.
                items.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
            }
            System.out.println(info.activityInfo.name + ": title \"" + page.getActionBar().getTitle()
                    + "\", loaded " + shadowOf((WebView) page.findViewById(R.id.webView1))
                    .getLastLoadedUrl() + ", menu [" + items + "]");
        }
    }
}
