// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package inject;

public interface InstanceSource {
    Object get();
}
