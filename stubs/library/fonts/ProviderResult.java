// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package fonts;

public class ProviderResult {
    public Object loader;
}
