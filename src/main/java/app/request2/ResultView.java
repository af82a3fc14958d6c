package app.request2;

import app.callback.Callback2;

//请求结果的显示接口
public interface ResultView extends Callback2<Object>
{
    <T> void showMapResult(T result);

    <T> void showMapError(T error);
}
