package app.picture2;

//读取数据源的接口
public interface PictureSource
{

}
