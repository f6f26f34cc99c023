/* Plain stand-in for the Huawei push SDK (com.huawei.hms.push): no push service here; see README "Stand-ins". */
package com.huawei.hms.push;

public class RemoteMessage {
}
