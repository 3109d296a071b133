// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package availability;

import java.util.concurrent.atomic.AtomicBoolean;

public class AvailabilityState {
    public static AtomicBoolean notificationsCancelled;
}
