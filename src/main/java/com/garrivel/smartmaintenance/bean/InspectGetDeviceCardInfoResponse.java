/*
 * Pairs one InspectDeviceInfo with one InspectProjectBean, each a single object rather than the
 * lists the inspection detail beans hold; both stay null until set.
 */
package com.garrivel.smartmaintenance.bean;

public class InspectGetDeviceCardInfoResponse extends BaseBean {
    public InspectDeviceInfo device;
    public InspectProjectBean inspect_project;

    public InspectDeviceInfo getDevice() {
        return device;
    }

    public InspectProjectBean getInspect_project() {
        return inspect_project;
    }

    public void setDevice(InspectDeviceInfo device) {
        this.device = device;
    }

    public void setInspect_project(InspectProjectBean inspect_project) {
        this.inspect_project = inspect_project;
    }
}
