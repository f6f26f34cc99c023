/* Plain stand-in for the Tencent video player view (com.tencent.liteav.demo.play): keeps what it is asked to play, plays nothing; see README "Stand-ins". */
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig instance = new SuperPlayerGlobalConfig();

    public boolean enableFloatWindow = true;
    public int maxCacheItem = 5;
    public boolean enableHWAcceleration = true;
    public int renderMode = 0;

    public static SuperPlayerGlobalConfig getInstance() {
        return instance;
    }
}
