// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.firebase.auth.internal;

public interface InternalAuthProvider {
}
