// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package storage;

public class LongPreference {
    public long get() { return 0; }
    public void set(long a) {}
}
