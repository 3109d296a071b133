// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package ids;

public interface IdentityProvider {
    com.google.android.gms.tasks.Task fetchId();
    com.google.android.gms.tasks.Task fetchToken();
}
