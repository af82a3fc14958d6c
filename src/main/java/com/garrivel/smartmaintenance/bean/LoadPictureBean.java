/*
 * Holds a list of PictureInfo rows, each tagged by itemType as DELETE_PICTURE (1) or PICTURE (2).
 */
package com.garrivel.smartmaintenance.bean;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 图片实体
 */
public class LoadPictureBean extends BaseBean {

    /**
     * 删除按钮
     */
    public static final int DELETE_PICTURE = 1;
    /**
     * 图片
     */
    public static final int PICTURE = 2;

    public List<PictureInfo> picList;

    /**
     * This type implements MultiItemEntity, which calls getItemType to tell row types apart.
     */
    public static class PictureInfo implements MultiItemEntity, Serializable {
        /**
         * New rows default to DELETE_PICTURE, so a picture row must set itemType to PICTURE
         * explicitly; getItemType returns any other value unchanged.
         */
        public int itemType = DELETE_PICTURE;
        /**
         * 照片url
         */
        public String url;
        /**
         * 照片名称
         */
        public String name;

        public int resId;

        public Uri uri;

        @Override
        public int getItemType() {
            return itemType;
        }
    }

}
