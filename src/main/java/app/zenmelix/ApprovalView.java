/*
 * View contract in which showApproveList takes results and onFail comes from Callback2.
 */
package app.zenmelix;

import app.callback.Callback2;

public interface ApprovalView extends Callback2<Object> {
    <T> void showApproveList(T t);
}
