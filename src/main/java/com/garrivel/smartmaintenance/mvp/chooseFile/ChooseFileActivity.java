/*
 * Lets the user keep, delete and add attachment files, then hands back their paths. onCreate seeds
 * the parallel paths and names lists from the incoming ImageReqParamBean list. Every change edits
 * both lists at the same index and then calls refreshList to rebuild the grid: a delete in the
 * adapter callback, or a new pick in onActivityResult. Picked content is copied into a fresh cache
 * directory before its path is stored. Confirming returns only the paths, in list order: kept
 * entries first, then new picks in the order they were added.
 */
package com.garrivel.smartmaintenance.mvp.chooseFile;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.ChooseFileAdapter;
import com.garrivel.smartmaintenance.bean.ImageReqParamBean;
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
 * 选择维修附件：显示已有附件（可删除），从设备选择文件添加，最多 5 个。
 * 确定后以 ACTIVITY_RESULT_FILE_ARR 返回全部文件路径（服务器路径原样返回，新文件为本地文件路径）。
 */
public class ChooseFileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The limit is enforced only by refreshList, which stops offering the add cell once this many
     * files are listed.
     */
    public static final int MAX_FILES = 5;
    private static final int REQUEST_FILE = 1;

    public ChooseFileAdapter adapter;
    /**
     * Parallel to names: index i in both lists describes the same file, and grid position i maps
     * to that index.
     */
    public List<String> paths = new ArrayList<>();
    public List<String> names = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_file;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        ArrayList<ImageReqParamBean> existing = (ArrayList<ImageReqParamBean>) getIntent().getSerializableExtra("BUNDLE_File_ARR");
        if (existing != null) {
            for (ImageReqParamBean file : existing) {
                // Entries flagged "del" were removed earlier and are only kept for the server.
                if ("del".equals(file.getFlag())) continue;
                // A server url wins over a local file path, and an entry with neither is dropped.
                String path = TextUtils.isEmpty(file.getUrl()) ? file.getFile() : file.getUrl();
                if (TextUtils.isEmpty(path)) continue;
                paths.add(path);
                // If no name is stored, the last path component is used, e.g.
                // "/upload/a/report.pdf" shows as "report.pdf".
                names.add(TextUtils.isEmpty(file.getName()) ? new File(path).getName() : file.getName());
            }
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.choose_file);
        TextView tvAction = findViewById(R.id.tv_action);
        tvAction.setText(R.string.confirm);
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setOnClickListener(this);
        findViewById(R.id.ib_title_left).setVisibility(View.VISIBLE);
        findViewById(R.id.ib_title_left).setOnClickListener(this);

        RecyclerView rvFile = findViewById(R.id.rv_file);
        rvFile.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ChooseFileAdapter(this);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.iv_delete_picture) {
                // The adapter position works as a list index because refreshList puts the file
                // cells first, in paths order, and the add cell last. Only file cells carry the
                // delete button.
                paths.remove(position);
                names.remove(position);
                refreshList();
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            if (ClickFilter.isFastClick()) return;
            // Only the trailing add cell (type PICTURE) opens the system picker; tapping an
            // existing file does nothing.
            if (adapter.getItem(position).getItemType() == LoadPictureBean.PICTURE) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any MIME type is allowed, and CATEGORY_OPENABLE asks for a URI that
                // onActivityResult can open as a stream.
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_FILE);
            }
        });
        rvFile.setAdapter(adapter);
        refreshList();
    }

    /** 已选文件在前，未满时末尾为“添加”格 */
    public final void refreshList() {
        List<LoadPictureBean.PictureInfo> items = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            LoadPictureBean.PictureInfo info = new LoadPictureBean.PictureInfo();
            info.itemType = LoadPictureBean.DELETE_PICTURE;
            info.url = paths.get(i);
            info.name = names.get(i);
            items.add(info);
        }
        // With 5 files the grid shows five cells and no add cell, which keeps the count from going
        // past MAX_FILES.
        if (paths.size() < MAX_FILES) {
            LoadPictureBean.PictureInfo add = new LoadPictureBean.PictureInfo();
            add.itemType = LoadPictureBean.PICTURE;
            add.resId = R.drawable.ic_upload_file;
            items.add(add);
        }
        adapter.setList(items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes and results that carry no URI.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_FILE || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        String name = displayName(uri);
        // Copied into the app's own cache (not under /storage), so the caller reads it as a new
        // local file to upload.
        File dir = new File(getCacheDir(), "files_" + System.currentTimeMillis());
        // A separate timestamped directory per pick lets the copy keep the source's display name.
        // Two picks with the same name, made in different milliseconds, then do not overwrite each
        // other.
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns no more bytes.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The lists change only after the whole copy has finished, so a failed read leaves
            // them as they were.
            paths.add(file.getAbsolutePath());
            names.add(name);
            refreshList();
        } catch (Exception e) {
            // Any failure to open or read the URI, or to create the file, ends here with a toast.
            ToastHelper.showTextToast(this, "文件读取失败");
        }
    }

    /**
     * Prefers the provider's DISPLAY_NAME column. If the query fails or yields nothing, it uses
     * the decoded last URI segment, e.g. "primary:Download/report.pdf" becomes "report.pdf". As a
     * last resort it uses "file_" plus the current time in milliseconds.
     */
    public final String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        String last = uri.getLastPathSegment();
        return TextUtils.isEmpty(last) ? "file_" + System.currentTimeMillis() : new File(last).getName();
    }

    @Override
    public void onClick(View view) {
        if (ClickFilter.isFastClick()) return;
        if (view.getId() == R.id.ib_title_left) {
            finish();
        } else if (view.getId() == R.id.tv_action) {
            Intent intent = new Intent();
            // Only paths go back to the caller; the names collected here serve just the grid
            // labels.
            intent.putExtra("ACTIVITY_RESULT_FILE_ARR", paths.toArray(new String[0]));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
