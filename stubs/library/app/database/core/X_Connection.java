// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.database.core;

public class X_Connection {
    public void put(String a, String b, Object c, String d, WriteCompletionHandler e) {}
}
