/* Plain stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): no push service here; see README "Stand-ins". */
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
