// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package Y1;

public class i_2 {
}
