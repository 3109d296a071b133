// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package playback;

public class FocusBorderListener {
    public analytics.EventCollector collector;
}
