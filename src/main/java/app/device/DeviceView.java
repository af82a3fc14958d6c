package app.device;

import app.callback.Callback2;

/**
 * 设备型号view
 *
 */
public interface DeviceView extends Callback2 {

    /**
     * 设备型号
     *
     * @param result 型号
     * @param <T>    型号
     */
    <T> void showDevice(T result);
}
