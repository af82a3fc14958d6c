/*
 * Response side of the notify setting. It adds one primitive boolean to what BaseBean declares,
 * and that boolean reads false when unset.
 */
package com.garrivel.smartmaintenance.bean;

public class UpdateNoticeResponseBean extends BaseBean {



    public boolean is_start_android_notify;

    public boolean isIs_start_android_notify() {
        return is_start_android_notify;
    }

    public void setIs_start_android_notify(boolean is_start_android_notify) {
        this.is_start_android_notify = is_start_android_notify;
    }
}
