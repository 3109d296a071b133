/*
 * Network callback for PlayerActivity that calls onNetworkAvailable whenever a network with VPN
 * transport reports its capabilities. In mode 0 it also calls onNetworkAvailable on every
 * onAvailable. Other modes leave onAvailable to the default implementation.
 */
package com.example.myapplication;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Callback de red para el PlayerActivity.
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final PlayerActivity activity;
    public final int mode;

    public NetworkChangeCallback(PlayerActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        switch (mode) {
            case 0:
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    PlayerActivity.onNetworkAvailable(activity);
                }
                break;
            default:
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    PlayerActivity.onNetworkAvailable(activity);
                }
                break;
        }
    }

    @Override
    public void onAvailable(Network network) {
        switch (mode) {
            case 0:
                PlayerActivity.onNetworkAvailable(activity);
                break;
            default:
                // Returns right after the default handling, so non-zero modes never notify the
                // activity from onAvailable.
                super.onAvailable(network);
                return;
        }
    }
}
