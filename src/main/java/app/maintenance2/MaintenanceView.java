/*
 * Display hooks, one per maintenance operation; onFail comes from Callback2<Object>, and
 * showUpdateResult receives both update outcomes.
 */
package app.maintenance2;

import app.callback.Callback2;

public interface MaintenanceView extends Callback2<Object> {

    <T> void showQuerySuccess(T data);

    <T> void showDetailSuccess(T data);

    <T> void showSubmitSuccess(T data);

    <T> void showEndSuccess(T data);

    <T> void showEndOfflineSuccess(T data);

    <T> void showUpdateResult(T data);

}
