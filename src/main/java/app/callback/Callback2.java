package app.callback;

/**
 * 错误泛型回调
 *
 */
public interface Callback2<T> {

    <T> void onFail(T obj);

}
