// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package hosts;

public class HostInfo {
    public HostInfo(String a, String b, boolean c) {}
}
