/*
 * Looks up one group's info through the IM group manager, then opens ClassChatActivity for that
 * group with its name as the title. The lookup is asynchronous, so the screen opens only from the
 * success callback. Nothing opens if the lookup fails or the result carries no group info.
 */
package com.jaldezo.zsxuebang.app.classroom;

import android.content.Context;
import android.content.Intent;

import com.jaldezo.zsxuebang.app.message.ClassChatActivity;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

/**
 * Opens a class group's screen from outside an activity, as a push notification does.
 */
public class ClassroomHelper {

    public static void openGroup(final Context context, final String groupId) {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                // Only one ID is requested, so only the first result is read.
                V2TIMGroupInfoResult result = results.get(0);
                if (result.getGroupInfo() != null) {
                    start(context, groupId, result.getGroupInfo().getGroupName());
                }
            }

            // A failed lookup is dropped silently: no screen opens and nothing is shown to the
            // user.
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private static void start(Context context, String groupId, String title) {
        Intent intent = new Intent(context, ClassChatActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("title", title);
        // A non-activity context, such as the application context a notification handler holds,
        // cannot start an activity without FLAG_ACTIVITY_NEW_TASK; Android throws if the flag is
        // missing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
