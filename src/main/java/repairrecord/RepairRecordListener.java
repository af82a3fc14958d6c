/*
 * Entry point to request repair records, with the request parameters given as a string map.
 */
package repairrecord;

import java.util.HashMap;

public interface RepairRecordListener {
    void loadRecords(HashMap<String, String> jMap);
}
