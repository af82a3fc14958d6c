/*
 * Connects a BraleVelView to a BraleVelLoader. request forwards the bean to the loader with the
 * presenter itself as callback. The loader's outcome comes back to onSuccess or onFail, which pass
 * it straight to the view's show or onFail.
 */
package app.bralevel;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.request.BraleVelRequestBean;

public class BraleVelPresenter implements BraleVelRequester, BraleVelLoader.BraleVelCallback {

    public Context context;

    public BraleVelView view;

    public BraleVelLoader loader;

    public BraleVelPresenter(Context context, BraleVelView view, BraleVelLoader loader) {

        this.context = context;

        this.view = view;

        this.loader = loader;
    }


    @Override
    public void request(BraleVelRequestBean bean) {

        loader.load(context, bean, this);

    }

    @Override
    public <T> void onFail(T result) {
        view.onFail(result);
    }

    @Override
    public <T> void onSuccess(T result) {

        view.show(result);

    }
}
