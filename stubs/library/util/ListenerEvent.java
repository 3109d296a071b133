// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package util;

public interface ListenerEvent {
    void invoke(Object a);
}
