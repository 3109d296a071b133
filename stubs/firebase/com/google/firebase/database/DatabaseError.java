// Stand-in for a Firebase Realtime Database error (not served here): the stand-in database
// answers every request with permission denied.
package com.google.firebase.database;

public class DatabaseError {
    public static final int PERMISSION_DENIED = -3;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static DatabaseError permissionDenied() {
        return new DatabaseError(PERMISSION_DENIED, "Permission denied: this client does not have permission to perform this operation");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
