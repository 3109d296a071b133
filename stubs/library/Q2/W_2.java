// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q2;

public class W_2 extends G_2 {
}
