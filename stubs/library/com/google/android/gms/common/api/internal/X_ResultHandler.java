// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.gms.common.api.internal;

public class X_ResultHandler {
    public void b(availability.ConnectionOutcome a) {}
}
