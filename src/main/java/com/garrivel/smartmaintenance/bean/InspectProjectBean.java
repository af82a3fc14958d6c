/*
 * Groups device fields, item fields, result text and flags with three lists: image_list of
 * PictureBean and two lists of InspectStandardItemBean, inspect_item and inspect_standard. Each
 * field is public and paired with a getter and setter that touch only that field. The class is
 * Serializable, so every object it holds must be serializable too when the bean is written out. An
 * isSelected flag, declared after the accessors, carries a selection state next to the data.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 巡检项
 */
public class InspectProjectBean implements Serializable{
    /**
     * 设备ID
     */
    public String device_id;
    /**
     * 设备名称
     */
    public String device_name;
    /**
     * 设备类型名称
     */
    public String device_type_name;
    /**
     * 图片列表
     */
    public List<PictureBean> image_list;
    /**
     * 巡检标准项列表
     */
    public List<InspectStandardItemBean> inspect_item;
    /**
     * 巡检项ID
     */
    public String inspect_project_id;
    /**
     * 巡检标准项数量
     */
    public int inspect_project_item_count;
    /**
     * 巡检项名称
     */
    public String inspect_project_name;
    /**
     * 巡检项目的
     */
    public String inspect_project_purpose;
    /**
     * 巡检结果（巡检后新增）
     */
    public String inspect_result;
    /**
     * 巡检标准
     */
    public List<InspectStandardItemBean> inspect_standard;
    /**
     * 巡检工具名称
     */
    public String inspect_tool_name;
    /**
     * 是否照相
     */
    public boolean is_photo;
    /**
     * 是否开始
     */
    public boolean is_start;
    /**
     * 最新修改时间
     */
    public String sys_update_time;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_type_name() {
        return device_type_name;
    }

    public void setDevice_type_name(String device_type_name) {
        this.device_type_name = device_type_name;
    }

    /**
     * Returns the list reference itself; null until set.
     */
    public List<PictureBean> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<PictureBean> image_list) {
        this.image_list = image_list;
    }

    /**
     * inspect_item and inspect_standard share an element type but are separate lists; setting one
     * leaves the other untouched.
     */
    public List<InspectStandardItemBean> getInspect_item() {
        return inspect_item;
    }

    public void setInspect_item(List<InspectStandardItemBean> inspect_item) {
        this.inspect_item = inspect_item;
    }

    public String getInspect_project_id() {
        return inspect_project_id;
    }

    public void setInspect_project_id(String inspect_project_id) {
        this.inspect_project_id = inspect_project_id;
    }

    /**
     * The item count is an int kept apart from the lists, so it can differ from
     * inspect_item.size() unless the writer keeps them equal; it is 0 by default.
     */
    public int getInspect_project_item_count() {
        return inspect_project_item_count;
    }

    public void setInspect_project_item_count(int inspect_project_item_count) {
        this.inspect_project_item_count = inspect_project_item_count;
    }

    public String getInspect_project_name() {
        return inspect_project_name;
    }

    public void setInspect_project_name(String inspect_project_name) {
        this.inspect_project_name = inspect_project_name;
    }

    public String getInspect_project_purpose() {
        return inspect_project_purpose;
    }

    public void setInspect_project_purpose(String inspect_project_purpose) {
        this.inspect_project_purpose = inspect_project_purpose;
    }

    /**
     * inspect_result is a plain string; nothing here derives it from the standard items.
     */
    public String getInspect_result() {
        return inspect_result;
    }

    public void setInspect_result(String inspect_result) {
        this.inspect_result = inspect_result;
    }

    public List<InspectStandardItemBean> getInspect_standard() {
        return inspect_standard;
    }

    public void setInspect_standard(List<InspectStandardItemBean> inspect_standard) {
        this.inspect_standard = inspect_standard;
    }

    public String getInspect_tool_name() {
        return inspect_tool_name;
    }

    public void setInspect_tool_name(String inspect_tool_name) {
        this.inspect_tool_name = inspect_tool_name;
    }

    /**
     * is_photo and is_start default to false, and their is_ prefix is why the getters read
     * isIs_photo and isIs_start.
     */
    public boolean isIs_photo() {
        return is_photo;
    }

    public void setIs_photo(boolean is_photo) {
        this.is_photo = is_photo;
    }

    public boolean isIs_start() {
        return is_start;
    }

    public void setIs_start(boolean is_start) {
        this.is_start = is_start;
    }

    public String getSys_update_time() {
        return sys_update_time;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }

    /**
     * The selection flag is not transient, so it is serialized with the rest of the bean.
     */
    public boolean isSelected;

    /**
     * Java lets a field and a method share the name isSelected, so this getter compiles alongside
     * the field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, so the bare assignment reaches the field without this.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
