package com.jaldezo.zsxuebang.user;

/**
 * The classroom's camera and sound choices, kept with the app's saved values.
 */
public class CameraSettings {

    private static boolean get(String key, boolean defaultValue) {
        return BaseInfoPrefs.prefs().getBoolean(key, defaultValue);
    }

    private static void set(String key, boolean value) {
        BaseInfoPrefs.prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getUserCamera() {
        return get("camera_user", true);
    }

    public static void setUserCamera(boolean open) {
        set("camera_user", open);
    }

    public static boolean getPrepositionCamera() {
        return get("camera_front", true);
    }

    public static void setPrepositionCamera(boolean front) {
        set("camera_front", front);
    }

    public static boolean getMicrophone() {
        return get("camera_microphone", true);
    }

    public static void setMicrophone(boolean open) {
        set("camera_microphone", open);
    }

    /**
     * The camera popup's mute-others switch stores its state here; off until the user turns it on.
     */
    public static boolean getLoudspeaker() {
        return get("camera_loudspeaker", false);
    }

    public static void setLoudspeaker(boolean open) {
        set("camera_loudspeaker", open);
    }

    public static boolean getMirror() {
        return get("camera_mirror", false);
    }

    public static void setMirror(boolean mirror) {
        set("camera_mirror", mirror);
    }
}
