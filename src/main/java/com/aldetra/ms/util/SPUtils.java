/*
 * putObject and getObject mirror each other over one private preferences file: bytes from
 * ObjectOutputStream go in as Base64 text and come back out through ObjectInputStream. Writes use
 * apply, so the disk write happens later, but a read in this process already sees the new value.
 */
package com.aldetra.ms.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.aldetra.ms.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores Serializable objects in preferences as Base64 of their Java serialization.
 */
public class SPUtils {
    private static final String NAME = "objects";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putObject(Context context, String key, Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // A value that is not Serializable makes writeObject throw NotSerializableException,
            // which is an IOException. Nothing is stored, and an earlier value under key stays.
            out.writeObject(value);
        } catch (IOException e) {
            Log.e("SPUtils", "putObject " + key, e);
            return;
        }
        prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }

    /**
     * Null when nothing readable is stored under key.
     */
    public static Object getObject(Context context, String key) {
        String text = prefs(context).getString(key, null);
        if (text == null) {
            return null;
        }
        // A stored class whose serial form no longer matches throws InvalidClassException, also an
        // IOException, and the read ends as null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e("SPUtils", "getObject " + key, e);
            return null;
        }
    }

    public static void remove(String key) {
        // Uses the application context, which reaches the same named file as the contexts passed
        // to the other methods.
        prefs(MyApplication.getContext()).edit().remove(key).apply();
    }
}
