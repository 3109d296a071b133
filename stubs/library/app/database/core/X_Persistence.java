// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.database.core;

import java.util.concurrent.Callable;

public class X_Persistence {
    public Object runInTransaction(Callable a) { return null; }
}
