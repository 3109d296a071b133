// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

public class RepoInfo {
    public String host;
    public String namespace;
    public boolean secure;
}
