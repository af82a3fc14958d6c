package app.search;

import app.callback.Callback2;

/**
 * 依頼書検索View
 *
 */
public interface SearchView2 extends Callback2<Object> {

    <T> void showQuickChoices(T response);

    <T> void showDevices(T response);

    <T> void showDeviceError(T response);

}
