// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package tokens;

import java.util.concurrent.Executor;

public class TokenSource {
    public void addListener(Executor a, database.RepoListener b) {}
}
