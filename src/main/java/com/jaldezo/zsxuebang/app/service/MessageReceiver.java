/*
 * Receives Tencent XG push callbacks and reacts only to notification clicks. A click's custom
 * content is parsed as JSON, and a non-empty group_id from it is passed with the receiving context
 * to ClassroomHelper.openGroup. Registration, tag, attribute, account, display and text callbacks
 * have empty bodies, so those events cause no action here.
 */
package com.jaldezo.zsxuebang.app.service;

import android.content.Context;

import com.galrarix.lib.base.unit.RCLog;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.jaldezo.zsxuebang.app.classroom.ClassroomHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义推送接收器
 */
public class MessageReceiver extends XGPushBaseReceiver {


	public MessageReceiver() {
		super();
	}


	@Override
	public void onRegisterResult(final Context context, final int errorCode, final XGPushRegisterResult message) {

	}

	@Override
	public void onUnregisterResult(final Context context, final int errorCode) {

	}

	@Override
	public void onSetTagResult(final Context context, final int errorCode, final
	String tagName) {

	}

	@Override
	public void onDeleteTagResult(final Context context, final int errorCode, final
	String tagName) {

	}

	@Override
	public void onSetAttributeResult(final Context context, final int errorCode,
	                                 final String attrKey) {

	}

	@Override
	public void onDeleteAttributeResult(final Context context, final int errorCode,
	                                    final String attrKey) {

	}

	@Override
	public void onSetAccountResult(final Context context, final int errorCode,
	                               final String account) {

	}

	@Override
	public void onDeleteAccountResult(final Context context, final int errorCode,
	                                  final String account) {

	}


	@Override
	public void onNotificationClickedResult(final Context context, final XGPushClickedResult
			                                        message) {

		// Without a context or a click result there is nothing to open, so the callback returns
		// before the action type is read.
		if (context == null || message == null) {
			return;
		}

		// 收到推送并且收到点击
		if (message.getActionType() == NotificationAction.clicked.getType()) {

			// The payload is read from getCustomContent and parsed as a JSON object. A missing or
			// empty value means there is no group to open.
			String customContents = message.getCustomContent();
			if (customContents == null || customContents.length() == 0) {
				return;
			}
			// Malformed JSON throws JSONException, which is caught and printed, so a bad payload
			// ends the callback without opening a group.
			try {
				JSONObject json = new JSONObject(customContents);
				// optString yields an empty string when the key is absent and converts non-string
				// values. For example, {"group_id":42} gives "42", while {} gives "", which the
				// check below filters out.
				String group_id = json.optString("group_id");
				RCLog.e("广播接收到  group_id----:" + group_id);
				if (!group_id.equals("")) {
					// The group id is passed on exactly as read from the payload, with no further
					// validation in this receiver.
					ClassroomHelper.openGroup(context, group_id);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			// 通知被删除时不做处理
			if (message.getActionType() == NotificationAction.delete.getType()) {
			}
		}
	}

	@Override
	public void onNotificationShowedResult(final Context context, final
	XGPushShowedResult message) {

	}

	@Override
	public void onTextMessage(final Context context, final XGPushTextMessage message) {

	}


}
