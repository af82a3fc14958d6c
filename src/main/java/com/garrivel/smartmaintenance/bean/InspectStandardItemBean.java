/*
 * Holds one standard item: id, name, standard text, default value, input mode, bounds, flags,
 * recorded value, result, status, time, remark and three lists, enum_list and two picture lists.
 * Every field is public with a getter and setter that pass values through unchanged. Bounds such
 * as lower_value and upper_value are strings, so any range check must parse them outside this
 * class. It is Serializable, so the InspectItemEnum and PictureBean elements must be serializable
 * for the whole item to be written out.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡检标准项
 */
public class InspectStandardItemBean implements Serializable{
    /**
     * 巡检标准值
     */
    public String default_value;
    /**
     * 枚举列表
     */
    public List<InspectItemEnum> enum_list;
    /**
     * 图片列表
     */
    public List<PictureBean> image_list;
    /**
     * 照片列表
     */
    public List<PictureBean> img_list;
    /**
     * 输入方式
     */
    public String input_mode;
    /**
     * 巡检标准项ID
     */
    public String inspect_item_id;
    /**
     * 巡检标准项名称
     */
    public String inspect_item_name;
    /**
     * 巡检标准
     */
    public String inspect_standard;
    /**
     * 巡检时间
     */
    public String inspect_time;
    /**
     * 巡检结果（巡检后新增）
     */
    public String inspection_result;
    /**
     * 巡检标准项状态（转单之后，状态为"转工单跳过巡检"）
     */
    public String inspection_status;
    /**
     * 巡检值
     */
    public String inspection_value;
    /**
     * 是否巡检
     */
    public boolean is_inspect;
    /**
     * 是否必填
     */
    public boolean is_must;
    /**
     * 是否开始
     */
    public boolean is_start;
    /**
     * 标准项判断多选下限
     */
    public String lower_value;
    /**
     * 备注
     */
    public String remark;
    /**
     * 标准项判断多选上限
     */
    public String upper_value;

    public String getDefault_value() {
        return default_value;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    /**
     * Returns the enum option list itself, not a copy; null until set.
     */
    public List<InspectItemEnum> getEnum_list() {
        return enum_list;
    }

    public void setEnum_list(List<InspectItemEnum> enum_list) {
        this.enum_list = enum_list;
    }

    /**
     * image_list and img_list are two separate PictureBean lists; writing one never updates the
     * other.
     */
    public List<PictureBean> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<PictureBean> image_list) {
        this.image_list = image_list;
    }

    public List<PictureBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<PictureBean> img_list) {
        this.img_list = img_list;
    }

    /**
     * input_mode is an unparsed string; how inspection_value is read for a given mode is left to
     * callers.
     */
    public String getInput_mode() {
        return input_mode;
    }

    public void setInput_mode(String input_mode) {
        this.input_mode = input_mode;
    }

    public String getInspect_item_id() {
        return inspect_item_id;
    }

    public void setInspect_item_id(String inspect_item_id) {
        this.inspect_item_id = inspect_item_id;
    }

    public String getInspect_item_name() {
        return inspect_item_name;
    }

    public void setInspect_item_name(String inspect_item_name) {
        this.inspect_item_name = inspect_item_name;
    }

    public String getInspect_standard() {
        return inspect_standard;
    }

    public void setInspect_standard(String inspect_standard) {
        this.inspect_standard = inspect_standard;
    }

    /**
     * inspect_time is stored as given, with no format enforced here.
     */
    public String getInspect_time() {
        return inspect_time;
    }

    public void setInspect_time(String inspect_time) {
        this.inspect_time = inspect_time;
    }

    public String getInspection_result() {
        return inspection_result;
    }

    public void setInspection_result(String inspection_result) {
        this.inspection_result = inspection_result;
    }

    /**
     * inspection_status is a free string; this class defines no set of allowed values.
     */
    public String getInspection_status() {
        return inspection_status;
    }

    public void setInspection_status(String inspection_status) {
        this.inspection_status = inspection_status;
    }

    /**
     * inspection_value is text whatever the input mode, so numeric entries need parsing before any
     * comparison with the bounds.
     */
    public String getInspection_value() {
        return inspection_value;
    }

    public void setInspection_value(String inspection_value) {
        this.inspection_value = inspection_value;
    }

    /**
     * is_inspect, is_must and is_start all default to false, so an item built without them reads
     * as not inspected, not required and not started.
     */
    public boolean isIs_inspect() {
        return is_inspect;
    }

    public void setIs_inspect(boolean is_inspect) {
        this.is_inspect = is_inspect;
    }

    public boolean isIs_must() {
        return is_must;
    }

    public void setIs_must(boolean is_must) {
        this.is_must = is_must;
    }

    public boolean isIs_start() {
        return is_start;
    }

    public void setIs_start(boolean is_start) {
        this.is_start = is_start;
    }

    /**
     * lower_value and upper_value are strings, and comparing them as text gives the wrong order
     * for numbers: "10" sorts before "9", so parse them first.
     */
    public String getLower_value() {
        return lower_value;
    }

    public void setLower_value(String lower_value) {
        this.lower_value = lower_value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpper_value() {
        return upper_value;
    }

    public void setUpper_value(String upper_value) {
        this.upper_value = upper_value;
    }
}
