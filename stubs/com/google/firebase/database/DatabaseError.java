// Small working replacement of the Firebase Realtime Database (not served here): one in-memory JSON tree for the process, mapped with Gson.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
