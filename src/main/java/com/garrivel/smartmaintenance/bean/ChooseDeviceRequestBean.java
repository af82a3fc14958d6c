/*
 * A paging request with page and size held as strings, plus a nested SearchInfoBean of search
 * criteria. The accessors store and return values unchanged, with no defaults.
 */
package com.garrivel.smartmaintenance.bean;

public class ChooseDeviceRequestBean {
    public String page;
    public String size;
    public SearchInfoBean searchInfoBean;

    public String getPage() {
        return page;
    }

    public SearchInfoBean getSearchInfoBean() {
        return searchInfoBean;
    }

    public String getSize() {
        return size;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSearchInfoBean(SearchInfoBean searchInfoBean) {
        this.searchInfoBean = searchInfoBean;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
