// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package t1;

public class e0_2 {
}
