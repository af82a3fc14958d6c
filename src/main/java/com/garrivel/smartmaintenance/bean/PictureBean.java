/*
 * Describes one picture: server ids (id and img_id), a name and a size, a local file path, and a
 * full URL plus a small preview URL. fastjson reads the JSON keys url and small_url into imgUrl
 * and imgSmallUrl. The annotation @JSONField(name = "name") repeats the field's own name, so it
 * does not change the mapping. The size is kept as a String, so any numeric use of it needs
 * parsing first.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 关于图片的实体类
 */

public class PictureBean implements Serializable {


    /**
     * file_id
     */
    public String id;
    /**
     * name
     */
    @JSONField(name = "name")
    public String name;
    /**
     * size
     */
    public String size;
    /**
     * img_id
     */
    public String img_id;

    public String flag;

    /**
     * 本地图片的地址
     */
    public String file;

    /**
     * 图片的url
     */
    @JSONField(name = "url")
    public String imgUrl;

    /**
     * 小图预览的url
     */
    @JSONField(name = "small_url")
    public String imgSmallUrl;

    /**
     * An explicit no-arg constructor, so fastjson and other callers can create an empty bean and
     * then fill its fields one by one.
     */
    public PictureBean() {
    }

    public String getFile() {
        return file;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getImgSmallUrl() {
        return imgSmallUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImg_id() {
        return img_id;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgSmallUrl(String imgSmallUrl) {
        this.imgSmallUrl = imgSmallUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }



}
