/*
 * Contract for a login request that takes string parameters and reports back through a success or
 * error callback.
 */
package app.login;

import android.content.Context;

import java.util.HashMap;

public interface LoginRequester {

    interface LoginCallback {

        <T> void onSuccess(T data);

        <T> void onError(T data);

    }

    void login(Context context, HashMap<String, String> params, LoginCallback callback);

}
