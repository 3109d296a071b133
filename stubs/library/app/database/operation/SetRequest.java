// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.database.operation;

public class SetRequest {
    public app.database.core.Repo repo;
    public app.database.core.Path path;
}
