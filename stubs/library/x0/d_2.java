// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package x0;

public class d_2 {
}
