package app.picture2;

import app.callback.Callback2;

//获取显示图片的对象必须实现的接口
public interface PictureView extends Callback2<PictureListener>
{
    <T> void showPictureBean(T result);
}
