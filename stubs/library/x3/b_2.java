// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package x3;

public interface b_2 {
    Object get();
}
