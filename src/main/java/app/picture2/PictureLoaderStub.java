package app.picture2;

//图片数据源的空实现
public class PictureLoaderStub implements PictureSource
{
}
