/*
 * Declares the map-based repair record request and the generic callback receiving its result or
 * error.
 */
package repairrecord;

import android.content.Context;

import java.util.HashMap;

public interface RepairRecordService {
    void fetchRepairRecords(Context context, HashMap<String, String> jMap, RepairRecordCallback cb);

    interface RepairRecordCallback {
        <T> void onSuccess(T t);

        <T> void onFail(T t);
    }
}
