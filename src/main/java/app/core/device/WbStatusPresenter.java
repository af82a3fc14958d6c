/*
 * Presenter for the status query. It implements only the callback. Its query method and five alias
 * methods all forward the parameters to the stored WbStatusQuery with this object as callback, and
 * results and errors reach the view.
 */
package app.core.device;

import android.content.Context;

import java.util.HashMap;

public class WbStatusPresenter implements WbStatusQuery.WbStatusCallback
{
    public WbStatusQuery query;
    public WbStatusView view;
    public Context context;

    public WbStatusPresenter(Context mCtx, WbStatusView statusView, WbStatusQuery statusQuery)
    {
        view = statusView;
        query = statusQuery;
        context = mCtx;
    }


    @Override
    public <T> void onWbStatusError(T error)
    {
        view.onFail(error);
    }

    @Override
    public <T> void onWbStatusResult(T result)
    {
        view.showWbStatus(result);
    }

    /**
     * Inside this method, query.query resolves to the field's three-argument interface method, not
     * to this one.
     */
    public void query(HashMap<String, String> params)
    {
        query.query(context, params, this);
    }

    /**
     * Other names the screens start the same query by.
     */
    public void requestWbStatus(HashMap<String, String> params)
    {
        query(params);
    }
    public void requestStatusInfo(HashMap<String, String> params)
    {
        query(params);
    }
    public void requestStatus(HashMap<String, String> params)
    {
        query(params);
    }
    public void loadWbStatus(HashMap<String, String> params)
    {
        query(params);
    }
    public void loadStatusList(HashMap<String, String> params)
    {
        query(params);
    }
}
