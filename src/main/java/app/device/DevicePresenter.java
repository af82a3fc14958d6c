/*
 * Contract through which a view asks for a device's details by request parameters.
 */
package app.device;

import java.util.HashMap;

/**
 * 加载设备型号
 *
 */
public interface DevicePresenter {

    void loadDevice(HashMap<String, String> params);

}
