/*
 * Runs one set of Robolectric checks against each of the four guide pages, each given by the
 * parameter list as a page class and the title its bar must show. Most tests build a page through
 * open, which runs the full setup and idles the main looper before anything is asserted. They
 * cover the asset URL the WebView loads, the bar's title, colour and up mode, saved history, the
 * WebView's clients and download listener, the options menu, the About dialog and back handling.
 */
package com.landaro.Guideandrodumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** Each page, built as the app builds it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PageTest {

    /**
     * The name pattern labels each run with its page class; a new page needs one more row pairing
     * its class with its title.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> pages() {
        return Arrays.asList(new Object[][] {
                {Custompage285435.class, "Guide, part 1"}, {Custompage285436.class, "Guide, part 2"},
                {Custompage285437.class, "Guide, part 3"}, {Custompage285438.class, "Guide, part 4"}});
    }

    private final Class<? extends SherlockActivity> pageClass;
    private final String label;
    private final String assets;

    public PageTest(Class<? extends SherlockActivity> pageClass, String label) {
        this.pageClass = pageClass;
        this.label = label;
        this.assets = "file:///android_asset/" + pageClass.getSimpleName() + "/";
    }

    /**
     * Builds the page through its full setup, passing the saved state when one is given, then
     * idles the main looper so work posted during setup has run before the caller asserts.
     */
    private SherlockActivity open(Intent intent, Bundle state) {
        ActivityController<? extends SherlockActivity> controller =
                Robolectric.buildActivity(pageClass, intent);
        // setup(state) hands the bundle to the page as a restored instance; plain setup starts it
        // fresh.
        SherlockActivity page = (state == null ? controller.setup() : controller.setup(state)).get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private SherlockActivity open() {
        // No intent and no saved state: a plain first start.
        return open(null, null);
    }

    private static WebView webView(SherlockActivity page) {
        // Looked up anew on every call, because a restored or rebuilt page holds a different view.
        return (WebView) page.findViewById(R.id.webView1);
    }

    /**
     * Opens the page with the NAVIGATION_PAGE extra set to a path inside its asset folder.
     */
    private SherlockActivity openAt(String navigationPage) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("com.landaro.Guideandrodumper.NAVIGATION_PAGE", navigationPage);
        return open(intent, null);
    }

    // Building a page: content, bar, navigation extra, saved state, bar mode.

    @Test
    public void opensDefaultContentUnderItsLabelAndThemeColour() {
        SherlockActivity page = open();
        assertEquals(assets + "index.html", shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals(label, page.getSupportActionBar().getTitle());
        // The bar container is found through the framework's own id, since the app declares no id
        // for it.
        View bar = page.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
        // The colour is read from the bar's private mBackground field and must equal the
        // theme_classic colour.
        ColorDrawable background = ReflectionHelpers.getField(bar, "mBackground");
        assertEquals(page.getResources().getColor(R.color.theme_classic), background.getColor());
    }

    @Test
    public void navigationPageOpensSubPageAndRefusesParentSegment() {
        // A path inside the folder is appended to the assets root; a path climbing out with "..",
        // here into Custompage285438's folder, falls back to index.html.
        assertEquals(assets + "other.html",
                shadowOf(webView(openAt("/other.html"))).getLastLoadedUrl());
        assertEquals(assets + "index.html",
                shadowOf(webView(openAt("/../Custompage285438/index.html"))).getLastLoadedUrl());
    }

    @Test
    public void savedStateRestoresHistory() {
        // Two history entries are pushed and saved through the controller; a page then restored
        // from that bundle must be able to go back and must stand on the last entry.
        ActivityController<? extends SherlockActivity> controller =
                Robolectric.buildActivity(pageClass).setup();
        ShadowWebView webView = shadowOf(webView(controller.get()));
        webView.pushEntryToHistory(assets + "index.html");
        webView.pushEntryToHistory(assets + "other.html");
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The saved view hierarchy must be in the bundle, since the restored page takes its
        // history from it.
        assertNotNull(state.getBundle("android:viewHierarchyState"));

        SherlockActivity restored = open(null, state);
        assertTrue(webView(restored).canGoBack());
        assertEquals(assets + "other.html", webView(restored).getUrl());
    }

    @Test
    public void barShowsUpOnlyWhenThePageIsNotItsTaskRoot() {
        // Masking with DISPLAY_HOME_AS_UP isolates the up bit from the other display options; a
        // plainly opened page must have it clear.
        assertEquals(0, open().getSupportActionBar().getDisplayOptions()
                & ActionBar.DISPLAY_HOME_AS_UP);

        ActivityController<? extends SherlockActivity> controller =
                Robolectric.buildActivity(pageClass);
        // isTaskRoot is faked before setup, so it already holds when the page sets up its bar.
        shadowOf(controller.get()).setIsTaskRoot(false);
        SherlockActivity page = controller.setup().get();
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, page.getSupportActionBar().getDisplayOptions()
                & ActionBar.DISPLAY_HOME_AS_UP);
        // Home goes through ActionBarHelper.handleOptionsItem, which finishes the page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    // The page's web clients, as the page hands them to its WebView.

    @Test
    public void pageLoadShowsProgressInTheRefreshItemUntilFinished() {
        SherlockActivity page = open();
        // refreshItem is a private field of the page, read by reflection.
        com.actionbarsherlock.view.MenuItem refresh = ReflectionHelpers.getField(page, "refreshItem");
        // The client is called directly, as the WebView would: a started load must put a
        // ProgressBar in the refresh item, and a finished load must remove it.
        shadowOf(webView(page)).getWebViewClient().onPageStarted(webView(page), assets, null);
        assertTrue(refresh.getActionView() instanceof ProgressBar);
        shadowOf(webView(page)).getWebViewClient().onPageFinished(webView(page), assets);
        assertNull(refresh.getActionView());
    }

    @Test
    public void progressRequestedBeforeTheMenuShowsOnceItExists() {
        ActivityController<? extends SherlockActivity> controller =
                Robolectric.buildActivity(pageClass).create();
        SherlockActivity page = controller.get();
        shadowOf(webView(page)).getWebViewClient().onPageStarted(webView(page), assets, null);
        // The progress asked for earlier must show once the later steps have built the menu.
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        com.actionbarsherlock.view.MenuItem refresh = ReflectionHelpers.getField(page, "refreshItem");
        assertTrue(refresh.getActionView() instanceof ProgressBar);
    }

    @Test
    public void geolocationPromptIsAnsweredWithThePageSetting() {
        SherlockActivity page = open();
        // It starts as true, so the assertion fails if the callback is skipped and passes only if
        // it was invoked with false.
        final boolean[] allowed = {true};
        shadowOf(webView(page)).getWebChromeClient().onGeolocationPermissionsShowPrompt(
                "https://example.org", new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        allowed[0] = allow;
                    }
                });
        // For these pages the geolocation setting is off, so the request is refused.
        assertFalse(allowed[0]);
    }

    @Test
    public void downloadStartsAViewIntentForItsUrl() {
        SherlockActivity page = open();
        // Only the URL matters to the listener; the other arguments are arbitrary.
        shadowOf(webView(page)).getDownloadListener().onDownloadStart(
                "https://example.org/guide.pdf", "agent", "", "application/pdf", 10);
        // The intent the page started is taken from its shadow and must be a view of the same URL.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/guide.pdf", started.getDataString());
    }

    // Menus, About, back.

    @Test
    public void menuHoldsRefreshAndAboutAndRefreshReloads() {
        SherlockActivity page = open();
        Menu menu = new RoboMenu(page);
        // The menu is built by hand into a RoboMenu and must hold exactly two items, Refresh and
        // About.
        page.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertEquals(2, menu.size());
        assertEquals("Refresh", menu.findItem(R.id.refresh).getTitle());
        assertEquals("About", menu.findItem(R.id.about).getTitle());

        // One click on Refresh must reload the WebView exactly once.
        shadowOf(page).clickMenuItem(R.id.refresh);
        assertEquals(1, shadowOf(webView(page)).getReloadInvocations());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        SherlockActivity page = open();
        // About goes through handleOptionsItem, which calls showDialog(0); the latest shown alert
        // dialog is then fetched.
        shadowOf(page).clickMenuItem(R.id.about);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Title and message must be the app label and the versionName, the text DialogFactory
        // builds.
        assertEquals("Guideandrodumper", shadowOf(dialog).getTitle());
        assertEquals("Version 1.0", shadowOf(dialog).getMessage());
    }

    @Test
    public void backGoesBackInHistoryThenLeavesThePage() {
        SherlockActivity page = open();
        // With two history entries, the first back must step the WebView to index.html and keep
        // the page open; the second, with no history left, must finish the page.
        shadowOf(webView(page)).pushEntryToHistory(assets + "index.html");
        shadowOf(webView(page)).pushEntryToHistory(assets + "other.html");
        pressBack(page);
        assertEquals(assets + "index.html", webView(page).getUrl());
        assertFalse(page.isFinishing());
        pressBack(page);
        assertTrue(page.isFinishing());
    }

    /**
     * Both the down and the up event are sent, as a real key press sends them, so handling tied to
     * either event sees it.
     */
    private static void pressBack(SherlockActivity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
