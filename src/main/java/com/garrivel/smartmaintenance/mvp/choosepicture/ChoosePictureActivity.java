/*
 * Lets the user keep, delete and add pictures, then returns their paths. Existing paths come in
 * through BUNDLE_PICTURE_ARR. The add cell opens a dialog that starts either the camera or a
 * gallery picker. onActivityResult writes the result into a new JPEG file in pictureDir and then
 * appends its path. Every change to paths is followed by refreshList, which rebuilds the grid so
 * grid positions stay equal to list indexes.
 */
package com.garrivel.smartmaintenance.mvp.choosepicture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.ChoosePictureAdapter;
import com.garrivel.smartmaintenance.bean.LoadPictureBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择故障/维修图片：显示已选图片（可删除），从相册选择或拍照添加，最多 5 张。
 * 确定后以 ACTIVITY_RESULT_PICTURE_ARR 返回全部图片路径（服务器路径原样返回，新图片为本地文件路径）。
 */
public class ChoosePictureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The limit is enforced only by refreshList, which stops building the add cell at this count.
     */
    public static final int MAX_PICTURES = 5;
    /**
     * Request codes for the two picture sources; onActivityResult branches on them.
     */
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;

    public ChoosePictureAdapter adapter;
    public List<String> paths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_picture;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        // Incoming paths are kept unchanged, whether they are server paths or local files.
        String[] existing = getIntent().getStringArrayExtra("BUNDLE_PICTURE_ARR");
        if (existing != null) {
            for (String path : existing) {
                paths.add(path);
            }
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.choose_picture);
        TextView tvAction = findViewById(R.id.tv_action);
        tvAction.setText(R.string.confirm);
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setOnClickListener(this);
        findViewById(R.id.ib_title_left).setVisibility(View.VISIBLE);
        findViewById(R.id.ib_title_left).setOnClickListener(this);

        RecyclerView rvPicture = findViewById(R.id.rv_picture);
        rvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ChoosePictureAdapter(this);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.iv_delete_picture) {
                // File cells come first, in paths order, so the adapter position is the index to
                // remove.
                paths.remove(position);
                refreshList();
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            if (ClickFilter.isFastClick()) return;
            // Only the trailing add cell opens the source dialog.
            if (adapter.getItem(position).getItemType() == LoadPictureBean.PICTURE) {
                choosePictureSource();
            }
        });
        rvPicture.setAdapter(adapter);
        refreshList();
    }

    /** 已选图片在前，未满时末尾为“添加”格 */
    public final void refreshList() {
        List<LoadPictureBean.PictureInfo> items = new ArrayList<>();
        for (String path : paths) {
            LoadPictureBean.PictureInfo info = new LoadPictureBean.PictureInfo();
            info.itemType = LoadPictureBean.DELETE_PICTURE;
            info.url = path;
            items.add(info);
        }
        // At five pictures no add cell is built, so no further picture can be requested.
        if (paths.size() < MAX_PICTURES) {
            LoadPictureBean.PictureInfo add = new LoadPictureBean.PictureInfo();
            add.itemType = LoadPictureBean.PICTURE;
            add.resId = R.drawable.ic_add_image;
            items.add(add);
        }
        adapter.setList(items);
    }

    public final void choosePictureSource() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    // Item 0 is the camera and item 1 the gallery, matching the order of the
                    // labels.
                    if (which == 0) {
                        // Without EXTRA_OUTPUT the camera app returns only a small bitmap in the
                        // "data" extra, which is what the REQUEST_CAMERA branch reads.
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_GALLERY);
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled request, or a result carrying no intent, adds nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        try {
            // Named from the current time in milliseconds; the gallery copy and the camera bitmap
            // are both written to this one file.
            File file = new File(pictureDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                copy(data.getData(), file);
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                try (OutputStream out = new FileOutputStream(file)) {
                    // Encodes the camera bitmap as JPEG at quality 90.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } else {
                // A mismatched request code, or a result without its payload, returns before paths
                // is touched.
                return;
            }
            // Reached only after the file has been written in full, so a failure leaves paths
            // unchanged.
            paths.add(file.getAbsolutePath());
            refreshList();
        } catch (Exception e) {
            // Covers failures to open, read or write, including a null stream or a null bitmap.
            ToastHelper.showTextToast(this, "图片读取失败");
        }
    }

    public final File pictureDir() {
        // Uses the external cache when one is available, otherwise the internal cache. Calling
        // mkdirs is harmless when the directory already exists.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        dir.mkdirs();
        return dir;
    }

    /**
     * Streams the URI's content into file in 8 KB chunks until read returns no more bytes. Errors
     * propagate to the catch in onActivityResult.
     */
    public final void copy(Uri uri, File file) throws Exception {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickFilter.isFastClick()) return;
        if (view.getId() == R.id.ib_title_left) {
            finish();
        } else if (view.getId() == R.id.tv_action) {
            Intent intent = new Intent();
            // Paths go back in list order: the incoming ones not deleted, then new pictures in the
            // order they were added.
            intent.putExtra("ACTIVITY_RESULT_PICTURE_ARR", paths.toArray(new String[0]));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
