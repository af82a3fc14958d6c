/*
 * Mediates between UnorderedView and UnorderedService. loadUnordered sends the request with the
 * stored context and this presenter as callback, and the callback methods pass results to
 * showUnordered and errors to the view's onFail.
 */
package unordered;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.request.UnorderedRequestBean;

public class UnorderedPresenter implements UnorderedListener, UnorderedService.UnorderedCallback {
    public UnorderedView view;
    public Context context;
    public UnorderedService service;

    public UnorderedPresenter(Context ctx, UnorderedView v, UnorderedService s) {
        context = ctx;
        view = v;
        service = s;
    }

    @Override
    public void loadUnordered(UnorderedRequestBean bean) {
        service.fetchUnordered(context, bean, this);
    }

    @Override
    public <T> void onSuccess(T t) {
        view.showUnordered(t);
    }

    @Override
    public <T> void onFail(T t) {
        view.onFail(t);
    }
}
