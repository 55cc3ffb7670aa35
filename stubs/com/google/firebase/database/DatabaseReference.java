// Small working replacement of the Firebase Realtime Database (not served here): one in-memory JSON tree for the process, mapped with Gson.
// setValue stores the object as Gson maps it in place of what is at the path (null removes it);
// addListenerForSingleValueEvent answers onDataChange on the main thread with what is there.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public void setValue(Object value) {
        synchronized (database) {
            String[] names = names();
            JsonObject parent = database.root;
            for (int i = 0; i < names.length - 1; i++) {
                JsonElement next = parent.get(names[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    parent.add(names[i], next);
                }
                parent = next.getAsJsonObject();
            }
            if (value == null) {
                parent.remove(names[names.length - 1]);
            } else {
                parent.add(names[names.length - 1], new Gson().toJsonTree(value));
            }
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement value;
        synchronized (database) {
            value = database.root;
            for (String name : names()) {
                value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(name) : null;
            }
            value = value == null ? null : value.deepCopy();
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private String[] names() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
