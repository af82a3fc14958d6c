/*
 * Contract for a status request and the callback that receives its error or result.
 */
package app.core.device;

import android.content.Context;

import java.util.HashMap;

public interface WbStatusQuery
{
    void query(Context mCtx, HashMap<String, String> mMap, WbStatusCallback mCallback);

    interface WbStatusCallback
    {
        <T> void onWbStatusError(T error);

        <T> void onWbStatusResult(T result);
    }
}
