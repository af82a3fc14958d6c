/*
 * Holds a nested on/off switch: MISSED_DETECTION wraps one OPEN flag that reads false when absent.
 * MISSED_DETECTION itself stays null when missing, so callers must check it before reading OPEN,
 * and its non-static inner class needs an enclosing ServerConfig to be created.
 */
package com.garrivel.smartmaintenance.bean;

public class ServerConfig {
    public MissedInspectConfig MISSED_DETECTION;

    public MissedInspectConfig getMISSED_DETECTION() {
        return MISSED_DETECTION;
    }

    public void setMISSED_DETECTION(MissedInspectConfig MISSED_DETECTION) {
        this.MISSED_DETECTION = MISSED_DETECTION;
    }

    public class MissedInspectConfig{
        public boolean OPEN;

        public boolean isOPEN() {
            return OPEN;
        }

        public void setOPEN(boolean OPEN) {
            this.OPEN = OPEN;
        }
    }
}
