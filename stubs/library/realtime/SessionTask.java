// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package realtime;

public class SessionTask implements Runnable {
    public SessionTask(androidx.fragment.app.e_2 a, int b) {}
    public void run() {}
}
