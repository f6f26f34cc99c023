/* Part of the stand-in backend: the rules the stand-ins share (seed data, user sigs, storage folder); see README "Stand-ins". */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;

/**
 * Stand-in support: the seed data that the stand-in backend, IM and object storage share
 * (system property "zsxuebang.stubData", by default stubs/backend/data.json), and the rules they
 * agree on without talking to each other.
 */
public final class StubData {

    private static JSONObject data;

    private StubData() {
    }

    public static synchronized JSONObject get() {
        if (data == null) {
            try {
                String path = System.getProperty("zsxuebang.stubData", "stubs/backend/data.json");
                data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            } catch (IOException | org.json.JSONException e) {
                throw new IllegalStateException("stand-in data not readable", e);
            }
        }
        return data;
    }

    public static JSONArray classes() {
        return get().optJSONArray("classes");
    }

    /**
     * The IM user sig that the backend hands out and the IM checks: md5 of app id, user and secret.
     */
    public static String userSig(String userId) {
        JSONObject im = get().optJSONObject("im");
        return md5(im.optInt("sdk_app_id") + ":" + userId + ":" + im.optString("secret_key"));
    }

    /**
     * Where stored objects live: system property "zsxuebang.cosRoot", by default a temporary folder.
     */
    public static String storageRoot() {
        return System.getProperty("zsxuebang.cosRoot", System.getProperty("java.io.tmpdir") + "/zsxuebang-cos");
    }

    public static String md5(String text) {
        return md5Bytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5Bytes(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
