/*
 * Pairs a DispatchUserStatusCount summary with a list of DispatchUserStatusDetail rows, and
 * extends BaseBean. Unlike the list responses in this package, count here is an object rather than
 * text.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

public class DispatchUserStatusResponseBean extends BaseBean {

    public DispatchUserStatusCount count;
    public List<DispatchUserStatusDetail> list;

    public DispatchUserStatusCount getCount() {
        return count;
    }

    public void setCount(DispatchUserStatusCount count) {
        this.count = count;
    }

    public List<DispatchUserStatusDetail> getList() {
        return list;
    }

    public void setList(List<DispatchUserStatusDetail> list) {
        this.list = list;
    }

}
