// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package r4;

public class u_2 {
}
