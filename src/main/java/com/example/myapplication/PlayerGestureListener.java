/*
 * Gesture handler for PlayerActivity. A mostly vertical fling steps to the previous or next
 * channel and reloads it, and a single tap toggles the player controls. Both read and change the
 * activity's state through its static accessors. While input is locked a fling does nothing and a
 * tap only reaches onUserTap.
 */
package com.example.myapplication;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final PlayerActivity activity;

    public PlayerGestureListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        // Returning true on down is required, or GestureDetector delivers no later fling or tap
        // for this gesture.
        return true;
    }

    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        PlayerActivity activity = this.activity;
        if (!PlayerActivity.isInputLocked(activity)) {
            float y_diff = motionEvent2.getY() - motionEvent.getY();
            float x_diff = motionEvent2.getX() - motionEvent.getX();

            // Example: a drag from y=500 to y=300 while x moves 40 gives y_diff -200. That is
            // larger than 40 and than 10, so it counts as an upward swipe.
            if (Math.abs(y_diff) > Math.abs(x_diff) && Math.abs(y_diff) > 10.0f && Math.abs(velocityY) > 10.0f) {
                // A downward swipe (y grows) goes to the previous index, clamped at 0. An upward
                // swipe goes to the next index, clamped at the last one, so a swipe past either
                // end reloads the same channel.
                if (y_diff > 0.0f) {
                    PlayerActivity.setCurrentIndex(activity, Math.max(0, PlayerActivity.getCurrentIndex(activity) - 1));
                } else {
                    PlayerActivity.setCurrentIndex(activity, Math.min(PlayerActivity.getChannels(activity).size() - 1, PlayerActivity.getCurrentIndex(activity) + 1));
                }
                PlayerActivity.setCurrentChannel(activity, PlayerActivity.getChannels(activity).get(PlayerActivity.getCurrentIndex(activity)));
                PlayerActivity.loadCurrentChannel(activity);
                return true;
            }
        }
        return false;
    }

    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        PlayerActivity activity = this.activity;
        PlayerActivity.onUserTap(activity);
        if (!PlayerActivity.isInputLocked(activity) && PlayerActivity.getPlayerView(activity) != null) {
            if (!PlayerActivity.getPlayerView(activity).isControllerVisible()) {
                PlayerActivity.getPlayerView(activity).showController();
            } else {
                PlayerActivity.getPlayerView(activity).hideController();
            }
        }
        // Taps are always consumed, even while input is locked.
        return true;
    }
}
