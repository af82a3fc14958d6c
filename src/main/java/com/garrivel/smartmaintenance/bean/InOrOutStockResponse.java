/*
 * Reports stock rows through a list of ErrorList entries. Each entry has spare part and warehouse
 * ids, spare_parts_cnt as text, now_stock_count as an int and an isExists flag.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

public class InOrOutStockResponse extends BaseBean {
    public List<ErrorList> errorList;

    public List<ErrorList> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<ErrorList> errorList) {
        this.errorList = errorList;
    }

    public static class ErrorList {

        /**
         * now_stock_count is an int but spare_parts_cnt is a String, so a caller must parse one of
         * them before comparing the two.
         */
        public int now_stock_count;
        public String spare_parts_cnt;
        public String spare_parts_id;
        public String warehouse_id;
        public boolean isExists;

        public int getNow_stock_count() {
            return now_stock_count;
        }

        public void setNow_stock_count(int now_stock_count) {
            this.now_stock_count = now_stock_count;
        }

        public String getSpare_parts_cnt() {
            return spare_parts_cnt;
        }

        public void setSpare_parts_cnt(String spare_parts_cnt) {
            this.spare_parts_cnt = spare_parts_cnt;
        }

        public String getSpare_parts_id() {
            return spare_parts_id;
        }

        public void setSpare_parts_id(String spare_parts_id) {
            this.spare_parts_id = spare_parts_id;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        /**
         * Under JavaBean naming, isExists() and setExists() form a property called exists, while
         * the public field keeps the name isExists. Both accessors read and write that field.
         */
        public boolean isExists() {
            return isExists;
        }

        public void setExists(boolean exists) {
            isExists = exists;
        }
    }
}
