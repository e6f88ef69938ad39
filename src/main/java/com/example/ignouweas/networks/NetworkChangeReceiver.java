/*
 * Turns a system connectivity change into a toast and an in-app local broadcast. onReceive passes
 * the application context to announceConnectivityStatus, which is static and can also be called
 * directly. That method maps the NetworkUtils status to a message and an availability flag, then
 * sends action "network_is_available" with extra "is_network_available", the pair MainActivity
 * listens for.
 */
package com.example.ignouweas.networks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.ignouweas.utils.BaseApp;

public class NetworkChangeReceiver extends BroadcastReceiver {
    // BroadCastReceiver for tracking Network State
    @Override
    public void onReceive(final Context context, final Intent intent) {
        announceConnectivityStatus(BaseApp.getApplicationContx()); // Announcing the network status
    }

    public static void announceConnectivityStatus(Context context) {
        int conn = NetworkUtils.getConnectivityStatus(context);
        Intent netChangeIntent = new Intent("network_is_available");
        // If conn matches none of the three constants, status stays null, so the toast reads
        // "null", and the flag stays false.
        String status = null;
        boolean isNetworkAvailable = false;
        if (conn == NetworkUtils.TYPE_WIFI) {
            status = "Network enabled (Wifi)";
            isNetworkAvailable = true;
        } else if (conn == NetworkUtils.TYPE_MOBILE) {
            status = "Network enabled (Mobile data)";
            isNetworkAvailable = true;
        } else if (conn == NetworkUtils.TYPE_NOT_CONNECTED) {
            status = "Not connected to Internet. Waiting for connection.";
            isNetworkAvailable = false;
        }
        Toast.makeText(context, ""+status, Toast.LENGTH_SHORT).show();
        netChangeIntent.putExtra("is_network_available", isNetworkAvailable);
        LocalBroadcastManager.getInstance(context).sendBroadcast(netChangeIntent);
    }
}
