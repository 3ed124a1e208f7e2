// Stand-in for com.tencent.android.tpush.XGPushClickedResult (Tencent TPNS push SDK, not served
// here): a notification the user acted on. The same extras carry it in the receiver's feedback
// broadcast and in the intent of the activity a tapped notification opens.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
    public static final int NOTIFACTION_CLICKED_TYPE = 0;

    public static final String EXTRA_MSG_ID = "xg_msg_id";
    public static final String EXTRA_TITLE = "xg_title";
    public static final String EXTRA_CONTENT = "xg_content";
    public static final String EXTRA_CUSTOM_CONTENT = "xg_custom_content";
    public static final String EXTRA_ACTION_TYPE = "xg_action_type";

    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private final long actionType;

    public XGPushClickedResult(long msgId, String title, String content, String customContent, long actionType) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.actionType = actionType;
    }

    /** The result an intent carries, or null when the intent does not come from a notification. */
    static XGPushClickedResult fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_MSG_ID)) return null;
        return new XGPushClickedResult(intent.getLongExtra(EXTRA_MSG_ID, 0L), intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT),
                intent.getLongExtra(EXTRA_ACTION_TYPE, NOTIFACTION_CLICKED_TYPE));
    }

    public long getMsgId() { return msgId; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getCustomContent() { return customContent; }
    public long getActionType() { return actionType; }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + ", actionType=" + actionType + "]";
    }
}
