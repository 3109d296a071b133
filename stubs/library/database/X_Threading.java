// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package database;

import java.util.concurrent.Executor;

public class X_Threading {
    public Executor executor;
}
