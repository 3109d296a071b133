// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package availability;

public class ConnectionOutcome {
    public ConnectionOutcome(int a) {}
}
