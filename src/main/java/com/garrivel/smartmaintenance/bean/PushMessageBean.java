/*
 * Describes a pushed message as a title, a type, raw data, a push time and a read flag, with
 * accessors for each. A message can wrap another PushMessageBean in body, so the same type serves
 * as both envelope and payload.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

/**
 * 推送的工单消息；body 为消息体，push_time 为推送时间（毫秒）。
 */
public class PushMessageBean implements Serializable {

    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String type;
    /**
     * Raw text; any structure inside it is not parsed here.
     */
    public String data;
    public long push_time;
    /**
     * Primitive, so a new message starts unread (false) until setRead(true).
     */
    public boolean read;
    /**
     * Same type nests: an outer message can carry a body that has its own body, and nothing here
     * limits the depth or guards against a cycle.
     */
    public PushMessageBean body;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getPush_time() {
        return push_time;
    }

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public PushMessageBean getBody() {
        return body;
    }

    public void setBody(PushMessageBean body) {
        this.body = body;
    }
}
