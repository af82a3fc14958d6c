/*
 * Gathers filter and paging values for a spare-part list into one mutable bean, with public fields
 * and accessors whose snake_case names are the property names. The primitive fields cannot express
 * "not given": page and size default to 0 and link_status to false. The strings and the type array
 * stay null until set. No setter checks or relates its value to another field.
 */
package com.garrivel.smartmaintenance.bean.request;

public class MaintenanceSparePartListRequest {


    /**
     * device_id : string
     * link_status : true
     * manage_type : string(设备关联表idNum_device_relevance)
     * page : 0
     * size : 0
     * spare_parts_id : string
     * spare_parts_name : string
     * spare_parts_type : ["string"]
     * warehouse_id : string
     */

    public String device_id;
    /**
     * The boolean getter is named isLink_status, which under JavaBeans naming gives the property
     * name link_status, the same as the field.
     */
    public boolean link_status;
    public String manage_type;
    public int page;
    public int size;
    public String spare_parts_id;
    public String spare_parts_name;
    /**
     * The array lets one request carry several type values. The setter stores the caller's array
     * itself, not a copy, so later edits to that array show through this bean.
     */
    public String[] spare_parts_type;
    public String warehouse_id;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public boolean isLink_status() {
        return link_status;
    }

    public void setLink_status(boolean link_status) {
        this.link_status = link_status;
    }

    public String getManage_type() {
        return manage_type;
    }

    public void setManage_type(String manage_type) {
        this.manage_type = manage_type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSpare_parts_id() {
        return spare_parts_id;
    }

    public void setSpare_parts_id(String spare_parts_id) {
        this.spare_parts_id = spare_parts_id;
    }

    public String getSpare_parts_name() {
        return spare_parts_name;
    }

    public void setSpare_parts_name(String spare_parts_name) {
        this.spare_parts_name = spare_parts_name;
    }

    public String[] getSpare_parts_type() {
        return spare_parts_type;
    }

    public void setSpare_parts_type(String[] spare_parts_type) {
        this.spare_parts_type = spare_parts_type;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }
}
