/*
 * Groups three stock-warning summaries, each a StockBaseInfo, under the fields lessStock,
 * manyStock and overStock. Unlike most response beans here, it does not extend BaseBean. Every
 * value inside StockBaseInfo is a String, so callers must parse any count before doing arithmetic
 * on it.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

public class SparePartWarningDetailResponse {

    public StockBaseInfo lessStock;
    public StockBaseInfo manyStock;
    public StockBaseInfo overStock;

    public StockBaseInfo getLessStock() {
        return lessStock;
    }

    public StockBaseInfo getManyStock() {
        return manyStock;
    }

    public StockBaseInfo getOverStock() {
        return overStock;
    }

    public void setLessStock(StockBaseInfo lessStock) {
        this.lessStock = lessStock;
    }

    public void setManyStock(StockBaseInfo manyStock) {
        this.manyStock = manyStock;
    }

    public void setOverStock(StockBaseInfo overStock) {
        this.overStock = overStock;
    }

    /**
     * Implements Serializable on its own, so a single summary can go through Java serialization
     * regardless of the enclosing class.
     */
    public static class StockBaseInfo implements Serializable {
        /**
         * All six fields default to null until assigned, so a getter such as getCount returns null
         * rather than an empty string when no value was set.
         */
        public String count; //预警数量
        public String diff_count; //差异数量
        public String flag; //预警标志
        public String kind_count; //预警种类
        public String typeName; //预警名称
        public String warning_type; //预警类型

        public String getCount() {
            return count;
        }

        public String getDiff_count() {
            return diff_count;
        }

        public String getFlag() {
            return flag;
        }

        public String getKind_count() {
            return kind_count;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getWarning_type() {
            return warning_type;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDiff_count(String diff_count) {
            this.diff_count = diff_count;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setKind_count(String kind_count) {
            this.kind_count = kind_count;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setWarning_type(String warning_type) {
            this.warning_type = warning_type;
        }
    }
}
