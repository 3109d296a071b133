// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package tracks;

public class TrackParametersBuilder {
    public int ignoredFlags;
    public TrackParametersBuilder(TrackParameters a) {}
    public void clearOverrides(int a) {}
    public void enableType(int a) {}
}
