/*
 * View contract in which showDeviceList takes results and onFail comes from Callback2.
 */
package devicelist;

import app.callback.Callback2;

public interface DeviceListView extends Callback2<Object> {
    <T> void showDeviceList(T t);
}
