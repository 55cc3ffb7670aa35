// Small working replacement of the Firebase Realtime Database (not served here): one in-memory JSON tree for the process, mapped with Gson.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
