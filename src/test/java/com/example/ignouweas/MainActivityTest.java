/*
 * Runs MainActivity under Robolectric and checks its WebView, its no-internet panel, its toasts
 * and its back-key handling as connectivity changes. Each test builds the activity with start. The
 * change helper swaps the shadow ConnectivityManager's active network, broadcasts
 * CONNECTIVITY_ACTION and drains the main looper, so receivers and toasts run before the
 * assertions. Tests that must begin offline clear the active network before start, because the
 * default network reports as connected mobile data.
 */
package com.example.ignouweas;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both online and offline starts load this page; only which view is visible differs.
     */
    private static final String HOME = "https://sites.google.com/ignou.ac.in/weas/home";
    private final Context app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

    private MainActivity start() {
        // setup drives the activity through create, start and resume, so the WebView is configured
        // and its first load has happened before any assertion.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void change(NetworkInfo network) {
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast delivery is queued on the main looper; without idle the receiver would not
        // have run when the test reads the toast or the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnlineWithTheHomePage() {
        MainActivity activity = start();
        WebView webView = activity.findViewById(R.id.webView);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(VISIBLE, webView.getVisibility());
        assertEquals(GONE, activity.findViewById(R.id.ll_NoInternet).getVisibility());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getLoadsImagesAutomatically());
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void startsOfflineWithThePanel() {
        // Cleared before start so that the activity already sees no network when it is created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(GONE, webView.getVisibility());
        assertEquals(VISIBLE, activity.findViewById(R.id.ll_NoInternet).getVisibility());
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void followsLinksInTheSameWebView() {
        WebView webView = start().findViewById(R.id.webView);
        // A true return means the client handled the URL itself, and the last loaded URL shows it
        // went into the same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, HOME + "/a"));
        assertEquals(HOME + "/a", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backKeyDoesNotFinish() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void followsConnectivityChanges() {
        MainActivity activity = start();
        // Saves the default connected network so it can be restored after going offline.
        NetworkInfo mobile = connectivity.getActiveNetworkInfo();
        change(null);
        assertEquals("Not connected to Internet. Waiting for connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(VISIBLE, activity.findViewById(R.id.ll_NoInternet).getVisibility());
        change(mobile);
        assertEquals("Network enabled (Mobile data)", ShadowToast.getTextOfLatestToast());
        assertEquals(VISIBLE, activity.findViewById(R.id.webView).getVisibility());
    }

    @Test
    public void wifiShowsThePageAndAMissingExtraThePanel() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start();
        // Builds a connected, available wifi network with subtype 0.
        change(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("Network enabled (Wifi)", ShadowToast.getTextOfLatestToast());
        assertEquals(VISIBLE, activity.findViewById(R.id.webView).getVisibility());
        // A local broadcast with this action but no extras must bring back the panel even while
        // wifi is up.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("network_is_available"));
        // Local broadcasts are also delivered through the main looper, so it must be drained
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VISIBLE, activity.findViewById(R.id.ll_NoInternet).getVisibility());
    }
}
