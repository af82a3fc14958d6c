/*
 * Entry point a caller uses to request unordered data with an UnorderedRequestBean.
 */
package unordered;

import com.garrivel.smartmaintenance.bean.request.UnorderedRequestBean;

public interface UnorderedListener {
    void loadUnordered(UnorderedRequestBean bean);
}
