// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package C3;

public class b_2 {
    public String a;
}
