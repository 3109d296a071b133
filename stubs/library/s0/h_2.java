// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package s0;

public class h_2 {
}
