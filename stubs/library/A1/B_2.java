// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

public class B_2 extends A_2 {
    public B_2(String a) { super(a); }
}
