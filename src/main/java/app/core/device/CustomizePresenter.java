/*
 * Presenter between a customize view and its query. trigger starts the request, results go to
 * showCustomize and errors go to onFail.
 */
package app.core.device;

import android.content.Context;

import java.util.HashMap;

//发起请求   MVP
public class CustomizePresenter implements ICustomizePresenter,CustomizeQuery.CustomizeCallback
{
    public CustomizeQuery query;
    public CustomizeView view;
    public Context context;

    public CustomizePresenter(Context mCtx, CustomizeView v, CustomizeQuery q)
    {
        context = mCtx;
        view = v;
        query = q;
    }

    @Override
    public <T> void onCustomizeResult(T result)
    {
        view.showCustomize(result);
    }

    @Override
    public void trigger(HashMap<String, String> params)
    {
        // This object is passed as the callback, so the reply returns to onCustomizeResult or
        // onCustomizeError.
        query.query(context, params, this);
    }

    @Override
    public <T> void onCustomizeError(T error)
    {
        view.onFail(error);
    }
}
