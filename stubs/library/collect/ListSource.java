// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package collect;

public interface ListSource {
    ItemList getItems();
}
