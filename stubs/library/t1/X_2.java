// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package t1;

public interface X_2 {
    long E();
    long m();
    boolean O(long a);
    boolean e();
    void Q(long a);
}
