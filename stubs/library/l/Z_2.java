// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package l;

public interface Z_2 {
}
