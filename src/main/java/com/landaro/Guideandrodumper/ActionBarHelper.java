package com.landaro.Guideandrodumper;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar look, mode and the items that every page shares.
 */
public class ActionBarHelper {

    /** The plain bar, for a page that is its task's root. */
    public static final int MODE_STANDARD = 0;

    /** Home shown as up, for a page opened from elsewhere. */
    public static final int MODE_UP = 1;

    /**
     * A page at the root of its task gets MODE_STANDARD. Any other page gets MODE_UP, and its home
     * item then finishes it.
     */
    public static int resolveActionBarMode(Activity activity) {
        return activity.isTaskRoot() ? MODE_STANDARD : MODE_UP;
    }

    // Colours the bar, and the split bar too when split is true.
    public static void applyTheme(ActionBar actionBar, boolean split, int color) {
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
        if (split) {
            actionBar.setSplitBackgroundDrawable(new ColorDrawable(color));
        }
    }

    public static void setupActionBar(Activity activity, ActionBar actionBar, int mode) {
        actionBar.setTitle(activity.getTitle());
        updateActionBar(actionBar, mode);
    }

    /**
     * Does nothing when actionBar is null. Every mode except MODE_UP clears home-as-up.
     */
    public static void updateActionBar(ActionBar actionBar, int mode) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(mode == MODE_UP);
        }
    }

    /**
     * Returns true only for About and home. About asks the activity for dialog 0, and home
     * finishes the activity. Every other item returns false.
     */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                activity.showDialog(0);
                return true;
            case android.R.id.home:
                activity.finish();
                return true;
            default:
                return false;
        }
    }
}
