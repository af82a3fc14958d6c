package app.search;

import com.garrivel.smartmaintenance.bean.request.QuickSearchRequestBean;

import java.util.HashMap;

/**
 * 依頼書検索Presenter
 *
 */
public interface SearchPresenter {

    /**
     * Runs a quick search using the request bean.
     */
    void searchQuick(QuickSearchRequestBean param);

    /**
     * Searches devices using the given parameters.
     */
    void searchDevices(HashMap<String,String> param);

    /**
     * Quick search under the name the device chooser calls it by.
     */
    default void searchDevice(QuickSearchRequestBean param) {
        searchQuick(param);
    }
}
