/*
 * Stores strings and whole collections in a private "recentFace" preferences file. A collection is
 * turned into bytes with Java serialization and saved as Base64 text, and getCollection decodes
 * and deserializes it back. The write methods return the store so calls can be chained.
 */
package com.jaldezo.zsxuebang.app.message.face;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

public class RecentFaceStore {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private RecentFaceStore(Context context) {
        this.preferences = context.getSharedPreferences("recentFace", Context.MODE_PRIVATE);
        // One editor is kept and reused; apply updates the in-memory values at once and writes to
        // disk in the background.
        this.editor = preferences.edit();
    }

    public static RecentFaceStore create(Context context) {
        return new RecentFaceStore(context);
    }

    public RecentFaceStore saveString(String key, String value) {
        editor.putString(key, value).apply();
        return this;
    }

    /**
     * Every element must be Serializable, or writeObject throws NotSerializableException.
     */
    public RecentFaceStore saveCollection(String key, Collection collection) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(collection);
        String base64String = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        oos.close();
        saveString(key, base64String);
        return this;
    }

    public Collection getCollection(String key) throws IOException, ClassNotFoundException {
        String base64String = getString(key);
        // A missing key or a stored value of only whitespace gives null rather than an empty
        // collection.
        if (!TextUtils.isEmpty(base64String) && !TextUtils.isEmpty(base64String.trim())) {
            byte[] base64Bytes = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Collection collection = (Collection) ois.readObject();
            ois.close();
            return collection;
        }
        return null;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

}
