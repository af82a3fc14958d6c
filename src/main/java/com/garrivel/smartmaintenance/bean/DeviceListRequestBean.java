/*
 * Carries a paged device query: a page number, a page size, a structured SearchInfoBean filter and
 * a free-text key. It is Serializable, and fastjson writes the two search fields under snake_case
 * keys.
 */
package com.garrivel.smartmaintenance.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DeviceListRequestBean implements Serializable {

    public int page;
    public int size;
    /**
     * fastjson reads and writes this field as search_info, while page and size keep their Java
     * names as keys.
     */
    @JSONField(name = "search_info")
    public SearchInfoBean searchInfo;
    @JSONField(name = "search_key")
    public String searchKey;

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

    public SearchInfoBean getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(SearchInfoBean searchInfo) {
        this.searchInfo = searchInfo;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
