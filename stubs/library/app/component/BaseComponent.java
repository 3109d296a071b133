// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.component;

public class BaseComponent {
    public Object owner;
}
