// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package authstate;

import java.util.concurrent.atomic.AtomicReference;

public class AuthProviderHolder {
    public AtomicReference providerRef;
}
