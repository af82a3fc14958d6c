/*
 * Shows a grid of photos passed in as a serialized PictureBean array, and opens a swipeable detail
 * view when one is tapped. initData turns each bean's image path into a full URL by prefixing the
 * server base. onStart hands those URLs to a PicturePresenter, which answers through showPictures
 * or onFail. showPictures builds a three-column grid from the returned LoadPictureBean. A tap
 * sends the tapped position and the whole URL array to ShowPictureDetailActivity. onStart uses
 * both presenter and imageUrls, so both must be set before it runs.
 */
package com.garrivel.smartmaintenance.mvp.picture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.PictureDisplayAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.LoadPictureBean;
import com.garrivel.smartmaintenance.bean.PictureBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.picture.PictureLoaderImpl;
import app.picture.PicturePresenter;
import app.picture.PictureUrlsListener;
import app.picture.PictureView;
import app.config.ServerConfig;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.util.List;

public class PictureActivity extends BaseActivity implements PictureView {
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleBack;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.rv_picture)
    public RecyclerView mRvPicture;

    /**
     * Typed as the listener interface, so only onUrls is reachable through it.
     */
    public PictureUrlsListener presenter;
    public PictureDisplayAdapter adapter;
    public PictureBean[] pictures;

    /**
     * Full URLs in the same order and length as pictures, and also forwarded to the detail screen.
     */
    public String[] imageUrls;

    @Override
    public <T> void showPictures(T data) {
        // The generic T is cast without a check, so any other payload type raises
        // ClassCastException.
        LoadPictureBean bean = (LoadPictureBean) data;
        List<LoadPictureBean.PictureInfo> pictureInfoList = bean.picList;
        // A null or empty list leaves the grid without an adapter: nothing is shown and no message
        // appears.
        if (null != pictureInfoList && pictureInfoList.size() > 0) {
            adapter = new PictureDisplayAdapter(this, bean.picList);
            // The lambda's adapter parameter shadows the field of the same name, so getItem goes
            // through the adapter handed to the callback.
            adapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {
                if (ClickFilter.isFastClick()) {
                    return;
                }
                LoadPictureBean.PictureInfo picture = (LoadPictureBean.PictureInfo) adapter.getItem(position);
                //显示图片
                Intent intent = new Intent(this, ShowPictureDetailActivity.class);
                // The detail screen opens at this index within imageUrls, so the grid's picList
                // order must match the launch order for the tapped photo to appear.
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", position);
                intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", imageUrls);
                this.startActivity(intent);
            });
            // Three columns, so for example seven pictures fill rows of 3, 3 and 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            mRvPicture.setLayoutManager(gridLayoutManager);
            mRvPicture.setAdapter(adapter);
        }
    }

    @Override
    public void onFail(Object data) {
        // A null failure payload shows nothing, and otherwise the BaseBean's message is toasted.
        if (null != data) {
            BaseBean bean = (BaseBean) data;
            ToastHelper.showTextToast(mContext, bean.message);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    public void initData() {
        // The launcher must always pass this array, because a missing extra gives null and
        // pictures.length would then throw.
        pictures = (PictureBean[]) getIntent().getSerializableExtra("INTENT_TO_PICTURE_PARAM_KEY");
        imageUrls = new String[pictures.length];
        for (int i = 0; i < pictures.length; i++) {
            // This is plain concatenation with no separator added, so a path "/a.jpg" becomes
            // iottpmUrl followed directly by "/a.jpg", and a null path becomes the text "null".
            imageUrls[i] = ServerConfig.iottpmUrl + pictures[i].getImgUrl();
        }
    }

    @Override
    public void initPresenter() {
        presenter = new PicturePresenter(this, this, new PictureLoaderImpl());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so returning to this screen reloads and rebuilds the grid
        // with a new adapter.
        presenter.onUrls(imageUrls);
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void initTitleBar() {
        // The title comes from a string resource, unlike the detail-text screen, which takes its
        // title from the Intent.
        mTvTitle.setText(R.string.tv_look_picture);
        mIbTitleBack.setVisibility(View.VISIBLE);
    }

}
