// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package tracks;

public class TrackParameters {
    public TrackParameters(TrackParametersBuilder a) {}
}
