/*
 * Closes the player screen held by a VpnNetworkCallback with one of two messages chosen by kind.
 * It casts the callback's activity to ExoPlayerActivity and calls forceCloseWithMessage, which
 * releases the player, shows the message and finishes all activities.
 */
package com.example.myapplication;

import network.VpnNetworkCallback;

public final class DeferredActionRunnable implements Runnable {

    // 0: actividad de red sospechosa; cualquier otro valor: VPN detectada
    public final int kind;

    public final VpnNetworkCallback activityHolder;

    public DeferredActionRunnable(final VpnNetworkCallback activityHolder, final int kind) {
        this.kind = kind;
        this.activityHolder = activityHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ExoPlayerActivity.forceCloseWithMessage((ExoPlayerActivity) this.activityHolder.activity, "Actividad de red sospechosa.");
                return;
            default:
                ExoPlayerActivity.forceCloseWithMessage((ExoPlayerActivity) this.activityHolder.activity, "VPN detectada. Saliendo.");
                return;
        }
    }
}
