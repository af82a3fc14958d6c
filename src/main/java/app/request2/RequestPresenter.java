/*
 * Presenter between a ResultView and a RemoteRequest. The invoke methods start requests with the
 * stored context and this object as callback. The four callback methods pass their values to the
 * view.
 */
package app.request2;

import android.content.Context;

import java.util.HashMap;

//定义请求实现类
public class RequestPresenter implements RequestInvoker,RemoteRequest.RequestCallback
{
    public ResultView view;
    public RemoteRequest requestExecutor;
    public Context context;

    /**
     * These references are stored as given and reused by every later call; each request receives
     * this context.
     */
    public RequestPresenter(Context mCtx, ResultView resultView, RemoteRequest request)
    {
        context = mCtx;
        view = resultView;
        requestExecutor = request;
    }

    @Override
    public <T> void onBaseResult(T result)
    {
        view.onFail(result);
    }

    @Override
    public void invokeBase(HashMap<String, String> ids)
    {
        requestExecutor.requestMap(context, ids, this);
    }

    @Override
    public <T> void onBaseError(T error)
    {
        view.onFail(error);
    }

    @Override
    public void invokeMap(HashMap<String, String> ids)
    {
        requestExecutor.requestBase(context, ids, this);
    }

    @Override
    public <T> void onMapResult(T result)
    {
        // The map result reaches the view unchanged through showMapResult.
        view.showMapResult(result);
    }

    @Override
    public <T> void onMapError(T error)
    {
        view.showMapError(error);
    }
}
