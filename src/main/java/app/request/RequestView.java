package app.request;

import app.callback.Callback2;

/**
 * 请求view
 *
 */
public interface RequestView extends Callback2<RequestPresenter> {

    <T> void showResult(T result);
}
