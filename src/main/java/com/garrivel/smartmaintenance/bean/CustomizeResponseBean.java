/*
 * Serializable configuration response made of three arrays: Customize entries describing fields,
 * Tabs and System switches. A Customize entry refers to a Label for its text, an Option for widget
 * settings and Rules for validation. Rules reuse Label for their message. Every array is null
 * until set, and all values are public fields mirrored by getters and setters.
 */
package com.garrivel.smartmaintenance.bean;

import java.io.Serializable;

/**
 * 界面自定义配置：字段、页签和系统开关。
 */
public class CustomizeResponseBean extends BaseBean implements Serializable {

    public Customize[] customize;
    public Tabs[] tabs;
    /**
     * Inside this class the nested System type hides java.lang.System, so calls such as
     * currentTimeMillis here must be written as java.lang.System.currentTimeMillis().
     */
    public System[] system;

    public Customize[] getCustomize() {
        return customize;
    }

    public void setCustomize(Customize[] customize) {
        this.customize = customize;
    }

    public Tabs[] getTabs() {
        return tabs;
    }

    public void setTabs(Tabs[] tabs) {
        this.tabs = tabs;
    }

    public System[] getSystem() {
        return system;
    }

    public void setSystem(System[] system) {
        this.system = system;
    }

    /**
     * 一个自定义字段：所在页签、控件类型、是否隐藏/必填、默认值、选项和校验规则。
     */
    public static class Customize implements Serializable {

        public String name;
        public Label label;
        public String widget;
        public String tab;
        public boolean hidden;
        public boolean required;
        /**
         * Declared as Object so any value type fits, but Java serialization fails with
         * NotSerializableException if the held value is not Serializable.
         */
        public Object defaultValue;
        public Option option;
        /**
         * One field can carry several rules, kept in the order given.
         */
        public Rules[] rules;
        /**
         * wb_type and module are string arrays; null and an empty array are distinct states that
         * reading code must tell apart.
         */
        public String[] wb_type;
        public String[] module;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Label getLabel() {
            return label;
        }

        public void setLabel(Label label) {
            this.label = label;
        }

        public String getWidget() {
            return widget;
        }

        public void setWidget(String widget) {
            this.widget = widget;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public Object getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Option getOption() {
            return option;
        }

        public void setOption(Option option) {
            this.option = option;
        }

        public Rules[] getRules() {
            return rules;
        }

        public void setRules(Rules[] rules) {
            this.rules = rules;
        }

        public String[] getWb_type() {
            return wb_type;
        }

        public void setWb_type(String[] wb_type) {
            this.wb_type = wb_type;
        }

        public String[] getModule() {
            return module;
        }

        public void setModule(String[] module) {
            this.module = module;
        }
    }

    /**
     * 中英文文字。
     */
    public static class Label implements Serializable {

        /**
         * Two separate strings, either of which may be null, so display code that picks a language
         * needs a fallback.
         */
        public String zh;
        public String en;

        public String getZh() {
            return zh;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }
    }

    /**
     * 控件选项：是否多选、日期格式、小数位数、行数、候选值。
     */
    public static class Option implements Serializable {

        /**
         * Primitive settings default to false and 0, so a precision or row count of 0 cannot be
         * told apart from unset.
         */
        public boolean multiple;
        public String format;
        public int precision;
        public int rows;
        /**
         * Candidate values are plain strings without separate labels.
         */
        public String[] data;

        public boolean isMultiple() {
            return multiple;
        }

        public void setMultiple(boolean multiple) {
            this.multiple = multiple;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public int getPrecision() {
            return precision;
        }

        public void setPrecision(int precision) {
            this.precision = precision;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public String[] getData() {
            return data;
        }

        public void setData(String[] data) {
            this.data = data;
        }
    }

    /**
     * 校验规则：pattern 按正则，string 按长度 [min, max]；message 为不通过时的提示。
     */
    public static class Rules implements Serializable {

        /**
         * The type decides which of pattern, min and max apply; the unused ones keep their
         * defaults of null or 0.
         */
        public String type;
        public Label message;
        public String pattern;
        /**
         * The bounds are ints defaulting to 0, so an unset min or max reads as 0.
         */
        public int max;
        public int min;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Label getMessage() {
            return message;
        }

        public void setMessage(Label message) {
            this.message = message;
        }

        public String getPattern() {
            return pattern;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }
    }

    /**
     * 页签。
     */
    public static class Tabs implements Serializable {

        /**
         * A tab label is a single string, unlike field labels, which carry a two-language Label.
         */
        public String label;
        public String value;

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

    /**
     * 系统级开关：name 对应的功能是否隐藏。
     */
    public static class System implements Serializable {

        /**
         * A switch keyed by name; an entry created without setting hidden reports false.
         */
        public String name;
        public boolean hidden;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }
    }
}
