package network;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.example.myapplication.DeferredActionRunnable;
import com.example.myapplication.ExoPlayerActivity;
import com.example.myapplication.FullScreenPlayerActivity;
import com.example.myapplication.FullScreenPlayerActivitySeries;

/**
 * Watches the networks while a player runs and closes it when a VPN shows up. kind 1 is
 * ExoPlayerActivity (closes with a message through DeferredActionRunnable), 2
 * FullScreenPlayerActivity and 3 FullScreenPlayerActivitySeries (their own VPN check and exit).
 */
public class VpnNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Activity activity;
    public final int kind;

    public VpnNetworkCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        if (kind != 1) {
            checkFullScreenPlayer();
        } else if (ExoPlayerActivity.isVpnActive((ExoPlayerActivity) activity, activity)) {
            activity.runOnUiThread(new DeferredActionRunnable(this, 0));
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return;
        if (kind != 1) {
            checkFullScreenPlayer();
        } else {
            activity.runOnUiThread(new DeferredActionRunnable(this, 1));
        }
    }

    /** kinds 2 and 3: the player's own VPN check, which ends the process on a VPN. */
    private void checkFullScreenPlayer() {
        if (kind == 2) {
            FullScreenPlayerActivity.checkVpnAndExitFromCallback((FullScreenPlayerActivity) activity);
        } else {
            FullScreenPlayerActivitySeries.checkVpnAndExitFromCallback((FullScreenPlayerActivitySeries) activity);
        }
    }
}
