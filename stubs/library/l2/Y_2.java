// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l2;

public class Y_2 extends Q0.d_2 {
}
