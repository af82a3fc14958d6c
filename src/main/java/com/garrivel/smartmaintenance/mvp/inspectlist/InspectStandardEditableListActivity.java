/*
 * Shows one inspection project's standard items and photos for a device, lets the user edit them
 * when CAN_MODIFY is set, and then either saves them to the server or hands the edited project
 * back to the caller. The pageFlag extra chooses the path. With
 * "ByProjectInspectDeviceListActivity", the card is fetched through deviceCardPresenter, arrives
 * in onSuccess23, and is saved through savePresenter, which returns SYS_UPDATE_TIME. With
 * "ByDeviceInspectProjectListActivity", the project comes from the intent or the application and
 * goes back as the INSPECT_PROJECT result. picturePaths is the source that refreshPictures
 * rebuilds pictures from, and originalPictures is merged in at save time. readIntent must have set
 * pageFlag, canModify and standardItems before initRecyclerView and the branch in onCreate read
 * them.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectStandardEditableAdapter;
import com.garrivel.smartmaintenance.adapter.InspectStandardPicAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectDeviceInfo;
import com.garrivel.smartmaintenance.bean.InspectGetDeviceCardInfoResponse;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectSaveDeviceCardResponse;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.garrivel.smartmaintenance.bean.PictureBean;
import com.garrivel.smartmaintenance.bean.request.InspectSaveDeviceCardRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.choosepicture.ChoosePictureActivity;
import com.garrivel.smartmaintenance.mvp.picture.ShowPictureDetailActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.dialog.DialogUtils;
import app.presenter.InspectCardInfoRequester;
import app.presenter.InspectSaveDeviceCardLoader;
import app.util2.AppLogger;
import app.util2.ClickFilter;
import app.util2.ImageCompressor;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InspectStandardEditableListActivity extends BaseActivity implements InspectCardInfoRequester.InspectDeviceCardView, InspectSaveDeviceCardLoader.InspectSaveDeviceCardCallback {
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvTitleRight;
    @BindView(R.id.tv_inspect_project_txt)
    public TextView tvInspectProject;
    @BindView(R.id.tv_star)
    public TextView tvStar;

    @BindView(R.id.rv_inspect_detail)
    public RecyclerView rvInspectDetail;
    @BindView(R.id.rl_add_pic)
    public RelativeLayout rlAddPic;
    @BindView(R.id.rv_pic)
    public RecyclerView rvPic;
    @BindView(R.id.btn_save)
    public Button btnSave;

    @BindView(R.id.tv_add_pic)
    public TextView tvAddPic;
    @BindView(R.id.iv_add_pic)
    public ImageView ivAddPic;

    /**
     * Adapter over standardItems; its editability follows canModify, and it is re-pointed with
     * setList whenever standardItems is replaced.
     */
    public InspectStandardEditableAdapter adapter;

    public InspectProjectBean inspectProject;
    public InspectDeviceInfo deviceInfo;
    public InspectCardInfoRequester deviceCardPresenter;
    public InspectSaveDeviceCardLoader savePresenter;

    /**
     * Paths or URLs of the pictures currently selected; refreshPictures rebuilds pictures from it,
     * and it is sent to the picker as a preselection.
     */
    public String[] picturePaths;
    /**
     * Displayed picture list, cleared and rebuilt by refreshPictures; at save time the originals
     * the user removed are appended to it with flag "del".
     */
    public ArrayList<PictureBean> pictures = new ArrayList<PictureBean>();
    /**
     * Filled from the project's image list and, after picking, from the encoded network and local
     * pictures; only its size is logged.
     */
    public ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Pictures the project held when shown; stays null unless refreshProjectView finds a non-empty
     * image list.
     */
    public ArrayList<PictureBean> originalPictures;
    public ArrayList<String> networkPicUrls = new ArrayList<String>();
    public ArrayList<String> localPicPaths = new ArrayList<String>();

    /**
     * Static, so one list is shared by every instance of this activity; readIntent and onSuccess23
     * reassign it and the adapter is then pointed at it.
     */
    public static List<InspectStandardItemBean> standardItems = new ArrayList<InspectStandardItemBean>();
    public List<InspectDeviceInfo> deviceList;

    /**
     * Empty defaults keep these non-null, which the equals and put calls below rely on.
     */
    public String inspectId = "", inspectStatus = "", deviceId = "";
    /**
     * 从什么入口进，用于区分
     * 项目维度与设备维度的返回
     */
    public String pageFlag = "";

    /**
     * Drives the adapter's editability, the visibility of save and add-picture controls, and
     * whether back asks for confirmation.
     */
    public boolean canModify = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_standard_editable_list;
    }

    @Override
    public void readIntent() {
        Intent intent = getIntent();
        // Each string extra replaces its empty default only when present.
        if (intent.getStringExtra("PAGE_FLAG") != null) {
            pageFlag = intent.getStringExtra("PAGE_FLAG");
        }
        if (intent.getStringExtra("INSPECT_ID") != null) {
            inspectId = intent.getStringExtra("INSPECT_ID");
        }
        if (intent.getStringExtra("INSPECT_STATUS") != null) {
            inspectStatus = intent.getStringExtra("INSPECT_STATUS");
        }
        if (intent.getStringExtra("DEVICE_ID") != null) {
            deviceId = intent.getStringExtra("DEVICE_ID");
        }
        canModify = intent.getBooleanExtra("CAN_MODIFY", false);
        // For the by-device entry, the project comes from the intent when given, otherwise from
        // the one cached on LocalApplication. deviceId is then taken from deviceInfo and overrides
        // any DEVICE_ID extra.
        if ("ByDeviceInspectProjectListActivity".equals(pageFlag)) {
            inspectProject = (InspectProjectBean) (intent.getSerializableExtra("INSPECT_PROJECT_DETAIL") != null ? intent.getSerializableExtra("INSPECT_PROJECT_DETAIL") : ((LocalApplication) getApplication()).inspectProject);
            if (intent.getSerializableExtra("DEVICE_INFO") != null) {
                deviceInfo = (InspectDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            }
            if (intent.getSerializableExtra("DEVICE_LIST") != null) {
                deviceList = (List<InspectDeviceInfo>) intent.getSerializableExtra("DEVICE_LIST");
            }
            standardItems = inspectProject.getInspect_item();
            deviceId = deviceInfo.getDevice_id();
        }
    }

    @Override
    public void initTitle() {
        mIbBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.inspect_standard);
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(R.string.access_info);
        mTvTitleRight.setTextColor(getResources().getColor(R.color.color_333333));
    }

    @Override
    public void initPresenter() {
        deviceCardPresenter = new InspectCardInfoRequester();
        savePresenter = new InspectSaveDeviceCardLoader();
    }

    @OnClick({R.id.ib_title_left, R.id.tv_action, R.id.rl_add_pic, R.id.btn_save})
    public void onViewClicked(View v) {
        // Drops rapid repeat taps on top of the debouncing already set up by the view binding.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_title_left:
                // The by-project entry leaves at once, skipping the confirmation dialog that
                // onBackPressed shows when editing is allowed.
                if ("ByProjectInspectDeviceListActivity".equals(pageFlag)) {
                    finish();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.tv_action:
                Intent intent = new Intent(context, InspectDeviceInfoActivity.class);
                // Shows the first device of deviceList when that list is non-empty, otherwise
                // deviceInfo.
                intent.putExtra("DEVICE_INFO", deviceList != null && deviceList.size() > 0 ? deviceList.get(0) : deviceInfo);
                startActivity(intent);
                break;
            case R.id.rl_add_pic:
                // When inspectStatus is "3" the picker is not opened.
                if (inspectStatus.equals("3")) {
                    return;
                }
                Intent intentAddPic = new Intent(this, ChoosePictureActivity.class);
                // Existing selections are passed so the picker starts with them; the result
                // returns under request code 1.
                if (picturePaths != null && picturePaths.length > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("BUNDLE_PICTURE_ARR", picturePaths);
                    intentAddPic.putExtras(bundle);
                    intentAddPic.putExtra("hasPic", true);
                }
                intentAddPic.putExtra("PAGE_FLAG", "InspectStandardEditableActivity");
                startActivityForResult(intentAddPic, 1);
                break;
            case R.id.btn_save:
                if (checkInput()) {
                    // The by-project path saves to the server; the by-device path only returns the
                    // edited project to the caller.
                    if ("ByProjectInspectDeviceListActivity".equals(pageFlag)) {
                        saveInspectDevice();
                    } else if ("ByDeviceInspectProjectListActivity".equals(pageFlag)) {
                        inspectProject.setInspect_item(standardItems);
                        // Every original is first flagged "del", and the flag is cleared if its
                        // URL is still in pictures. For example, originals A,B with pictures A,C
                        // give A and B's copy of A flagged "", C keeping "add", and B appended
                        // flagged "del", so pictures becomes A,C,B.
                        if (originalPictures != null && originalPictures.size() > 0) {
                            for (int i = 0; i < originalPictures.size(); i++) {
                                originalPictures.get(i).setFlag("del");
                                boolean contains = false;
                                for (int j = 0; j < pictures.size(); j++) {
                                    if (pictures.get(j).getImgUrl().equals(originalPictures.get(i).getImgUrl())) {
                                        originalPictures.get(i).setFlag("");
                                        pictures.get(j).setFlag("");
                                        contains = true;
                                    }
                                }
                                if (!contains) {
                                    pictures.add(originalPictures.get(i));
                                }
                            }
                        }
                        inspectProject.setImage_list(pictures);
                        Intent intentBD = new Intent();
                        intentBD.putExtra("INSPECT_PROJECT", inspectProject);
                        setResult(Activity.RESULT_OK, intentBD);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Stops at the first required item whose inspection value is empty, then requires at least one
     * picture when the project demands a photo, toasting the reason in either case; inspectProject
     * must be non-null.
     */
    public final boolean checkInput() {
        for (int i = 0; i < standardItems.size(); i++) {
            if (standardItems.get(i).isIs_must() && TextUtils.isEmpty(standardItems.get(i).getInspection_value())) {
                ToastHelper.showTextToast(context, "未完成全部点检");
                return false;
            }
        }
        if (inspectProject.isIs_photo() && pictures.size() <= 0) {
            ToastHelper.showTextToast(context, "未选择图片");
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        initRecyclerView();
        // The by-project entry waits for the server card; the by-device entry already has its data
        // and shows it right away.
        if ("ByProjectInspectDeviceListActivity".equals(pageFlag)) {
            loadInspectDetail();
        } else if ("ByDeviceInspectProjectListActivity".equals(pageFlag)) {
            refreshProjectView();
        }
    }

    /**
     * 调用接口获取该设备巡检卡详情
     */
    public final void loadInspectDetail() {
        // The response arrives in onSuccess23, or in onFailure25 on error.
        HashMap<String, String> params = new HashMap<>();
        params.put("inspect_id", inspectId);
        params.put("device_id", deviceId);
        deviceCardPresenter.request(this, params, this);
    }

    public final void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvInspectDetail.setLayoutManager(manager);

        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 30);
        rvInspectDetail.addItemDecoration(decoration);
        // The adapter starts on whatever list standardItems holds at this moment, which may still
        // be empty until the card is loaded.
        adapter = new InspectStandardEditableAdapter(this, standardItems);
        adapter.setEditable(canModify);
        rvInspectDetail.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> mAdapter, @NonNull View view, int position) {
                InspectStandardItemBean item = adapter.getItem(position);
                Intent detailIntent = new Intent(InspectStandardEditableListActivity.this, StandardDetailEditableActivity.class);
                // Only the index, count and edit flag are sent; edited items come back under
                // request code 2, which redraws from standardItems.
                detailIntent.putExtra("CURRENT_INDEX", position);
                detailIntent.putExtra("COUNT", mAdapter.getData().size());
                detailIntent.putExtra("CAN_MODIFY", canModify);
                startActivityForResult(detailIntent, 2);
            }
        });
    }

    /**
     * 保存设备巡检卡
     */
    public final void saveInspectDevice() {
        // The loading dialog is dismissed in either save callback.
        LoadingDialog.showLoading(context);
        InspectSaveDeviceCardRequest params = new InspectSaveDeviceCardRequest();
        params.setInspect_id(inspectId);
        params.setInspect_status(inspectStatus);
        params.setDevice_id(deviceId);
        // Needs deviceInfo, which onSuccess23 sets for this path.
        params.setSys_update_time(deviceInfo.getSys_update_time());
        // A fresh project carrying only the id, name, update time, pictures and items is sent
        // instead of the full loaded one.
        InspectProjectBean project = new InspectProjectBean();
        project.setInspect_project_id(inspectProject.getInspect_project_id());
        project.setInspect_project_name(inspectProject.getInspect_project_name());
        project.setSys_update_time(inspectProject.getSys_update_time());

        // Same merge as in the by-device save: originals no longer in pictures are appended
        // flagged "del", and kept ones get an empty flag.
        if (originalPictures != null && originalPictures.size() > 0) {
            for (int i = 0; i < originalPictures.size(); i++) {
                originalPictures.get(i).setFlag("del");
                boolean contains = false;
                for (int j = 0; j < pictures.size(); j++) {
                    if (pictures.get(j).getImgUrl().equals(originalPictures.get(i).getImgUrl())) {
                        originalPictures.get(i).setFlag("");
                        pictures.get(j).setFlag("");
                        contains = true;
                    }
                }
                if (!contains) {
                    pictures.add(originalPictures.get(i));
                }
            }
        }

        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                // Entries whose path contains "storage/" are treated as local files and encoded
                // into the file field; other entries are sent with their URL only.
                if (pictures.get(i).getImgUrl().contains("storage/")) {
                    pictures.get(i).setFile(ImageCompressor.getInstance(context).encodeFile(new File(pictures.get(i).getImgUrl())));
                }
            }
        }

        project.setImage_list(pictures);
        project.setInspect_item(standardItems);
        params.setInspect_project(project);
        // The result comes back through onInspectSaveDeviceCardSuccess or
        // onInspectSaveDeviceCardFailure.
        savePresenter.load(context, params, this);
    }

    public final void refreshProjectView() {
        // The project label is shown even when the method then returns early.
        tvInspectProject.setVisibility(View.VISIBLE);

        // 缓存巡检项目为空时，不刷新页面
        if (inspectProject == null) {
            return;
        }

        tvInspectProject.setText(inspectProject.getInspect_project_name());
        adapter.setList(standardItems);
        if (inspectProject.getImage_list() != null && inspectProject.getImage_list().size() > 0) {
            originalPictures = new ArrayList<>();
            ArrayList<PictureBean> preDelPicture = new ArrayList<>();
            // Every image goes into originalPictures and picUrls, but only those flagged empty or
            // "add" are selected for display. For example, images flagged "", "del" and "add" give
            // three originals but two picturePaths.
            for (int i = 0; i < inspectProject.getImage_list().size(); i++) {
                if (TextUtils.isEmpty(inspectProject.getImage_list().get(i).getFlag()) || "add".equals(inspectProject.getImage_list().get(i).getFlag())) {
                    preDelPicture.add(inspectProject.getImage_list().get(i));
                }
                picUrls.add(inspectProject.getImage_list().get(i).getImgUrl());
                originalPictures.add(inspectProject.getImage_list().get(i));
            }
            // When no image qualifies, picturePaths keeps its previous value.
            if (preDelPicture.size() > 0) {
                picturePaths = new String[preDelPicture.size()];
                for (int i = 0; i < preDelPicture.size(); i++) {
                    picturePaths[i] = preDelPicture.get(i).getImgUrl();
                }
            }
        }
        refreshPictures();
        // Editable mode shows save and add controls and shows the star only for photo-required
        // projects; otherwise they are hidden and the add area is disabled.
        if (canModify) {
            btnSave.setVisibility(View.VISIBLE);
            ivAddPic.setVisibility(View.VISIBLE);
            tvAddPic.setVisibility(View.VISIBLE);
            rlAddPic.setEnabled(true);
            tvStar.setVisibility(inspectProject.isIs_photo()?View.VISIBLE:View.GONE);
        } else {
            btnSave.setVisibility(View.INVISIBLE);
            ivAddPic.setVisibility(View.INVISIBLE);
            tvAddPic.setVisibility(View.INVISIBLE);
            tvStar.setVisibility(View.INVISIBLE);
            rlAddPic.setEnabled(false);
        }
    }

    /**
     * 刷新图片列表
     */
    public final void refreshPictures() {
        // Rebuilds from picturePaths: each entry is flagged "add" and named after the last segment
        // of its path. A new layout manager and adapter are made on every call.
        pictures.clear();
        if (picturePaths != null && picturePaths.length > 0) {
            for (int i = 0; i < picturePaths.length; i++) {
                PictureBean picBean = new PictureBean();
                picBean.setFlag("add");
                picBean.setImgUrl(picturePaths[i]);
                picBean.setName(new File(picturePaths[i]).getName());
                pictures.add(picBean);
            }
        }
        rvPic.setLayoutManager(new GridLayoutManager(context, 4));
        BaseQuickAdapter<PictureBean, BaseViewHolder> picAdapter = new InspectStandardPicAdapter(context, pictures);
        rvPic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> mAdapter, @NonNull View view, int position) {
                // Local entries, those containing "storage/", pass through unchanged; others are
                // prefixed with ServerConfig.iottpmUrl, so "upload/a.jpg" becomes iottpmUrl +
                // "upload/a.jpg".
                String[] pic = new String[pictures.size()];
                for (int i = 0; i < pictures.size(); i++) {
                    if (pictures.get(i).getImgUrl().contains("storage/")) {
                        pic[i] = pictures.get(i).getImgUrl();
                    } else {
                        pic[i] = ServerConfig.iottpmUrl + pictures.get(i).getImgUrl();
                    }
                }
                Intent picIntent = new Intent(InspectStandardEditableListActivity.this, ShowPictureDetailActivity.class);
                picIntent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", position);
                picIntent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", pic);
                startActivity(picIntent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the picture picker. All three URL lists are cleared and rebuilt from the
        // returned array, which is expected to be present.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            localPicPaths.clear();
            networkPicUrls.clear();
            picUrls.clear();
            picturePaths = data.getStringArrayExtra("ACTIVITY_RESULT_PICTURE_ARR");
            if (picturePaths.length > 0) {
                rvPic.setVisibility(View.VISIBLE);
            } else {
                rvPic.setVisibility(View.GONE);
            }
            for (int i = 0; i < picturePaths.length; i++) {
                // A leading slash is dropped from "/files" paths, so "/files/x.jpg" becomes
                // "files/x.jpg".
                if (picturePaths[i].startsWith("/files")) {
                    picturePaths[i] = picturePaths[i].substring(1);
                }
                // Remote URLs go through encodePath and everything else is encoded as a local
                // file; network results are added to picUrls before local ones.
                if (picturePaths[i].startsWith("http:") || picturePaths[i].startsWith("https:")) {
                    networkPicUrls.add(ImageCompressor.getInstance(context).encodePath(picturePaths[i]));
                } else {
                    File localFile = new File(picturePaths[i]);
                    localPicPaths.add(ImageCompressor.getInstance(context).encodeFile(localFile));
                }
            }
            if (networkPicUrls.size() > 0) {
                picUrls.addAll(networkPicUrls);
            }
            if (localPicPaths.size() > 0) {
                picUrls.addAll(localPicPaths);
            }
            refreshPictures();
            AppLogger.log("----------" + picUrls.size() + "----------");
        }else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            data.getSerializableExtra("STANDARD_LIST");
            adapter.setList(standardItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T> void onInspectSaveDeviceCardSuccess(T response) {
        LoadingDialog.dismissLoading();
        // Hands the server's new update time back to the caller, then closes.
        InspectSaveDeviceCardResponse result = (InspectSaveDeviceCardResponse) response;
        Intent intent = new Intent();
        intent.putExtra("SYS_UPDATE_TIME", result.getSys_update_time());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public <T> void onInspectSaveDeviceCardFailure(T msg) {
        LoadingDialog.dismissLoading();
        // A message is shown only for a non-null failure, which is cast to BaseBean.
        if (msg != null) {
            BaseBean base = (BaseBean) msg;
            ToastHelper.showTextToast(context, base.message);
        }
    }

    @Override
    public <T> void onSuccess23(T response) {
        // Replaces the device, the project and the shared items list. picturePaths is then filled
        // from every image URL before refreshProjectView filters and shows them.
        InspectGetDeviceCardInfoResponse result = (InspectGetDeviceCardInfoResponse) response;
        deviceInfo = result.getDevice();
        inspectProject = result.getInspect_project();
        standardItems = inspectProject.getInspect_item();
        if (inspectProject.getImage_list() != null && inspectProject.getImage_list().size() > 0) {
            picturePaths = new String[inspectProject.getImage_list().size()];
            for (int i = 0; i < inspectProject.getImage_list().size(); i++) {
                picturePaths[i] = inspectProject.getImage_list().get(i).getImgUrl();
            }
        }
        refreshProjectView();
    }

    @Override
    public <T> void onFailure25(T msg) {
        if (msg != null) {
            BaseBean base = (BaseBean) msg;
            ToastHelper.showTextToast(context, base.message);
        }
    }

    @Override
    public void onBackPressed() {
        // When editable, leaving asks for confirmation: the first handler only closes the dialog,
        // the second closes it and finishes the activity.
        if (canModify) {
            DialogUtils.showConfirmDialog(context,
                    getResources().getString(R.string.tips),
                    getResources().getString(R.string.cancel_inspect_standard_content),
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.smart_button_ok),
                    false,
                    (dialogInterface, i) ->{
                        dialogInterface.dismiss();
                    } ,
                    (dialogInterface, i) ->{
                        dialogInterface.dismiss();
                        finish();
                    }
                    );
        } else {
            finish();
        }
    }
}
