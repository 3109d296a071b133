// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public class IdentityStore {
    public AtomicReference appInstanceId;
}
