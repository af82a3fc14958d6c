// Stand-in for the Alibaba Cloud push SDK's com.alibaba.sdk.android.push.notification.CPushMessage:
// one pushed message (id, title, content).
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {

    private final String messageId;
    private final String title;
    private final String content;

    public CPushMessage(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
}
