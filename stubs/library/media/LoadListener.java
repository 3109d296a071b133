// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package media;

public interface LoadListener {
    void onLoadEvent(int a, MediaId b, loading.LoadData c);
}
