// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package v2;

public interface a_2 {
    void G(int a);
    void j(int a);
    void M(int a, float b);
}
