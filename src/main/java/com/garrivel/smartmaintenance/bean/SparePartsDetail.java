/*
 * Models one row of the spare-part ledger and is the element type of
 * SparePartLedgerListResponse.dataList. It has two nested types: SparePartImgInfo for attached
 * images and Warehouse for per-warehouse stock. Every scalar is kept as a String, including
 * prices, counts, bounds and timestamps, so any arithmetic or comparison needs an explicit parse
 * by the caller. Getters return the stored list or array itself and setters store the given
 * reference, so a caller that edits a returned collection changes this object too.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

/**
 * 备件台账List项
 */
public class SparePartsDetail extends BaseBean {
    public String device_type_name;
    /**
     * image_url is a single address kept apart from img_list; nothing here keeps the two
     * consistent, so either can be set or null without the other.
     */
    public String image_url;
    public List<SparePartImgInfo> img_list;
    /**
     * is_valid is a plain String rather than a boolean, so a check must compare it against the
     * exact text the data uses.
     */
    public String is_valid;
    /**
     * manage_type and manage_type_name, like spare_parts_type and spare_parts_type_name, are
     * separate strings with nothing here linking them.
     */
    public String manage_type;
    public String manage_type_name;
    public String manufacturer;
    public String reference_price;
    /**
     * replace_period, replace_period_text and replace_unit are three independent strings; no
     * method here builds the text from the period and unit.
     */
    public String replace_period;
    public String replace_period_text;
    public String replace_unit;
    public String spare_parts_id;
    /**
     * spare_parts_lower and spare_parts_upper are Strings, so any numeric check against them must
     * parse first; compared as text, "9" sorts after "10".
     */
    public String spare_parts_lower;
    public String spare_parts_name;
    public String spare_parts_spec;
    public String spare_parts_type;
    public String spare_parts_type_name;
    public String spare_parts_upper;
    /**
     * stock_count and total_stock_count are assigned separately; neither is computed from the
     * other or from the warehouse list.
     */
    public String stock_count;
    public String stock_price;
    public String supplier;
    /**
     * A timestamp kept as an unparsed String.
     */
    public String sys_update_time;
    public String total_stock_count;
    /**
     * Warehouse data comes three ways here: this list of Warehouse objects, the warehouse_id array
     * and the warehouse_name string; no code keeps them in step.
     */
    public List<Warehouse> warehouse;
    /**
     * An array, not a list, so getWarehouse_id hands out the array itself, and writing one of its
     * elements changes this bean.
     */
    public String[] warehouse_id;
    public String warehouse_name;


    public String getDevice_type_name() {
        return device_type_name;
    }

    public String getImage_url() {
        return image_url;
    }

    /**
     * Returns the live list, or null if it was never set; callers iterating it must check for null
     * first.
     */
    public List<SparePartImgInfo> getImg_list() {
        return img_list;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public String getManage_type() {
        return manage_type;
    }

    public String getManage_type_name() {
        return manage_type_name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getReference_price() {
        return reference_price;
    }

    public String getReplace_period() {
        return replace_period;
    }

    public String getReplace_period_text() {
        return replace_period_text;
    }

    public String getReplace_unit() {
        return replace_unit;
    }

    public String getSpare_parts_id() {
        return spare_parts_id;
    }

    public String getSpare_parts_lower() {
        return spare_parts_lower;
    }

    public String getSpare_parts_name() {
        return spare_parts_name;
    }

    public String getSpare_parts_spec() {
        return spare_parts_spec;
    }

    public String getSpare_parts_type() {
        return spare_parts_type;
    }

    public String getSpare_parts_type_name() {
        return spare_parts_type_name;
    }

    public String getSpare_parts_upper() {
        return spare_parts_upper;
    }

    public String getStock_count() {
        return stock_count;
    }

    public String getStock_price() {
        return stock_price;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getSys_update_time() {
        return sys_update_time;
    }

    public String getTotal_stock_count() {
        return total_stock_count;
    }

    public List<Warehouse> getWarehouse() {
        return warehouse;
    }

    public String[] getWarehouse_id() {
        return warehouse_id;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setDevice_type_name(String device_type_name) {
        this.device_type_name = device_type_name;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImg_list(List<SparePartImgInfo> img_list) {
        this.img_list = img_list;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public void setManage_type(String manage_type) {
        this.manage_type = manage_type;
    }

    public void setManage_type_name(String manage_type_name) {
        this.manage_type_name = manage_type_name;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setReference_price(String reference_price) {
        this.reference_price = reference_price;
    }

    public void setReplace_period(String replace_period) {
        this.replace_period = replace_period;
    }

    public void setReplace_period_text(String replace_period_text) {
        this.replace_period_text = replace_period_text;
    }

    public void setReplace_unit(String replace_unit) {
        this.replace_unit = replace_unit;
    }

    public void setSpare_parts_id(String spare_parts_id) {
        this.spare_parts_id = spare_parts_id;
    }

    public void setSpare_parts_lower(String spare_parts_lower) {
        this.spare_parts_lower = spare_parts_lower;
    }

    public void setSpare_parts_name(String spare_parts_name) {
        this.spare_parts_name = spare_parts_name;
    }

    public void setSpare_parts_spec(String spare_parts_spec) {
        this.spare_parts_spec = spare_parts_spec;
    }

    public void setSpare_parts_type(String spare_parts_type) {
        this.spare_parts_type = spare_parts_type;
    }

    public void setSpare_parts_type_name(String spare_parts_type_name) {
        this.spare_parts_type_name = spare_parts_type_name;
    }

    public void setSpare_parts_upper(String spare_parts_upper) {
        this.spare_parts_upper = spare_parts_upper;
    }

    public void setStock_count(String stock_count) {
        this.stock_count = stock_count;
    }

    public void setStock_price(String stock_price) {
        this.stock_price = stock_price;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setSys_update_time(String sys_update_time) {
        this.sys_update_time = sys_update_time;
    }

    public void setTotal_stock_count(String total_stock_count) {
        this.total_stock_count = total_stock_count;
    }

    public void setWarehouse(List<Warehouse> warehouse) {
        this.warehouse = warehouse;
    }

    /**
     * Stores the caller's array without copying, so later writes to it by the caller show through
     * getWarehouse_id.
     */
    public void setWarehouse_id(String[] warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    /**
     * One attached image; it repeats spare_parts_id, so a record still names its part after being
     * taken out of img_list.
     */
    public static class SparePartImgInfo {
        public String comp_id;
        public String file_name;
        /**
         * img_url, small_url and url are three separate address strings; nothing here picks among
         * them, so display code chooses which one to load.
         */
        public String img_url;
        public String small_url;
        public String spare_parts_id;
        /**
         * Creation and update times are unparsed Strings.
         */
        public String sys_create_time;
        public String sys_update_time;
        public String url;

        public String getComp_id() {
            return comp_id;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getSmall_url() {
            return small_url;
        }

        public String getSpare_parts_id() {
            return spare_parts_id;
        }

        public String getSys_create_time() {
            return sys_create_time;
        }

        public String getSys_update_time() {
            return sys_update_time;
        }

        public String getUrl() {
            return url;
        }

        public void setComp_id(String comp_id) {
            this.comp_id = comp_id;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setSmall_url(String small_url) {
            this.small_url = small_url;
        }

        public void setSpare_parts_id(String spare_parts_id) {
            this.spare_parts_id = spare_parts_id;
        }

        public void setSys_create_time(String sys_create_time) {
            this.sys_create_time = sys_create_time;
        }

        public void setSys_update_time(String sys_update_time) {
            this.sys_update_time = sys_update_time;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * Stock of this part in one warehouse. Its stock_count is a String, so summing across
     * warehouses needs parsing, and nothing here writes that sum to total_stock_count.
     */
    public static class Warehouse {
        public String comp_id;
        public String spare_parts_id;
        public String stock_count;
        /**
         * A single warehouse id, whereas the outer class holds an array of ids in warehouse_id.
         */
        public String warehouse_id;
        public String warehouse_name;

        public String getComp_id() {
            return comp_id;
        }

        public String getSpare_parts_id() {
            return spare_parts_id;
        }

        public String getStock_count() {
            return stock_count;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setComp_id(String comp_id) {
            this.comp_id = comp_id;
        }

        public void setSpare_parts_id(String spare_parts_id) {
            this.spare_parts_id = spare_parts_id;
        }

        public void setStock_count(String stock_count) {
            this.stock_count = stock_count;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }
    }
}
