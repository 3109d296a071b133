// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package c3;

public class i_2 extends q.h_2 {
}
