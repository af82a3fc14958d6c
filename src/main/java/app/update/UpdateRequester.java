/*
 * Contract for checking for an app update with string parameters, reporting back through a success
 * or error callback.
 */
package app.update;

import android.content.Context;

import java.util.HashMap;

public interface UpdateRequester {

    interface UpdateCallback {

        <T> void onSuccess(T data);

        <T> void onError(T data);

    }

    void checkUpdate(Context context, HashMap<String, String> params, UpdateCallback callback);

}
