/*
 * Describes one image sent with a request as six String fields with getters and setters, all null
 * until set. Nothing here checks or converts the values, so the sender decides what each field
 * holds.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

/**
 * 提交的图片：file 为服务器路径或Base64内容，flag 为 add 表示新增。
 */
public class ImageReqParamBean implements Serializable {

    public String img_id;
    public String name;
    /**
     * One field serves for both a server path and inline Base64 data, and nothing in this class
     * records which form it holds.
     */
    public String file;
    public String url;
    /**
     * Size kept as text; this class states no unit and does no parsing.
     */
    public String size;
    /**
     * Compared as a plain String by whoever reads it; no other flag values are defined here.
     */
    public String flag;

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
