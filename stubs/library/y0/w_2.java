// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package y0;

public class w_2 {
}
