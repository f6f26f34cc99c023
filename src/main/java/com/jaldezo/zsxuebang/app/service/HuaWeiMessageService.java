/*
 * Handles Huawei HMS push callbacks, and only a token refresh does real work. A new non-empty
 * token on a Huawei device is bound to Tencent IM offline push with the fixed number 15640.
 * Received messages are only logged, and the remaining callbacks are left empty.
 */
package com.jaldezo.zsxuebang.app.service;

import android.os.Build;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.galrarix.lib.base.unit.RCLog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

import java.util.Locale;

public class HuaWeiMessageService extends HmsMessageService {

	@Override
	public void onMessageSent(String s) {

	}

	@Override
	public void onDeletedMessages() {

	}

	@Override
	public void onSendError(String s, Exception e) {

	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		RCLog.e("HuaWeiMessageService-----onMessageReceived-" + remoteMessage.toString());
	}

	@Override
	public void onNewToken(String token) {
		// The parent handler runs first, then the raw token is logged before any checks.
		super.onNewToken(token);
		RCLog.e("HuaWeiMessageService-----onNewToken--" + token);

		String manufacturer = Build.MANUFACTURER;
		// An empty token skips binding entirely; equals is called on the token itself, so a
		// non-null token is expected here.
		if (!token.equals("")) {
			// The manufacturer is lowercased with the English locale so the substring checks don't
			// depend on the device language. For example, "HUAWEI" becomes "huawei" and passes,
			// while any name containing "xiaomi" is skipped.
			if (!manufacturer.toLowerCase(Locale.ENGLISH).contains("xiaomi")) {
				if (manufacturer.toLowerCase(Locale.ENGLISH).contains("huawei")) {
					/* 设置厂商推送信息 */
					V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(15640, token);
					V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
						@Override
						public void onSuccess() {
							RCLog.e("IM  华为推送绑定成功" );
						}

						@Override
						public void onError(int code, String desc) {
							RCLog.e("IM  华为推送绑定失败" );
						}
					});
				}
			}
		}
	}

}
