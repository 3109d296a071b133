// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package functions;

public interface Mapper {
    Object apply(Object a);
}
