package handlers;

import com.example.myapplication.SeriesVerticalClickListener;

/**
 * Click listener handed to the portrait series rows. The rows only check that one is set; the
 * card clicks themselves go through ClickDispatcher.
 */
public final class ModeListener implements SeriesVerticalClickListener {
    public final int mode;

    public ModeListener(int mode) {
        this.mode = mode;
    }
}
