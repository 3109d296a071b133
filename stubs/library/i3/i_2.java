// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package i3;

public class i_2 {
    public X_LogWrapper i;
    public g3.n_2 c;
}
