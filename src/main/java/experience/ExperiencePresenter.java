/*
 * Mediates between ExperienceView and ExperienceService. loadExperience sends the request with the
 * stored context and the presenter as callback, and the callback methods pass the result to
 * showExperience or the error to the view's onFail.
 */
package experience;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.request.ExperienceRequestBean;

public class ExperiencePresenter implements ExperienceListener, ExperienceService.ExperienceCallback{
    public ExperienceView view;
    public Context context;
    public ExperienceService service;

    public ExperiencePresenter(Context ctx, ExperienceView v, ExperienceService s) {
        context = ctx;
        view = v;
        service = s;
    }

    @Override
    public void loadExperience(ExperienceRequestBean bean) {
        service.fetchExperienceReason(context, bean, this);
    }

    @Override
    public <T> void onSuccess(T t) {
        view.showExperience(t);
    }

    @Override
    public <T> void onFail(T t) {
        view.onFail(t);
    }
}
