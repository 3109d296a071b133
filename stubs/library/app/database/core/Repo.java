// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.database.core;

import java.util.List;

public class Repo {
    public app.tree.SharedNode operationLogger;
    public app.tree.SharedNode dataLogger;
    public app.tree.SharedNode transactionLogger;
    public app.tree.SharedNode transactionTree;
    public Object serverClock;
    public SyncTree syncTree;
    public long nextWriteId;
    public X_Connection connection;
    public void postEvents(List a) {}
    public app.tree.SharedNode findTransactionNode(Path a) { return null; }
    public void abortTransactionsAt(app.tree.SharedNode a) {}
    public void rerunTransactions(Path a) {}
}
