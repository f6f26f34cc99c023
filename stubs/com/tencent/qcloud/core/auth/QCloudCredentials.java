/* Stand-in for the Tencent Cloud credential types that the object-storage stand-in takes; see README "Stand-ins". */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
}
