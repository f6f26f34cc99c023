/* Plain stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): no push service here; see README "Stand-ins". */
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private final String pushId;

    public RegisterStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
