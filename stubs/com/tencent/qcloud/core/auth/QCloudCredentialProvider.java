/* Stand-in for the Tencent Cloud credential types that the object-storage stand-in takes; see README "Stand-ins". */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public interface QCloudCredentialProvider {
    QCloudCredentials getCredentials() throws QCloudClientException;
}
