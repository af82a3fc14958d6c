/*
 * Carries one crash-log entry for upload as two free-form Strings, its text and a level, with no
 * validation or defaults.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

/**
 * 上传的一条崩溃日志。
 */
public class ErrorBean implements Serializable {

    public String content;
    public String level;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
