/*
 * Declares the device list request and the generic callback that receives its result or error.
 */
package devicelist;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.DeviceListRequestBean;

public interface DeviceListService {
    void fetchDeviceList(Context context, DeviceListRequestBean bean, DeviceListCallback cb);

    interface DeviceListCallback {
        <T> void onSuccess(T t);

        <T> void onFail(T t);
    }
}
