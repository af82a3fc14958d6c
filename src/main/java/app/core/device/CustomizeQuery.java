/*
 * Contract for a customize-config request and the callback that receives its result or error.
 */
package app.core.device;

import android.content.Context;

import java.util.HashMap;

public interface CustomizeQuery
{
    void query(Context mCtx, HashMap<String, String> mMap, CustomizeCallback mCallback);

    interface CustomizeCallback
    {
        <T> void onCustomizeResult(T result);
        <T> void onCustomizeError(T error);
    }
}
