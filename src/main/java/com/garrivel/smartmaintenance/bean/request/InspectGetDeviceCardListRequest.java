/*
 * Filters the device cards of one inspection by device type, result, keyword and progress state,
 * with two flags that narrow the selection further. error_flag and is_finish are primitive
 * booleans, so they are false unless set, which matches the defaults stated in the sample comment.
 */
package com.garrivel.smartmaintenance.bean.request;

/**
 * 获取巡检设备卡片列表
 */
public class InspectGetDeviceCardListRequest {

    /**
     * inspect_id : dmj32202206201211  string
     * device_type : []
     * inspect_result : ["N","Y"]
     * search_key : D
     * progress_type : in_execute //巡检进度状态: unstart, in_execute,overdue_execute,complete
     * error_flag : true //默认false，true则过滤掉所有发现问题的设备
     * is_finish : false //默认false true则只获取当前项目已完成的设备
     */

    //巡检ID
    public String inspect_id;
    //设备类型
    public String[] device_type;
    //巡检结果
    public String inspect_result;
    //关键字
    public String search_key;
    //巡检进度状态
    public String progress_type;
    //错误标志
    public boolean error_flag;
    //是否完成
    public boolean is_finish;

    /**
     * Returns the stored array, not a copy, so edits by the caller change this request.
     */
    public String[] getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String[] device_type) {
        this.device_type = device_type;
    }

    public String getInspect_id() {
        return inspect_id;
    }

    public void setInspect_id(String inspect_id) {
        this.inspect_id = inspect_id;
    }

    public String getInspect_result() {
        return inspect_result;
    }

    public void setInspect_result(String inspect_result) {
        this.inspect_result = inspect_result;
    }

    public String getSearch_key() {
        return search_key;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public String getProgress_type() {
        return progress_type;
    }

    public void setProgress_type(String progress_type) {
        this.progress_type = progress_type;
    }

    /**
     * Uses the is prefix for a boolean getter, so bean-style tools read the property as
     * error_flag; isIs_finish below likewise maps to is_finish.
     */
    public boolean isError_flag() {
        return error_flag;
    }

    public void setError_flag(boolean error_flag) {
        this.error_flag = error_flag;
    }

    public boolean isIs_finish() {
        return is_finish;
    }

    public void setIs_finish(boolean is_finish) {
        this.is_finish = is_finish;
    }
}
