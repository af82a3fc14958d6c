/*
 * Contract for a class-info request: query starts it, and the nested callback later receives
 * either a result or an error.
 */
package app.core.device;

import android.content.Context;

import java.util.HashMap;

public interface ClassInfoQuery
{
    void query(Context mCtx, HashMap<String, String> mMap, ClassInfoCallback mCallback);

    interface ClassInfoCallback
    {
        <T> void onClassInfoResult(T result);
        <T> void onClassInfoError(T error);
    }
}
