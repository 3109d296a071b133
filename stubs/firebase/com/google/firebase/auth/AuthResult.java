// Stand-in for the Firebase Authentication sign-in result (sign-in service, not served here).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
