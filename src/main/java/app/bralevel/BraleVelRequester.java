/*
 * Entry point a screen calls to start a fault-library request with one request bean.
 */
package app.bralevel;

import com.garrivel.smartmaintenance.bean.request.BraleVelRequestBean;

public interface BraleVelRequester {

    void request(BraleVelRequestBean bean);

}
