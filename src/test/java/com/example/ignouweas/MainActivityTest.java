package com.example.ignouweas;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String HOME = "https://sites.google.com/ignou.ac.in/weas/home";
    private final Context app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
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
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, HOME + "/a"));
        assertEquals(HOME + "/a", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backKeyDoesNotFinish() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
