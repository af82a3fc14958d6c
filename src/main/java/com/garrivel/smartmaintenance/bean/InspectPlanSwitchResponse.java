/*
 * Holds a single success flag, false until set; setSuccess assigns it directly because its
 * parameter name differs from the field.
 */
package com.garrivel.smartmaintenance.bean;

/**
 * 开始、暂停、结束巡检
 */
public class InspectPlanSwitchResponse extends BaseBean{
    /**
     * 是否操作成功
     */
    public boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
