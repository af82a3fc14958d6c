/*
 * Request body carrying a user id and the is_start_android_notify flag. The flag is a primitive
 * boolean, so it defaults to false and cannot be null. Unlike the response, this class does not
 * extend BaseBean.
 */
package com.garrivel.smartmaintenance.bean;

public class UpdateNoticeRequestBean {
    public String user_id;//用户id

    public boolean is_start_android_notify;

    public String getUser_id() {
        return user_id;
    }

    public boolean isIs_start_android_notify() {
        return is_start_android_notify;
    }

    public void setIs_start_android_notify(boolean is_start_android_notify) {
        this.is_start_android_notify = is_start_android_notify;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
