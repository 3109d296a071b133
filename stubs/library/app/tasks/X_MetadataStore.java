// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.tasks;

public class X_MetadataStore {
    public BackoffMetadata load() { return null; }
}
