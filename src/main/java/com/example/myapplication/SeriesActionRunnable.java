/*
 * Wraps two static FullScreenPlayerActivitySeries callbacks in a Runnable, so they can be posted
 * or scheduled. Action 0 calls exitAppFromCallback, and every other value calls hideChargeIcon.
 */
package com.example.myapplication;

public final class SeriesActionRunnable implements Runnable {
    public final int action;
    public final FullScreenPlayerActivitySeries activity;

    public SeriesActionRunnable(FullScreenPlayerActivitySeries activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                FullScreenPlayerActivitySeries.exitAppFromCallback(this.activity);
                return;
            default:
                FullScreenPlayerActivitySeries.hideChargeIcon(this.activity);
                return;
        }
    }
}
