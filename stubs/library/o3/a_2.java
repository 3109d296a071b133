// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package o3;

public interface a_2 {
}
