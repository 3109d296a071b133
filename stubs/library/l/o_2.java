// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l;

public interface o_2 {
}
