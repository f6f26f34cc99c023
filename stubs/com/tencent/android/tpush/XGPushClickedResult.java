/* Plain stand-in for the Tencent push SDK (com.tencent.android.tpush): no push service here; see README "Stand-ins". */
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final long actionType;
    private final String customContent;

    public XGPushClickedResult(long actionType, String activityName, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    /**
     * The notification's own JSON payload.
     */
    public String getCustomContent() {
        return customContent;
    }
}
