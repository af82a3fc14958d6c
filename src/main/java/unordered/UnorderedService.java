/*
 * Declares the unordered data request and the generic callback that receives its result or error.
 */
package unordered;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.request.UnorderedRequestBean;

public interface UnorderedService {
    void fetchUnordered(Context context, UnorderedRequestBean bean, UnorderedCallback cb);

    interface UnorderedCallback {
        <T> void onSuccess(T t);

        <T> void onFail(T t);
    }
}
