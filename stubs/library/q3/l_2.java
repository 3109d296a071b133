// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package q3;

public class l_2 {
}
