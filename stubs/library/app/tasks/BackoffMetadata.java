// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.tasks;

import java.util.Date;

public class BackoffMetadata {
    public Date retryAfter;
}
