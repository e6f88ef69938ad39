/*
 * Shows a fixed web page in a WebView, or a no-internet panel in its place when offline. onCreate
 * checks connectivity once through NetworkUtils and passes the result to init. After that, a local
 * broadcast with action "network_is_available" and a boolean "is_network_available" extra calls
 * init again with the new flag. The receiver is registered in onStart and onResume and removed in
 * onDestroy, and the back key is ignored.
 */
package com.example.ignouweas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.ignouweas.networks.NetworkUtils;
import com.example.ignouweas.utils.BaseApp;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "Mainactivity";
    private WebView webView;

    private LinearLayout ll_NoInternet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Hide the action bar.
        getSupportActionBar().hide();

        webView = findViewById(R.id.webView);
        ll_NoInternet = findViewById(R.id.ll_NoInternet);

       if(NetworkUtils.getConnectivityStatus(this) == NetworkUtils.TYPE_NOT_CONNECTED)
       {
           init(false);
       }else{
           init(true);
       }
    }

    /**
     * Each call swaps which view is visible, then sets the client and settings again and reloads
     * the page, so the page load starts even when offline, behind the hidden WebView.
     */
    private void init(boolean isInternetAvailable){
        if(isInternetAvailable) {
            ll_NoInternet.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }else{
            ll_NoInternet.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl("https://sites.google.com/ignou.ac.in/weas/home");
    }

    /**
     * Keeps link navigation inside this WebView rather than handing it to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here tells the WebView the app has handled the
            // navigation itself.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Because super is not called, the back key never closes the activity.
     */
    @Override
    public void onBackPressed() {
        // Do nothing when back key is pressed
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadBroadCastReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBroadCastReceiver();
    }

    /**
     * Intents with any other action are ignored; a missing extra defaults to false, which shows
     * the no-internet panel.
     */
    BroadcastReceiver mNetChanageReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if(intent != null){
                Log.e(TAG, "Intent is empty");
                if(intent.getAction().equals("network_is_available"))
                {
                    boolean isInternetAvailable = intent.getBooleanExtra("is_network_available", false);
                    init(isInternetAvailable);
                }
            }
        }
    };

    /**
     * Both onStart and onResume call this, so removing the receiver before adding it keeps it from
     * being registered twice.
     */
    private void loadBroadCastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("network_is_available");
        LocalBroadcastManager.getInstance(BaseApp.getApplicationContx()).unregisterReceiver(mNetChanageReceiver);
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(mNetChanageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the receiver registration so broadcasts stop calling init after the activity is
        // gone.
        LocalBroadcastManager.getInstance(BaseApp.getApplicationContx()).unregisterReceiver(mNetChanageReceiver);
    }
}
