/* Stand-in for the Tencent Cloud credential types that the object-storage stand-in takes; see README "Stand-ins". */
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final long beginTime;
    private final long expiredTime;

    /**
     * Times in seconds.
     */
    public SessionQCloudCredentials(String secretId, String secretKey, String token, long beginTime, long expiredTime) {
        this.beginTime = beginTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000L;
        return now >= beginTime - 60 && now < expiredTime;
    }
}
