/*
 * Shows one inspection project's standard items and photos for a device, lets the user fill them
 * in when modification is allowed, and then either saves them to the server or hands them back to
 * the caller. The PAGE_FLAG extra picks the path. "ByProjectInspectDeviceListActivity" fetches the
 * device card through InspectCardInfoRequester; its success callback fills inspectProject,
 * standardItems and picturePaths before bindInspectProject draws them, and saving posts through
 * InspectSaveDeviceCardLoader. "ByDeviceInspectProjectListActivity" takes the project from the
 * intent or the application and returns the edited project with setResult. picturePaths drives
 * refreshPictureList, which rebuilds pictures, while projectPictures keeps the images first loaded
 * so that saving can flag removed ones "del".
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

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

import app.presenter.InspectCardInfoRequester;
import app.presenter.InspectSaveDeviceCardLoader;
import app.config.ServerConfig;
import app.util2.LoadingDialog;
import app.util2.AppLogger;
import app.util2.ImageCompressor;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import app.dialog.DialogUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the view for both the card fetch and the save callbacks; the fields below are the
 * state that those callbacks, the click handler and onActivityResult read and write.
 */
public class InspectStandardEditableActivity extends BaseActivity implements InspectCardInfoRequester.InspectDeviceCardView, InspectSaveDeviceCardLoader.InspectSaveDeviceCardCallback {
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvTitleRight;
    @BindView(R.id.tv_inspect_project_txt)
    public TextView tvInspectProject;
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
    @BindView(R.id.tv_star)
    public TextView tvStar;

    /**
     * Set only from the DEVICE_LIST extra; when it has entries, the access-info action shows its
     * first device instead of deviceInfo.
     */
    public List<InspectDeviceInfo> deviceList;
    public InspectCardInfoRequester deviceCardPresenter;
    public InspectSaveDeviceCardLoader savePresenter;
    public InspectStandardEditableAdapter standardAdapter;
    //上传的图片路径
    public String[] picturePaths;
    //项目原有的图片
    public ArrayList<PictureBean> projectPictures;
    /**
     * Rebuilt from picturePaths on every refreshPictureList call; saving can append original
     * images to it, flagged "del".
     */
    public ArrayList<PictureBean> pictures = new ArrayList<>();
    /**
     * Holds the encoded results of the last picture selection, network entries before local ones,
     * and bindInspectProject also appends raw image URLs; here it is only logged.
     */
    public ArrayList<String> pictureUrls = new ArrayList<>();
    public ArrayList<String> networkPictureUrls = new ArrayList<>();
    public ArrayList<String> localPictureUrls = new ArrayList<>();

    /**
     * Static, so a single list is shared by every instance of this activity; each load replaces
     * the reference rather than copying the list.
     */
    public static List<InspectStandardItemBean> standardItems = new ArrayList<>();
    public InspectProjectBean inspectProject;
    public InspectDeviceInfo deviceInfo;
    /**
     * Empty-string defaults keep the request params and the equals checks free of null when an
     * extra is absent; inspectStatus "3" blocks adding pictures.
     */
    public String inspectId = "";
    public String inspectStatus = "";
    public String deviceId = "";
    public String pageFlag = "";
    /**
     * Read from CAN_MODIFY, default false; it sets whether the adapter is editable, whether the
     * save and add-picture controls show, and whether back asks for confirmation.
     */
    public boolean canModify = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_standard_editable;
    }

    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        // Each string extra is copied only when present, so a missing extra leaves its field at
        // "".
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
        // Only the by-device flow reads the project and device from extras. That flow needs a
        // project, from the extra or from LocalApplication, and also DEVICE_INFO, because the last
        // two lines dereference both directly.
        if (TextUtils.equals("ByDeviceInspectProjectListActivity", pageFlag)) {
            if (intent.getSerializableExtra("INSPECT_PROJECT_DETAIL") != null) {
                inspectProject = (InspectProjectBean) intent.getSerializableExtra("INSPECT_PROJECT_DETAIL");
            } else {
                inspectProject = ((LocalApplication) getApplication()).inspectProject;
            }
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
    public void initPresenter() {
        deviceCardPresenter = new InspectCardInfoRequester();
        savePresenter = new InspectSaveDeviceCardLoader();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the picture chooser. The returned array replaces picturePaths
        // outright, so it is the full new set, not an addition. A path beginning "/files" loses
        // its leading slash, so "/files/a.jpg" becomes "files/a.jpg". http and https entries are
        // encoded with encodePath and all others are read as files with encodeFile. Network
        // results enter pictureUrls before local ones whatever their order in the selection.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String[] selectedPictures = data.getStringArrayExtra("ACTIVITY_RESULT_PICTURE_ARR");
            networkPictureUrls.clear();
            localPictureUrls.clear();
            pictureUrls.clear();
            picturePaths = selectedPictures;
            if (selectedPictures.length > 0) {
                rvPic.setVisibility(View.VISIBLE);
            } else {
                rvPic.setVisibility(View.GONE);
            }
            for (int i = 0; i < picturePaths.length; i++) {
                if (picturePaths[i].startsWith("/files")) {
                    picturePaths[i] = picturePaths[i].substring(1);
                }
                if (picturePaths[i].startsWith("http:") || picturePaths[i].startsWith("https:")) {
                    networkPictureUrls.add(ImageCompressor.getInstance(context).encodePath(picturePaths[i]));
                } else {
                    File file = new File(picturePaths[i]);
                    localPictureUrls.add(ImageCompressor.getInstance(context).encodeFile(file));
                }
            }
            if (networkPictureUrls.size() > 0) {
                pictureUrls.addAll(networkPictureUrls);
            }
            if (localPictureUrls.size() > 0) {
                pictureUrls.addAll(localPictureUrls);
            }
            refreshPictureList();
            AppLogger.log("----------" + pictureUrls.size() + "----------");
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            data.getSerializableExtra("STANDARD_LIST");
            standardAdapter.setList(standardItems);
            standardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Editable screens ask before leaving. The negative button only closes the dialog; the
        // positive one finishes without setting a result.
        if (canModify) {
            DialogUtils.showConfirmDialog(context,
                    getResources().getString(R.string.tips),
                    getResources().getString(R.string.cancel_inspect_standard_content),
                    getResources().getString(R.string.cancel),
                    getResources().getString(R.string.smart_button_ok),
                    false, (dialog, which) -> dialog.dismiss(),
                    (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    });
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initAdapter uses rvInspectDetail. The branch reads pageFlag
        // from the intent: the by-project flow binds only after the card request succeeds, the
        // by-device flow binds at once, and any other flag leaves the project unbound.
        super.onCreate(savedInstanceState);
        bindViews(this);
        initAdapter();
        if (TextUtils.equals(pageFlag, "ByProjectInspectDeviceListActivity")) {
            requestDeviceCard();
        } else if (TextUtils.equals(pageFlag, "ByDeviceInspectProjectListActivity")) {
            bindInspectProject();
        }
    }

    @Override
    public <T> void onSuccess23(T response) {
        // Replaces the device, the project and standardItems with the server's data. picturePaths
        // is refilled from every image URL only when the list is non-empty. bindInspectProject
        // then narrows it to images flagged "" or "add"; if none qualify, the full list set here
        // stays.
        InspectGetDeviceCardInfoResponse inspectGetDeviceCardInfoResponse = (InspectGetDeviceCardInfoResponse) response;
        deviceInfo = inspectGetDeviceCardInfoResponse.getDevice();
        inspectProject = inspectGetDeviceCardInfoResponse.getInspect_project();
        standardItems = inspectProject.getInspect_item();
        if (inspectProject.getImage_list() != null && inspectProject.getImage_list().size() > 0) {
            picturePaths = new String[inspectProject.getImage_list().size()];
            for (int i = 0; i < inspectProject.getImage_list().size(); i++) {
                picturePaths[i] = inspectProject.getImage_list().get(i).getImgUrl();
            }
        }
        bindInspectProject();
    }

    @Override
    public <T> void onInspectSaveDeviceCardFailure(T response) {
        // Closes the loading dialog that saveDeviceCard opened, and shows the server message only
        // when a response body arrived.
        LoadingDialog.dismissLoading();
        if (response != null) {
            BaseBean loginResponse = (BaseBean) response;
            ToastHelper.showTextToast(context, loginResponse.message);
        }
    }

    @Override
    public <T> void onInspectSaveDeviceCardSuccess(T response) {
        // Returns the server's new SYS_UPDATE_TIME to the caller with RESULT_OK, then closes.
        LoadingDialog.dismissLoading();
        InspectSaveDeviceCardResponse inspectSaveDeviceCardResponse = (InspectSaveDeviceCardResponse) response;
        Intent data = new Intent();
        data.putExtra("SYS_UPDATE_TIME", inspectSaveDeviceCardResponse.getSys_update_time());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public <T> void onFailure25(T response) {
        // A failed card fetch shows the message only; bindInspectProject is never reached, so the
        // project name and items stay unshown.
        if (response != null) {
            BaseBean loginResponse = (BaseBean) response;
            ToastHelper.showTextToast(context, loginResponse.message);
        }
    }

    @OnClick({R.id.ib_title_left, R.id.tv_action, R.id.rl_add_pic, R.id.btn_save})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps before any branch runs, on top of the debouncing the binding
        // installs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                // In the by-project flow the back icon finishes directly and skips the confirm
                // dialog that onBackPressed shows.
                if (!TextUtils.equals(pageFlag, "ByProjectInspectDeviceListActivity")) {
                    onBackPressed();
                } else {
                    finish();
                }
                break;
            case R.id.btn_save:
                // Nothing is saved or returned unless every required item and the photo rule pass;
                // checkRequiredItems shows its own toast otherwise.
                if (checkRequiredItems()) {
                    if (TextUtils.equals(pageFlag, "ByProjectInspectDeviceListActivity")) {
                        saveDeviceCard();
                    } else if (TextUtils.equals(pageFlag, "ByDeviceInspectProjectListActivity")) {
                        // The by-device save makes no server call; it writes standardItems into
                        // the project and returns the whole object under INSPECT_PROJECT.
                        inspectProject.setInspect_item(standardItems);
                        //原有图片不在当前列表中的，标记为删除并加入列表
                        if (projectPictures != null && projectPictures.size() > 0) {
                            // Each original image is first flagged "del". A match by imgUrl in
                            // pictures clears the flag on both entries, and unmatched originals
                            // are appended. Example: originals A, B and current A, C give A "", C
                            // "add", B "del".
                            for (int i = 0; i < projectPictures.size(); i++) {
                                projectPictures.get(i).setFlag("del");
                                boolean isExist = false;
                                for (int j = 0; j < pictures.size(); j++) {
                                    if (pictures.get(j).getImgUrl().equals(projectPictures.get(i).getImgUrl())) {
                                        projectPictures.get(i).setFlag("");
                                        pictures.get(j).setFlag("");
                                        isExist = true;
                                    }
                                }
                                if (isExist == false) {
                                    pictures.add(projectPictures.get(i));
                                }
                            }
                        }
                        inspectProject.setImage_list(pictures);
                        Intent data = new Intent();
                        data.putExtra("INSPECT_PROJECT", inspectProject);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
                break;
            case R.id.rl_add_pic:
                // Status "3" silently ignores the tap. The current picturePaths go to the chooser
                // so it opens with the existing selection, and hasPic marks that case.
                if (inspectStatus.equals("3")) return;
                Intent intent = new Intent(this, ChoosePictureActivity.class);
                if (picturePaths != null && picturePaths.length > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("BUNDLE_PICTURE_ARR", picturePaths);
                    intent.putExtras(bundle);
                    intent.putExtra("hasPic", true);
                }
                intent.putExtra("PAGE_FLAG", "InspectStandardEditableActivity");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_action:
                // Uses the first DEVICE_LIST entry when one was passed, otherwise deviceInfo.
                Intent intentDeviceDetail = new Intent(context, InspectDeviceInfoActivity.class);
                intentDeviceDetail.putExtra("DEVICE_INFO", deviceList != null && deviceList.size() > 0 ? deviceList.get(0) : deviceInfo);
                startActivity(intentDeviceDetail);
                break;
        }
    }

    @Override
    public void initTitleBar() {
        mIbBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.inspect_standard);
        mTvTitleRight.setVisibility(View.VISIBLE);
        // The right-hand title action opens device access info, handled by the tv_action case in
        // onViewClicked.
        mTvTitleRight.setText(R.string.access_info);
        mTvTitleRight.setTextColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * Stops at the first mandatory item whose inspection value is empty. Only when every item
     * passes does it check the photo rule, which fails if the project requires a photo and
     * pictures is empty. Each failure shows one toast; with no items and no photo rule it returns
     * true.
     */
    public final boolean checkRequiredItems() {
        boolean allSelected = true;
        for (InspectStandardItemBean item : standardItems) {
            if (item.isIs_must() && TextUtils.isEmpty(item.getInspection_value())) {
                ToastHelper.showTextToast(context, "未完成全部点检");
                allSelected = false;
                break;
            }
        }
        if (!allSelected) {
            return false;
        }
        if (inspectProject.isIs_photo() && pictures.size() <= 0) {
            ToastHelper.showTextToast(context, "未选择图片");
            allSelected = false;
        }
        return allSelected;
    }

    public final void requestDeviceCard() {
        // The answer arrives in onSuccess23 or onFailure25.
        HashMap<String, String> params = new HashMap<>();
        params.put("inspect_id", inspectId);
        params.put("device_id", deviceId);
        deviceCardPresenter.request(this, params, this);
    }

    public final void initAdapter() {
        //点检项目部分适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvInspectDetail.setLayoutManager(linearLayoutManager);
        rvInspectDetail.addItemDecoration(new SpaceItemDecoration(0, 30));
        // The adapter starts with whatever list standardItems holds now; later loads hand it the
        // new list through setList.
        standardAdapter = new InspectStandardEditableAdapter(this, standardItems);
        standardAdapter.setEditable(canModify);
        rvInspectDetail.setAdapter(standardAdapter);
        standardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the index, the item count and CAN_MODIFY are passed, not the item; the edit
                // returns as request code 2.
                InspectStandardItemBean inspectStandardItemBean = standardAdapter.getItem(position);
                Intent intent = new Intent(InspectStandardEditableActivity.this, StandardDetailEditableActivity.class);
                intent.putExtra("CURRENT_INDEX", position);
                intent.putExtra("COUNT", adapter.getData().size());
                intent.putExtra("CAN_MODIFY", canModify);
                startActivityForResult(intent, 2);
            }
        });
    }

    public final void saveDeviceCard() {
        // The loading dialog shown here is closed in the two save callbacks. The request project
        // carries only the id, name, update time, images and items, and the device's update time
        // is sent alongside.
        LoadingDialog.showLoading(context);
        InspectSaveDeviceCardRequest inspectSaveDeviceCardRequest = new InspectSaveDeviceCardRequest();
        inspectSaveDeviceCardRequest.setInspect_id(inspectId);
        inspectSaveDeviceCardRequest.setInspect_status(inspectStatus);
        inspectSaveDeviceCardRequest.setDevice_id(deviceId);
        inspectSaveDeviceCardRequest.setSys_update_time(deviceInfo.getSys_update_time());

        InspectProjectBean inspectProjectBean = new InspectProjectBean();
        inspectProjectBean.setInspect_project_id(inspectProject.getInspect_project_id());
        inspectProjectBean.setInspect_project_name(inspectProject.getInspect_project_name());
        inspectProjectBean.setSys_update_time(inspectProject.getSys_update_time());
        //原有图片不在当前列表中的，标记为删除并加入列表
        if (projectPictures != null && projectPictures.size() > 0) {
            // Same deletion marking as the by-device save: originals missing from pictures are
            // appended flagged "del", and matches lose their flag.
            for (int i = 0; i < projectPictures.size(); i++) {
                projectPictures.get(i).setFlag("del");
                boolean isExist = false;
                for (int j = 0; j < pictures.size(); j++) {
                    if (pictures.get(j).getImgUrl().equals(projectPictures.get(i).getImgUrl())) {
                        projectPictures.get(i).setFlag("");
                        pictures.get(j).setFlag("");
                        isExist = true;
                    }
                }
                if (isExist == false) {
                    pictures.add(projectPictures.get(i));
                }
            }
        }
        // Entries whose URL contains "storage/" are read as local files, and their encoded content
        // is attached with setFile; other URLs are sent as they are.
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                if (pictures.get(i).getImgUrl().contains("storage/")) {
                    File file = new File(pictures.get(i).getImgUrl());
                    pictures.get(i).setFile(ImageCompressor.getInstance(context).encodeFile(file));
                }
            }
        }
        inspectProjectBean.setImage_list(pictures);

        inspectProjectBean.setInspect_item(standardItems);
        inspectSaveDeviceCardRequest.setInspect_project(inspectProjectBean);
        // The result is delivered to onInspectSaveDeviceCardSuccess or
        // onInspectSaveDeviceCardFailure.
        savePresenter.load(context, inspectSaveDeviceCardRequest, this);
    }

    public final void bindInspectProject() {
        // With no project the method stops after showing the label, and the remaining controls
        // keep their layout state.
        tvInspectProject.setVisibility(View.VISIBLE);
        if (inspectProject == null) return;
        tvInspectProject.setText(inspectProject.getInspect_project_name());
        standardAdapter.setList(standardItems);
        if (inspectProject.getImage_list() != null && inspectProject.getImage_list().size() > 0) {
            projectPictures = new ArrayList<>();
            List<PictureBean> addPictures = new ArrayList<>();
            for (int j = 0; j < inspectProject.getImage_list().size(); j++) {
                // Every image goes into projectPictures and pictureUrls, but only those flagged ""
                // or "add" become picturePaths. For example, A "", B "del", C "add" gives
                // picturePaths A, C, so B stays an original without being displayed.
                if (TextUtils.isEmpty(inspectProject.getImage_list().get(j).getFlag()) || "add".equals(inspectProject.getImage_list().get(j).getFlag())) {
                    addPictures.add(inspectProject.getImage_list().get(j));
                }
                pictureUrls.add(inspectProject.getImage_list().get(j).getImgUrl());
                projectPictures.add(inspectProject.getImage_list().get(j));
            }
            if (addPictures.size() > 0) {
                picturePaths = new String[addPictures.size()];
                for (int k = 0; k < addPictures.size(); k++) {
                    picturePaths[k] = addPictures.get(k).getImgUrl();
                }
            }
        }
        refreshPictureList();
        // Read-only mode uses INVISIBLE, which keeps layout space, and disables rlAddPic. The star
        // shows only when editable and a photo is mandatory.
        if (canModify) {
            btnSave.setVisibility(View.VISIBLE);
            ivAddPic.setVisibility(View.VISIBLE);
            tvAddPic.setVisibility(View.VISIBLE);
            rlAddPic.setEnabled(true);
            tvStar.setVisibility(inspectProject.isIs_photo() ? View.VISIBLE : View.GONE);
        } else {
            btnSave.setVisibility(View.INVISIBLE);
            ivAddPic.setVisibility(View.INVISIBLE);
            tvAddPic.setVisibility(View.INVISIBLE);
            tvStar.setVisibility(View.INVISIBLE);
            rlAddPic.setEnabled(false);
        }
    }

    public final void refreshPictureList() {
        // Recreates each entry from picturePaths, flagged "add", with the path as imgUrl and the
        // last path segment as name. Flags set during an earlier save are therefore lost, and a
        // new four-column grid and adapter are set on each call.
        pictures.clear();
        if (picturePaths != null && picturePaths.length > 0) {
            for (int k = 0; k < picturePaths.length; k++) {
                PictureBean pictureBean = new PictureBean();
                pictureBean.setFlag("add");
                pictureBean.setImgUrl(picturePaths[k]);
                pictureBean.setName(new File(picturePaths[k]).getName());
                pictures.add(pictureBean);
            }
        }
        rvPic.setLayoutManager(new GridLayoutManager(context, 4));
        InspectStandardPicAdapter pictureAdapter = new InspectStandardPicAdapter(context, pictures);
        rvPic.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The viewer needs full URLs: "storage/" paths are used as they are, and any other
                // path is prefixed with ServerConfig.iottpmUrl, so "img/a.jpg" becomes iottpmUrl +
                // "img/a.jpg".
                String[] tempUrls = new String[pictures.size()];
                for (int i = 0; i < pictures.size(); i++) {
                    if (pictures.get(i).getImgUrl().contains("storage/")) {
                        tempUrls[i] = pictures.get(i).getImgUrl();
                    } else {
                        tempUrls[i] = ServerConfig.iottpmUrl + pictures.get(i).getImgUrl();
                    }
                }
                Intent intent = new Intent(InspectStandardEditableActivity.this, ShowPictureDetailActivity.class);
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", position);
                intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", tempUrls);
                InspectStandardEditableActivity.this.startActivity(intent);
            }
        });
    }

}
