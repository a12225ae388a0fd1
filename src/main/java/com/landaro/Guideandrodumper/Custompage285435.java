/*
 * Shows one WebView that loads a bundled asset page named by an intent extra, or the state saved
 * before a restart, or a default URL taken from a string resource. onCreate sets up the action bar
 * through ActionBarHelper, configures the WebView settings and its chrome, view and download
 * listeners, and then chooses the page. Lifecycle callbacks forward to PageLifecycleHelper and
 * also pause or resume the WebView and cookie syncing. The refresh menu item is kept in a field so
 * that showProgress and hideProgress can swap its action view, which only takes effect after
 * onCreateOptionsMenu has run. CookieSyncManager.createInstance in onCreate must come before the
 * getInstance calls in onPause and onResume.
 */
package com.landaro.Guideandrodumper;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

/**
 * Activity with a single WebView.
 *
 */
public class Custompage285435 extends SherlockActivity {

    /**
     * Static, so one resolver is shared by every instance of this activity; onCreate calls
     * resolve(this, "classic") to get the theme for the action bar.
     */
    private static ThemeResolver themeResolver 
    	= new ThemeResolver();

    /**
     * Assigned in onCreateOptionsMenu and null until then, so showProgress and hideProgress do
     * nothing before the menu exists.
     */
    private MenuItem refreshItem;

    /**
     * -1 means not yet chosen; onCreate fills it in from ActionBarHelper.resolveActionBarMode, and
     * onStart passes it to updateActionBar.
     */
    int actionBarMode = -1;
    private int pendingIndex = -1;

    boolean defaultFlag = true;
    /**
     * When this is true at menu creation, the refresh item gets the progress view at once.
     */
    boolean progressVisible = false;
    /**
     * Checked only once, in onCreate, so changing it later does not affect the WebView that is
     * already configured.
     */
    boolean geolocationEnabled = false;
    /**
     * Drives four WebView settings in onCreate: built-in zoom controls, zoom support, overview
     * mode and wide viewport.
     */
    private boolean zoomEnabled = true;

    /**
     * The Android WebView to render web pages.
     */
    WebView webView;

    // Calls a no-argument WebView method by name, ignoring any failure.
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // The method is looked up by name at run time, so if WebView has no public
                // no-argument method of that name, the NoSuchMethodException is swallowed and
                // nothing happens. Exceptions thrown by the method itself arrive wrapped in
                // InvocationTargetException and are swallowed too.
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {
                // ignored
            } catch (IllegalAccessException e) {
                // ignored
            } catch (InvocationTargetException e) {
                // ignored
            }
        }
    }

    // Returns true if the decoded path of the URL has no parent-directory segment.
    private static boolean isAssetPath(String url) {
        // Uri.getPath returns the decoded path, so an encoded %2E%2E is already seen here as "..".
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        // Splits on both forward slash and backslash. For example,
        // /android_asset/Custompage285435/../x.html yields a ".." segment and returns false, while
        // /android_asset/Custompage285435/help.html returns true.
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the refresh item with the indeterminate progress layout; hideProgress clears the
     * action view again.
     */
    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        // The helper sees the press before the default handling runs.
        PageLifecycleHelper.onBackPressed(this);
        
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custompage285435);

        // Resolves the mode only while it is still -1, so a value set before onCreate runs is
        // kept.
        if (actionBarMode == -1) {
            actionBarMode = ActionBarHelper.resolveActionBarMode(this);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
          // The theme and the action bar setup are both skipped when there is no action bar.
          ActionBarHelper.applyTheme(actionBar, false,
              themeResolver.resolve(this, "classic"));

          ActionBarHelper.setupActionBar(this, actionBar, actionBarMode);
        }

        // Must run before any CookieSyncManager.getInstance call, such as those in onResume and
        // onPause.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new Custompage285435WebChromeClient(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new Custompage285435WebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database files go under the app's own data directory, which is built from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		// setPluginState is only called on API level 8 or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

	
		// Turn on the zoom controls by default

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);

		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		

		

        webView.setDownloadListener(new Custompage285435DownloadListener(this));


        String navigationPage = "";
        
    	// get the page to navigate to
    	Intent intent = getIntent();
    	if (intent != null) {
    		navigationPage = intent.getStringExtra("com.landaro.Guideandrodumper.NAVIGATION_PAGE");   
    	}
    	
        if (navigationPage != null && !navigationPage.equals("")
                && isAssetPath("file:///android_asset/Custompage285435" + navigationPage)) {
            webView.loadUrl("file:///android_asset/Custompage285435" + navigationPage);
        }
    	else if (savedInstanceState != null) {
            // Restores the page and history saved by onSaveInstanceState. This runs only when no
            // usable extra is present, so an extra takes precedence over the saved state.
            webView.restoreState(savedInstanceState);
        } else {
            // On a fresh start with no usable extra, the URL comes from a string resource.
            webView.loadUrl(getString(R.string.Custompage285435_webview_content));
        }

        PageLifecycleHelper.setupContentLayout(this, (LinearLayout) findViewById(R.id.contentLayout),
                ContentLayoutMode.NONE);

        AnalyticsHelper.init(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        // Only id 0 is built here, through DialogFactory; every other id goes to the superclass.
        switch (id) {
        case 0:
            dialog = DialogFactory.create(this);
            break;

        default:
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        // Both menu resources are inflated into the same menu, the webview items first.
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);

        // Kept for showProgress and hideProgress; it is null if neither menu resource has an item
        // with id refresh.
        refreshItem = menu.findItem(R.id.refresh);
        if (progressVisible) {
            showProgress();
        }
        
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        PageLifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Returning true consumes the key, so the default Back handling, including
            // onBackPressed, is skipped while the WebView has history.
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up
        // to the default
        // system behavior.
        return super.onKeyDown(keyCode, event);
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean handled = false;
        switch (item.getItemId()) {
            // Refresh reloads the current page, and it reports the item as handled even when
            // webView is null.
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                handled = true;
                break;
            default:
            	// Other items go to ActionBarHelper first, and to the superclass only if the
            	// helper does not handle them.
            	if (ActionBarHelper.handleOptionsItem(this, item)) {
            		handled = true;
            	}
            	else {
            		handled = super.onOptionsItemSelected(item);
            	}
        }

        return handled;
    }

    @Override
    protected void onPause() {
        // The helper is notified before the activity pauses; onResume notifies it last, after the
        // WebView and cookie sync restart.
        PageLifecycleHelper.onPause(this);

        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the WebView through reflection, matching the reflective pause call in onPause.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();

        PageLifecycleHelper.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView history into the same bundle that onCreate later passes to
        // restoreState.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        PageLifecycleHelper.onStart(this);
        
        // Re-applies actionBarMode to the action bar each time the activity starts.
        ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarMode);
    }

    @Override
    protected void onStop() {
        super.onStop();

        PageLifecycleHelper.onStop(this);
    }
}
