/*
 * Declares the experience request and the generic callback that receives either its result or its
 * error.
 */
package experience;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.request.ExperienceRequestBean;

public interface ExperienceService {
    void fetchExperienceReason(Context context, ExperienceRequestBean bean, ExperienceCallback cb);

    interface ExperienceCallback {
        <T> void onSuccess(T t);

        <T> void onFail(T t);
    }
}
