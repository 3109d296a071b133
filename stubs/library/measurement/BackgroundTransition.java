// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package measurement;

public class BackgroundTransition {
    public androidx.fragment.app.e_2 owner;
    public long elapsedTime;
    public long timestamp;
}
