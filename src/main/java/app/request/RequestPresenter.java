/*
 * Contract for a view to start a request with string parameters.
 */
package app.request;

import java.util.HashMap;

/**
 * 请求Presenter
 *
 */
public interface RequestPresenter {

    void request(HashMap<String, String> params);
}
