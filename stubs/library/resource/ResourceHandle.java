// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package resource;

public interface ResourceHandle {
    Object get();
    void recycle();
}
