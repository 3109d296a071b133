// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package t1;

public interface W_2 {
    void B(X_2 a);
}
