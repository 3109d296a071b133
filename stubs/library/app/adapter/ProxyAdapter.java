// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.adapter;

public class ProxyAdapter {
    public Object target;
}
