// Stand-in for Firebase Realtime Database (not served here). The database is the server of the
// account-expiry check, and this stand-in always refuses: every read and write ends in its
// error path with a permission-denied error. No record is ever served.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
