/*
 * Contract for a code master request and the callback that receives its result or error.
 */
package app.core.device;

import android.content.Context;

import java.util.HashMap;

//3.请求接口
public interface CodeMasterQuery
{

    void query(Context mCtx, HashMap<String, String> mMap, CodeMasterCallback mCallback);

    interface CodeMasterCallback
    {
        <T> void onCodeMasterResult(T result);
        <T> void onCodeMasterError(T error);
    }
}
