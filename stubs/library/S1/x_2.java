// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package S1;

public class x_2 {
}
