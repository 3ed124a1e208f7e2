// Stand-in for com.tencent.android.tpush.XGPushBaseReceiver (Tencent TPNS push SDK, not served
// here): the app's push receiver. It turns the two broadcasts below into the callbacks. The push
// stand-in itself sends only the feedback of its own operations (register, tags, accounts); a
// message or a notification event can be delivered by sending these broadcasts to the app.
//   ACTION_PUSH_MESSAGE: an in-app message (EXTRA title/content/custom content of XGPushClickedResult)
//   ACTION_FEEDBACK: EXTRA_FEEDBACK_TYPE says which callback; EXTRA_ERROR_CODE, EXTRA_MESSAGE,
//   EXTRA_QUERY_TAGS carry its arguments, and the XGPushClickedResult extras the notification.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";

    public static final String EXTRA_FEEDBACK_TYPE = "xg_feedback_type";
    public static final String EXTRA_ERROR_CODE = "xg_error_code";
    public static final String EXTRA_MESSAGE = "xg_message";
    public static final String EXTRA_QUERY_TAGS = "xg_query_tags";
    public static final String EXTRA_TOKEN = "xg_token";
    public static final String EXTRA_ACCESS_ID = "xg_access_id";

    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_UNREGISTER = 2;
    public static final int TYPE_SET_TAG = 3;
    public static final int TYPE_DELETE_TAG = 4;
    public static final int TYPE_NOTIFICATION_SHOWED = 5;
    public static final int TYPE_NOTIFICATION_CLICKED = 6;
    public static final int TYPE_SET_ACCOUNT = 7;
    public static final int TYPE_DELETE_ACCOUNT = 8;
    public static final int TYPE_SET_ATTRIBUTE = 9;
    public static final int TYPE_QUERY_TAGS = 10;
    public static final int TYPE_DELETE_ATTRIBUTE = 11;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(XGPushClickedResult.EXTRA_TITLE),
                    intent.getStringExtra(XGPushClickedResult.EXTRA_CONTENT),
                    intent.getStringExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT)));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) return;
        int code = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        switch (intent.getIntExtra(EXTRA_FEEDBACK_TYPE, 0)) {
            case TYPE_REGISTER:
                onRegisterResult(context, code, new XGPushRegisterResult(
                        intent.getLongExtra(EXTRA_ACCESS_ID, 0L), intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, code);
                break;
            case TYPE_SET_TAG:
                onSetTagResult(context, code, message);
                break;
            case TYPE_DELETE_TAG:
                onDeleteTagResult(context, code, message);
                break;
            case TYPE_NOTIFICATION_SHOWED:
                onNotificationShowedResult(context, new XGPushShowedResult(
                        intent.getLongExtra(XGPushClickedResult.EXTRA_MSG_ID, 0L),
                        intent.getStringExtra(XGPushClickedResult.EXTRA_TITLE),
                        intent.getStringExtra(XGPushClickedResult.EXTRA_CONTENT),
                        intent.getStringExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT)));
                break;
            case TYPE_NOTIFICATION_CLICKED:
                if (!intent.hasExtra(XGPushClickedResult.EXTRA_MSG_ID)) intent.putExtra(XGPushClickedResult.EXTRA_MSG_ID, 0L);
                onNotificationClickedResult(context, XGPushClickedResult.fromIntent(intent));
                break;
            case TYPE_SET_ACCOUNT:
                onSetAccountResult(context, code, message);
                break;
            case TYPE_DELETE_ACCOUNT:
                onDeleteAccountResult(context, code, message);
                break;
            case TYPE_SET_ATTRIBUTE:
                onSetAttributeResult(context, code, message);
                break;
            case TYPE_QUERY_TAGS:
                onQueryTagsResult(context, code, intent.getStringExtra(EXTRA_QUERY_TAGS), message);
                break;
            case TYPE_DELETE_ATTRIBUTE:
                onDeleteAttributeResult(context, code, message);
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attribute);

    public abstract void onQueryTagsResult(Context context, int errorCode, String tags, String operateName);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attribute);
}
