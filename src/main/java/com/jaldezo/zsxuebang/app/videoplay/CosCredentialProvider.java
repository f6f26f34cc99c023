/*
 * Hands the Tencent Cloud SDK one fixed set of temporary credentials: each time the SDK's
 * lifecycle provider asks for new ones, fetchNewCredentials builds a SessionQCloudCredentials from
 * the same stored values.
 */
package com.jaldezo.zsxuebang.app.videoplay;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

/**
 * The temporary storage keys that the backend hands out (times in seconds).
 */
public class CosCredentialProvider extends BasicLifecycleCredentialProvider {

    private final String tmpSecretId;
    private final String tmpSecretKey;
    private final String sessionToken;
    /**
     * All values are final, so once expiredTime passes this provider keeps returning the same
     * expired credentials; fresh keys need a new provider.
     */
    private final long expiredTime;
    private final long startTime;

    public CosCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken, long expiredTime, long startTime) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.sessionToken = sessionToken;
        this.expiredTime = expiredTime;
        this.startTime = startTime;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() {
        // startTime is passed before expiredTime, the reverse of the constructor's order; swapping
        // them would give a window that ends before it starts.
        return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
    }
}
