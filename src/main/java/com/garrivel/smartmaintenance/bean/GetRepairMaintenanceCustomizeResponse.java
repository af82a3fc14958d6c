/*
 * Holds an array of label and value entries, each with its own array of
 * CustomizeResponseBean.Customize children, which gives a two-level structure under a BaseBean
 * response.
 */
package com.garrivel.smartmaintenance.bean;

public class GetRepairMaintenanceCustomizeResponse extends BaseBean {

    public RepairMaintenanceCustomize[] customize;

    public RepairMaintenanceCustomize[] getCustomize() {
        return customize;
    }

    public void setCustomize(RepairMaintenanceCustomize[] customize) {
        this.customize = customize;
    }

    /**
     * This class is static nested, so entries are created without an outer instance. children uses
     * the nested type from CustomizeResponseBean rather than RepairMaintenanceCustomize itself, so
     * the nesting in this class stops at two levels.
     */
    public static class RepairMaintenanceCustomize {

        public CustomizeResponseBean.Customize[] children;
        public String label;
        public String value;

        public CustomizeResponseBean.Customize[] getChildren() {
            return children;
        }

        public void setChildren(CustomizeResponseBean.Customize[] children) {
            this.children = children;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
