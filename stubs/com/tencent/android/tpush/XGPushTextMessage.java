/* Plain stand-in for the Tencent push SDK (com.tencent.android.tpush): no push service here; see README "Stand-ins". */
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
