/*
 * Holds one message as plain data: a type and a title string, a PushMessageBean body, a nested
 * Menu of seven int fields and a long push_time. Every field is public and also has a getter and
 * setter named after it with its underscore kept, such as getPush_time, so callers and bean-based
 * mappers reach the same storage either way.
 */
package com.garrivel.smartmaintenance.bean;

public class WebSocketBadgeBean {

    public String type;
    public String title;
    /**
     * body and data are separate objects, and each stays null until set, so readers must check
     * both before use.
     */
    public PushMessageBean body;
    public Menu data;
    /**
     * push_time is a primitive long, so an unset value reads as 0 rather than null; nothing here
     * fixes its unit.
     */
    public long push_time;


    public PushMessageBean getBody() {
        return body;
    }

    public void setBody(PushMessageBean body) {
        this.body = body;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Menu getData() {
        return data;
    }

    public void setData(Menu data) {
        this.data = data;
    }

    public long getPush_time() {
        return push_time;
    }

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }

    /**
     * Menu is static nested, so it can be built without an outer instance. Its seven int fields
     * default to 0, so a count that was never set reads as 0, not as missing.
     */
    public static class Menu {
        public int temporary;
        public int confirm;
        public int dispatch;
        public int receive;
        public int maintenance_approve;
        public int repair_approve;
        public int inspect_admit;

        public int getTemporary() {
            return temporary;
        }

        public void setTemporary(int temporary) {
            this.temporary = temporary;
        }

        public int getConfirm() {
            return confirm;
        }

        public void setConfirm(int confirm) {
            this.confirm = confirm;
        }

        public int getDispatch() {
            return dispatch;
        }

        public void setDispatch(int dispatch) {
            this.dispatch = dispatch;
        }

        public int getReceive() {
            return receive;
        }

        public void setReceive(int receive) {
            this.receive = receive;
        }

        public int getMaintenance_approve() {
            return maintenance_approve;
        }

        public void setMaintenance_approve(int maintenance_approve) {
            this.maintenance_approve = maintenance_approve;
        }

        public int getRepair_approve() {
            return repair_approve;
        }

        public void setRepair_approve(int repair_approve) {
            this.repair_approve = repair_approve;
        }

        public int getInspect_admit() {
            return inspect_admit;
        }

        public void setInspect_admit(int inspect_admit) {
            this.inspect_admit = inspect_admit;
        }
    }
}
