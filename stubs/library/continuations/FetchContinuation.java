// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package continuations;

public class FetchContinuation implements com.google.android.gms.tasks.Continuation {
    public FetchContinuation(app.tasks.StreamConnection a, com.google.android.gms.tasks.Task b, com.google.android.gms.tasks.Task c, int d) {}
    public Object then(com.google.android.gms.tasks.Task a) { return null; }
}
