package com.example.myapplication;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.dispatch.TaskRunnable;

import java.util.List;

// Listener del reproductor compartido; kind indica la actividad que lo usa:
// 0 ExoPlayerActivity, 1 FullScreenPlayerActivity, 2 FullScreenPlayerActivitySeries, 3 Player2, otro PlayerActivity
public final class PlayerEventListener implements Q0.C0_2 {
    /**
     * kind selects the branch in every callback and fixes the class host is cast to; a kind that
     * does not match the host's real class makes those casts throw ClassCastException.
     */
    public final int kind;
    public final f.m_2 host;

    public PlayerEventListener(f.m_2 activity, int i) {
        this.kind = i;
        this.host = activity;
    }

    @Override
    public final void A(boolean value) {
    }

    @Override
    public final void C(S0.e_2 info) {
    }

    @Override
    public final void D(int first, int second) {
    }

    @Override
    public final void F(Q0.z0_2 info) {
    }

    @Override
    public final void G(Q0.x0_2 error) {
        // Error handling depends on kind: 0 to 2 ignore errors, Player2 logs them and hands them
        // to the UI thread, and any other kind hides loading and shows a toast.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                break;
            case 3: {
                Log.e("Player2", "Error del reproductor: " + error.getMessage());
                // For Player2 the error goes into a runnable posted with runOnUiThread instead of
                // touching its views here.
                TaskRunnable task = new TaskRunnable(this, error, 25);
                ((Player2) this.host).runOnUiThread(task);
                break;
            }
            default: {
                // Every kind outside 0 to 3, negatives included, is treated as PlayerActivity.
                PlayerActivity activity = (PlayerActivity) this.host;
                PlayerActivity.hideLoading(activity);
                Toast.makeText(activity, "Error al reproducir", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public final void I(j1.c_2 info) {
    }

    @Override
    public final void K(Q0.B0_2 info) {
    }

    @Override
    public final void L(boolean playing) {
        // Only kinds 0 to 2 react to play and pause changes; Player2 and PlayerActivity ignore
        // them.
        switch (this.kind) {
            case 0:
                if (playing) {
                    ExoPlayerActivity activity = (ExoPlayerActivity) this.host;
                    // The loading indicator is null-checked before hiding for ExoPlayerActivity.
                    if (ExoPlayerActivity.getLoadingIndicator(activity) != null) {
                        ExoPlayerActivity.getLoadingIndicator(activity).setVisibility(View.GONE);
                    }
                }
                return;
            case 1:
                if (playing) {
                    FullScreenPlayerActivity.getLoadingIndicator((FullScreenPlayerActivity) this.host).setVisibility(View.GONE);
                }
                return;
            case 2: {
                FullScreenPlayerActivitySeries activity = (FullScreenPlayerActivitySeries) this.host;
                // When paused, the overlay and play button appear only if the player is not in
                // state 2, so a buffering stall is not shown as a user pause.
                if (!playing) {
                    // 2 = estado de carga (buffering)
                    if (((Q0.G_2) FullScreenPlayerActivitySeries.getPlayer(activity)).Q() != 2) {
                        FullScreenPlayerActivitySeries.getPauseOverlay(activity).setVisibility(View.VISIBLE);
                        FullScreenPlayerActivitySeries.getPlayButton(activity).setVisibility(View.VISIBLE);
                        FullScreenPlayerActivitySeries.getPlayButton(activity).requestFocus();
                    } else {
                        FullScreenPlayerActivitySeries.getPauseOverlay(activity).setVisibility(View.GONE);
                        FullScreenPlayerActivitySeries.getPlayButton(activity).setVisibility(View.GONE);
                    }
                } else {
                    FullScreenPlayerActivitySeries.getPauseOverlay(activity).setVisibility(View.GONE);
                    FullScreenPlayerActivitySeries.getPlayButton(activity).setVisibility(View.GONE);
                    // On resume focus goes back to the player view, since the play button that may
                    // have held it is now hidden.
                    FullScreenPlayerActivitySeries.getPlayerView(activity).requestFocus();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void a(int value) {
    }

    @Override
    public final void b(S1.x_2 info) {
    }

    @Override
    public final void c(int value) {
    }

    @Override
    public final void f(int value) {
    }

    @Override
    public final void g(Q0.A0_2 info) {
    }

    @Override
    public final void h(boolean value) {
    }

    @Override
    public final void i() {
    }

    @Override
    public final void j(Q0.i0_2 info) {
    }

    @Override
    public final void k(boolean value) {
    }

    @Override
    public final void m(int value, Q0.D0_2 previous, Q0.D0_2 current) {
    }

    @Override
    public final void n(List items) {
    }

    @Override
    public final void o(Q0.x0_2 error) {
    }

    @Override
    public final void p(int value, boolean flag) {
    }

    @Override
    public final void q(int value, boolean flag) {
    }

    @Override
    public final void r(E1.d_2 info) {
    }

    @Override
    public final void t(O1.x_2 info) {
    }

    @Override
    public final void u(Q0.g0_2 info, int value) {
    }

    @Override
    public final void x(int state) {
        // Estados: 2 = cargando, 3 = listo, 4 = terminado
        switch (this.kind) {
            case 0:
            case 1:
                break;
            case 2:
                if (state == 4) {
                    FullScreenPlayerActivitySeries.onPlaybackEnded((FullScreenPlayerActivitySeries) this.host);
                }
                break;
            case 3: {
                Player2 activity = (Player2) this.host;
                if (state == 2) {
                    // Player2 maps states 2, 3 and 4 to runnable codes 0, 1 and 2; any other state
                    // posts nothing.
                    activity.runOnUiThread(new PlaybackStateRunnable(this, 0));
                } else if (state == 3) {
                    activity.runOnUiThread(new PlaybackStateRunnable(this, 1));
                } else if (state == 4) {
                    activity.runOnUiThread(new PlaybackStateRunnable(this, 2));
                }
                return;
            }
            default: {
                PlayerActivity activity = (PlayerActivity) this.host;
                if (state == 3) {
                    PlayerActivity.hideLoading(activity);
                    // hideLoading runs on ready even when the player is null; only the o() call is
                    // skipped.
                    if (PlayerActivity.getPlayer(activity) != null) {
                        ((Q0.d_2) PlayerActivity.getPlayer(activity)).o();
                    }
                } else if (state == 2) {
                    PlayerActivity.showLoading(activity);
                }
                return;
            }
        }
    }

    @Override
    public final void z(Q0.T0_2 info) {
    }
}
