package app.bralevel;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.request.BraleVelRequestBean;

/**
 * Loads fault-library data for a request and reports the outcome through BraleVelCallback.
 */
public interface BraleVelLoader {

    /**
     * The result is delivered to the callback rather than returned.
     */
    void load(Context context, BraleVelRequestBean bean, BraleVelCallback callback);

    /**
     * Receives the outcome of load; the result type is left generic.
     */
    interface BraleVelCallback {
        <T> void onFail(T result);

        <T> void onSuccess(T result);
    }
}
