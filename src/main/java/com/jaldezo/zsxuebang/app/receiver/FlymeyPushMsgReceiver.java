/*
 * Listens for Meizu push SDK callbacks and uses only the registration result. When registration
 * reports a push id, that id and the fixed number 15743 are handed to the Tencent IM offline push
 * manager. The outcome is only logged, and the other status callbacks do nothing.
 */
package com.jaldezo.zsxuebang.app.receiver;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.galrarix.lib.base.unit.RCLog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

/**
 * 魅族推送回调
 */
public class FlymeyPushMsgReceiver extends MzPushMessageReceiver {
	
	@Override
	public void onRegisterStatus(final Context context, RegisterStatus registerStatus) {
		// The push id issued for this device by the Meizu service becomes the token in the IM
		// offline push config.
		String pushid = registerStatus.getPushId();
		/* 设置厂商推送信息 */
		V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(15743, pushid);
		// The binding completes asynchronously through the callback. Both outcomes are logged at
		// error level without the failure code or description, and nothing here retries.
		V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
			@Override
			public void onSuccess() {
				RCLog.e("IM  魅族推送绑定成功" );
			}

			@Override
			public void onError(int code, String desc) {
				RCLog.e("IM  魅族推送绑定失败" );
			}
		});

	}


	@Override
	public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
		
	}

	@Override
	public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
	
	}

	@Override
	public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
	
	}

	@Override
	public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
		
	}	
}
