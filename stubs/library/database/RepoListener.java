// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

public class RepoListener {
    public RepoListener(Repository a, int b) {}
}
