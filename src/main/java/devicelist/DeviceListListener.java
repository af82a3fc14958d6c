/*
 * Entry point a caller uses to request the device list with a DeviceListRequestBean.
 */
package devicelist;

import com.garrivel.smartmaintenance.bean.DeviceListRequestBean;

public interface DeviceListListener {
    void loadDeviceList(DeviceListRequestBean bean);
}
