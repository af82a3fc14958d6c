/*
 * Wraps a list of MessageInfo entries on top of BaseBean; each entry gives a device name together
 * with a progress status code and its display name.
 */
package com.garrivel.smartmaintenance.bean;

import java.util.List;

public class MessageBean extends BaseBean{


    public List<MessageInfo> list;

    public List<MessageInfo> getList() {
        return list;
    }

    public void setList(List<MessageInfo> list) {
        this.list = list;
    }

    /**
     * MessageInfo is a non-static inner class, so every instance holds a hidden reference to a
     * MessageBean and must be created as outer.new MessageInfo(); it cannot be created on its own.
     */
    public class MessageInfo{

        public String deviceName;

        public String progressStatus;

        public String progressStatusName;

        public String getDeviceName() {
            return deviceName;
        }

        public String getProgressStatus() {
            return progressStatus;
        }

        public String getProgressStatusName() {
            return progressStatusName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setProgressStatus(String progressStatus) {
            this.progressStatus = progressStatus;
        }

        public void setProgressStatusName(String progressStatusName) {
            this.progressStatusName = progressStatusName;
        }
    }

}
