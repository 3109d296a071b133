// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Q0;

public class n_2 extends Exception {
}
