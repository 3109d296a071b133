// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package U0;

public class e_2 {
}
