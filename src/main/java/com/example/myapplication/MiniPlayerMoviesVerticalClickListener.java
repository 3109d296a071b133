package com.example.myapplication;

import android.view.View;

public final class MiniPlayerMoviesVerticalClickListener implements View.OnClickListener {
    public final int kind;
    public final MiniPlayerMoviesVertical vertical;

    public MiniPlayerMoviesVerticalClickListener(final MiniPlayerMoviesVertical miniPlayerMoviesVertical, final int kind) {
        this.kind = kind;
        this.vertical = miniPlayerMoviesVertical;
    }

    @Override
    public final void onClick(final View view) {
        final MiniPlayerMoviesVertical miniPlayerMoviesVertical = this.vertical;
        switch (this.kind) {
            case 0: {
                if (miniPlayerMoviesVertical.isReady) {
                    miniPlayerMoviesVertical.synopsisView.setMaxLines(5);
                    miniPlayerMoviesVertical.infoView.setText((CharSequence)"Más información");
                } else {
                    miniPlayerMoviesVertical.synopsisView.setMaxLines(Integer.MAX_VALUE);
                    miniPlayerMoviesVertical.infoView.setText((CharSequence)"Menos información");
                }
                miniPlayerMoviesVertical.isReady ^= true;
                break;
            }
            default: {
                final int defaultIndex = MiniPlayerMoviesVertical.DEFAULT_INDEX;
                miniPlayerMoviesVertical.launchExoPlayer();
                break;
            }
        }
    }
}
