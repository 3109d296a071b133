// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package P0;

public interface a_2 {
    Object p();
}
