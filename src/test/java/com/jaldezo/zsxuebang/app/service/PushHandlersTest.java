/*
 * Checks that push-service callbacks reach the app: a Huawei token and a Meizu registration each
 * become the IM server's offline-push configuration with their own business ID, and a clicked
 * notification whose payload holds a group id opens that group's class chat. The IM server is
 * reset before every test, so any configuration seen in a test came from that test's own callback.
 */
package com.jaldezo.zsxuebang.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.content.Intent;
import android.os.Looper;

import com.jaldezo.zsxuebang.app.receiver.FlymeyPushMsgReceiver;
import com.jaldezo.zsxuebang.app.message.ClassChatActivity;
import com.jaldezo.zsxuebang.testing.AppTestSupport;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.imsdk.v2.IMServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushHandlersTest {

    @Before
    public void setUp() {
        IMServer.reset();
    }

    @Test
    public void aHuaweiTokenReachesTheOfflinePushConfigOnlyOnAHuaweiDevice() {
        HuaWeiMessageService service = Robolectric.setupService(HuaWeiMessageService.class);
        // Build.MANUFACTURER is replaced by reflection. With a non-Huawei value the token must
        // leave the configuration unset.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        service.onNewToken("token-x");
        assertNull(IMServer.get().getOfflinePushConfig());

        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        service.onNewToken("token-h");
        // The configuration is read only after the main looper has run the tasks that are waiting
        // on it.
        shadowOf(Looper.getMainLooper()).idle();
        // 15640 is the business ID the test expects for Huawei. The Meizu test below expects
        // 15743.
        assertEquals(15640, IMServer.get().getOfflinePushConfig().getBusinessID());
        assertEquals("token-h", IMServer.get().getOfflinePushConfig().getToken());
    }

    @Test
    public void aClickedNotificationOpensItsGroup() {
        AppTestSupport.freshApp();
        AppTestSupport.loginAs("13800000002", "student123");
        // The payload carries only the group id, so the title asserted below has to be found by
        // the app for the logged-in student.
        new MessageReceiver().onNotificationClickedResult(RuntimeEnvironment.getApplication(),
                new XGPushClickedResult(NotificationAction.clicked.getType(), "", "{\"group_id\":\"2000001\"}"));
        Intent chat = AppTestSupport.nextStarted();
        assertEquals(ClassChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2000001", chat.getStringExtra("group_id"));
        assertEquals("三年级一班 数学", chat.getStringExtra("title"));
        // The receiver starts the chat from a context that is not an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((chat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aMeizuRegistrationReachesTheOfflinePushConfig() {
        new FlymeyPushMsgReceiver().onRegisterStatus(RuntimeEnvironment.getApplication(), new RegisterStatus("mz-1"));
        assertEquals(15743, IMServer.get().getOfflinePushConfig().getBusinessID());
        assertEquals("mz-1", IMServer.get().getOfflinePushConfig().getToken());
    }
}
