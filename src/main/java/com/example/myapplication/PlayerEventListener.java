/*
 * One Player.Listener implementation serves several player screens, picking its behavior from the
 * kind value fixed at construction and casting host to the matching activity class. Only three
 * callbacks act: player errors, playing changes and playback state changes, and every other
 * callback has an empty body. Each acting branch reaches into its activity through static
 * accessors such as getPlayer or hideLoading, so host must be an instance of the class that
 * matches kind, or the cast throws ClassCastException at the first such event. Kind 3 posts its
 * work with runOnUiThread, while the other kinds change views directly inside the callback.
 */
package com.example.myapplication;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.TaskDispatcher;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

// Listener del reproductor compartido; kind indica la actividad que lo usa:
// 0 ExoPlayerActivity, 1 FullScreenPlayerActivity, 2 FullScreenPlayerActivitySeries, 3 Player2, otro PlayerActivity
public final class PlayerEventListener implements Player.Listener {
    /**
     * Any value other than 0 to 3 selects the PlayerActivity branches.
     */
    public final int kind;
    /**
     * Held as the base type and cast again in each acting callback.
     */
    public final AppCompatActivity host;

    public PlayerEventListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public final void onIsLoadingChanged(boolean value) {
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes info) {
    }

    @Override
    public final void onSurfaceSizeChanged(int first, int second) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters info) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Kinds 0, 1 and 2 take no action on errors here.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                break;
            case 3: {
                Log.e("Player2", "Error del reproductor: " + error.getMessage());
                // The error is wrapped in a TaskDispatcher together with this listener and the
                // code 25, and that task is run on the UI thread of the Player2 host.
                TaskDispatcher task = new TaskDispatcher(this, error, 25);
                ((Player2) this.host).runOnUiThread(task);
                break;
            }
            default: {
                PlayerActivity activity = (PlayerActivity) this.host;
                // The loading indicator is hidden before the toast, so it does not stay on screen
                // after a failed start.
                PlayerActivity.hideLoading(activity);
                Toast.makeText(activity, "Error al reproducir", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public final void onMetadata(Metadata info) {
    }

    @Override
    public final void onEvents(Player player, Player.Events info) {
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        // Kinds 3 and above take no action on playing changes.
        switch (this.kind) {
            case 0:
                if (playing) {
                    ExoPlayerActivity activity = (ExoPlayerActivity) this.host;
                    // The pause icon is null-checked before hiding for ExoPlayerActivity.
                    if (ExoPlayerActivity.getImageViewPause(activity) != null) {
                        ExoPlayerActivity.getImageViewPause(activity).setVisibility(View.GONE);
                    }
                }
                return;
            case 1:
                // For kinds 0 and 1 only the start of playback is handled: the pause icon is
                // hidden, and nothing here shows it again when playback stops.
                if (playing) {
                    FullScreenPlayerActivity.getImageViewPause((FullScreenPlayerActivity) this.host).setVisibility(View.GONE);
                }
                return;
            case 2: {
                FullScreenPlayerActivitySeries activity = (FullScreenPlayerActivitySeries) this.host;
                // When paused, the overlay and play button appear only if the player is not
                // buffering, so a buffering stall is not shown as a user pause.
                if (!playing) {
                    if (FullScreenPlayerActivitySeries.getPlayer(activity).getPlaybackState() != Player.STATE_BUFFERING) {
                        FullScreenPlayerActivitySeries.getPauseOverlay(activity).setVisibility(View.VISIBLE);
                        FullScreenPlayerActivitySeries.getPlayButton(activity).setVisibility(View.VISIBLE);
                        FullScreenPlayerActivitySeries.getPlayButton(activity).requestFocus();
                    } else {
                        // Buffering hides both views instead of leaving them as they were.
                        FullScreenPlayerActivitySeries.getPauseOverlay(activity).setVisibility(View.GONE);
                        FullScreenPlayerActivitySeries.getPlayButton(activity).setVisibility(View.GONE);
                    }
                } else {
                    FullScreenPlayerActivitySeries.getPauseOverlay(activity).setVisibility(View.GONE);
                    FullScreenPlayerActivitySeries.getPlayButton(activity).setVisibility(View.GONE);
                    // Focus goes back to the player view once the play button is hidden, so key
                    // input reaches the player.
                    FullScreenPlayerActivitySeries.getPlayerView(activity).requestFocus();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onRepeatModeChanged(int value) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize info) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int value) {
    }

    @Override
    public final void onAudioSessionIdChanged(int value) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands info) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean value) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata info) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean value) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo previous, Player.PositionInfo current, int value) {
    }

    @Override
    public final void onCues(List items) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean flag, int value) {
    }

    @Override
    public final void onDeviceVolumeChanged(int value, boolean flag) {
    }

    @Override
    public final void onCues(CueGroup info) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters info) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem info, int value) {
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // Kinds 0 and 1 take no action on state changes.
        switch (this.kind) {
            case 0:
            case 1:
                break;
            case 2:
                // Kind 2 reacts only to the end of playback and hands over to the activity's
                // onPlaybackEnded.
                if (state == Player.STATE_ENDED) {
                    FullScreenPlayerActivitySeries.onPlaybackEnded((FullScreenPlayerActivitySeries) this.host);
                }
                break;
            case 3: {
                Player2 activity = (Player2) this.host;
                if (state == Player.STATE_BUFFERING) {
                    // Player2 maps buffering, ready and ended to runnable codes 0, 1 and 2; any
                    // other state posts nothing.
                    activity.runOnUiThread(new PlayerRunnable(this, 0));
                } else if (state == Player.STATE_READY) {
                    activity.runOnUiThread(new PlayerRunnable(this, 1));
                } else if (state == Player.STATE_ENDED) {
                    activity.runOnUiThread(new PlayerRunnable(this, 2));
                }
                return;
            }
            default: {
                PlayerActivity activity = (PlayerActivity) this.host;
                // Ready hides the loading indicator and buffering shows it again, so the indicator
                // follows each rebuffer during playback, while STATE_IDLE and STATE_ENDED leave it
                // as it is.
                if (state == Player.STATE_READY) {
                    PlayerActivity.hideLoading(activity);
                    // hideLoading runs on ready even when the player is null; only the play() call is
                    // skipped.
                    if (PlayerActivity.getPlayer(activity) != null) {
                        // Calling play() on every ready state starts playback even if the player
                        // was prepared without playWhenReady.
                        PlayerActivity.getPlayer(activity).play();
                    }
                } else if (state == Player.STATE_BUFFERING) {
                    PlayerActivity.showLoading(activity);
                }
                return;
            }
        }
    }

    @Override
    public final void onTracksChanged(Tracks info) {
    }
}
