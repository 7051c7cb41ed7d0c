/*
 * Stores strings, JSON arrays and serialized objects as one file per key under a cache folder.
 * Each put path turns its value into bytes and calls putBytes, which writes an 8-byte expiry time
 * followed by those bytes. Each get path calls getBytes, which checks that time before returning
 * the rest. Instances returned by get(Context) point at the folder, and each file name is the MD5
 * hex of its key.
 */
package evnevan.cache;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File cache (pinyin "文件缓存类") in the app's cache folder. Each key is one file holding the
 * time the entry expires (0 for never) and the value's bytes. An expired entry is deleted when it
 * is read and reads as null, as does a missing one.
 */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private File cacheDir;

    public ACache() {
    }

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** The cache of the context's app, in its cache folder under "ACache". */
    public ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    /** Keeps the text for saveTimeSeconds seconds. */
    public void put(String key, String value, int saveTimeSeconds) {
        // The 1000L makes the product a long, so long times do not overflow int; 60 seconds gives
        // now + 60000 ms.
        putBytes(key, value.getBytes(UTF8), System.currentTimeMillis() + saveTimeSeconds * 1000L);
    }

    /** Keeps the text with no time limit. */
    public void put(String key, String value) {
        // An expiry of 0 is the marker that getBytes reads as never expiring.
        putBytes(key, value.getBytes(UTF8), 0);
    }

    public void put(String key, JSONArray value) {
        put(key, value.toString());
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
        } catch (IOException e) {
            return;
        }
        // Serialized objects are always kept with no time limit.
        putBytes(key, bytes.toByteArray(), 0);
    }

    public String getAsString(String key) {
        byte[] data = getBytes(key);
        return data == null ? null : new String(data, UTF8);
    }

    public JSONArray getAsJSONArray(String key) {
        String text = getAsString(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        byte[] data = getBytes(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private File fileFor(String key) {
        try {
            // The 16-byte digest becomes 32 lowercase hex characters, so any key gives a valid
            // file name of fixed length.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(cacheDir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            return new File(cacheDir, String.valueOf(key.hashCode()));
        }
    }

    /** Writes to a temporary file first, so a reader never sees a half-written entry. */
    private void putBytes(String key, byte[] data, long expiresAt) {
        File file = fileFor(key);
        File temp;
        try {
            // The temporary file sits in the same folder, so the rename stays within one file
            // system.
            temp = File.createTempFile(file.getName(), ".tmp", cacheDir);
        } catch (IOException e) {
            return;
        }
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(temp));
            try {
                out.writeLong(expiresAt);
                out.write(data);
            } finally {
                out.close();
            }
            // If the rename fails, the temporary file is removed and the entry is left as it was.
            if (!temp.renameTo(file)) {
                temp.delete();
            }
        } catch (IOException e) {
            temp.delete();
        }
    }

    private byte[] getBytes(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                long expiresAt = in.readLong();
                // An expiry of 0 never expires; otherwise the entry is still valid up to and
                // including the stored millisecond.
                if (expiresAt != 0 && System.currentTimeMillis() > expiresAt) {
                    in.close();
                    file.delete();
                    return null;
                }
                // The payload is everything after the 8-byte expiry long; a file shorter than 8
                // bytes fails readLong and reads as null.
                byte[] data = new byte[(int) file.length() - 8];
                in.readFully(data);
                return data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
