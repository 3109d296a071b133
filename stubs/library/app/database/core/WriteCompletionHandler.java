// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.database.core;

public class WriteCompletionHandler {
    public WriteCompletionHandler(Repo a, Path b, long c, app.database.utilities.CompletionListener d) {}
}
