/*
 * Declares the map-based repair user request and the generic callback receiving its result or
 * error.
 */
package repairuser;

import android.content.Context;

import java.util.HashMap;

public interface RepairUserService {
    void fetchRepairUser(Context context, HashMap<String, String> jMap, RepairUserCallback cb);

    interface RepairUserCallback {
        <T> void onSuccess(T t);

        <T> void onFail(T t);
    }
}
