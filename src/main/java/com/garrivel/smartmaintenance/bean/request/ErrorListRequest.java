/*
 * Pairs a from string with a list of ErrorBean entries. The list is typed as ArrayList, not List,
 * so the setter rejects other List implementations at compile time.
 */
package com.garrivel.smartmaintenance.bean.request;

import com.garrivel.smartmaintenance.bean.ErrorBean;

import java.util.ArrayList;

public class ErrorListRequest {
    public String from;
    public ArrayList<ErrorBean> error_list;

    public ArrayList<ErrorBean> getError_list() {
        return error_list;
    }

    public String getFrom() {
        return from;
    }

    public void setError_list(ArrayList<ErrorBean> error_list) {
        this.error_list = error_list;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
