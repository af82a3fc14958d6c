/*
 * Contract for a department request and the callback that receives its result or error.
 */
package app.core.device;

import android.content.Context;

import java.util.HashMap;

public interface DeptQuery
{
    void query(Context mCtx, HashMap<String, String> mMap, DeptCallback mCallback);

    interface DeptCallback
    {
        <T> void onDeptResult(T result);
        <T> void onDeptError(T error);
    }
}
