// Stand-in for a Firebase Realtime Database reference (not served here). The stand-in database
// refuses every request: a read ends in ValueEventListener.onCancelled, posted to the main
// thread, and a write's Task fails, both with permission denied.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DatabaseError error = DatabaseError.permissionDenied();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancelled(error);
            }
        });
    }

    public Task<Void> setValue(Object value) {
        DatabaseError error = DatabaseError.permissionDenied();
        return Tasks.forException(new IllegalStateException("Write to " + path + " refused: " + error.getMessage()));
    }
}
