// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package R0;

public class a_2 implements stats.StatsCollector {
}
