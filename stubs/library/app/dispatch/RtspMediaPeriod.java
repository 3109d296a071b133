// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.dispatch;

import java.util.List;

public class RtspMediaPeriod extends StreamPeriod {
    public compat.CompatWrapper output;
    public Object sampleAllocator;
    public boolean readSuppressed;
    public List loaderWrappers;
    public ViewPostRunnable playbackError;
    public static void onLoaderCancelled(RtspMediaPeriod a) {}
    public static void refresh(RtspMediaPeriod a) {}
}
