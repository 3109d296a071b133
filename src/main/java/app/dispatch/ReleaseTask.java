/*
 * Runnable that refreshes an RTSP media period when run; the kind 0 branch and the default make
 * the same refresh call, so kind does not change the outcome.
 */
package app.dispatch;

public final class ReleaseTask implements Runnable {
    public final RtspMediaPeriod player;
    public final int kind;

    public ReleaseTask(RtspMediaPeriod player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        int i = kind;
        RtspMediaPeriod rtspMediaPeriod = player;
        switch (i) {
            case 0:
                RtspMediaPeriod.refresh(rtspMediaPeriod);
                return;
            default:
                RtspMediaPeriod.refresh(rtspMediaPeriod);
                return;
        }
    }
}
