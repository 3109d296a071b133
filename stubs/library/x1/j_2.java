// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package x1;

public class j_2 {
}
