package app.core.device;

import app.callback.Callback2;

//1.定义显示请求结果的接口
public interface CodeMasterView extends Callback2<Object>
{
    <T> void showCodeMasterDetail(T result);
}
