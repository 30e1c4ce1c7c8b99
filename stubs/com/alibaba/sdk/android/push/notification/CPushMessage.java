// Stand-in for Aliyun push (com.alibaba.sdk.android.push, served only from the vendor's own repository): not rebuilt.
// It registers and hands back a device id but delivers nothing by itself; only the members the app calls.
package com.alibaba.sdk.android.push.notification;

/** A pushed message: id, title, content and trace info. */
public class CPushMessage {
    private String messageId, title, content, traceInfo;

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTraceInfo() { return traceInfo; }
    public void setTraceInfo(String traceInfo) { this.traceInfo = traceInfo; }
}
