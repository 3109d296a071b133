// Stand-in for the Firebase Realtime Database value listener (not served here). With the
// stand-in database only onCancelled is ever called.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
