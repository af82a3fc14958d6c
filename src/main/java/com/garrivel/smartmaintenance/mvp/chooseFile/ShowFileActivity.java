/*
 * Lists the names of the non-deleted attachments from the incoming ImageReqParamBean list. When
 * downloads are allowed, a tapped entry is opened through an ACTION_VIEW intent. onCreate fills
 * files and the adapter's names list together, so a list position indexes files directly. openFile
 * turns a relative path into an absolute server URL before handing it to the system.
 */
package com.garrivel.smartmaintenance.mvp.chooseFile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.ImageReqParamBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.config.ServerConfig;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看维修附件：列出附件名称；允许下载时点击附件交给系统打开（下载）。
 */
public class ShowFileActivity extends BaseActivity {

    /**
     * Holds the same entries, in the same order, as the names shown in the ListView.
     */
    public List<ImageReqParamBean> files = new ArrayList<>();
    public boolean allowDownload = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_file;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        ArrayList<ImageReqParamBean> list = (ArrayList<ImageReqParamBean>) getIntent().getSerializableExtra("BUNDLE_File_ARR");
        // Defaults to true when the caller sets no ALLOW_DOWNLOAD extra.
        allowDownload = getIntent().getBooleanExtra("ALLOW_DOWNLOAD", true);
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (ImageReqParamBean file : list) {
                if ("del".equals(file.getFlag())) continue;
                files.add(file);
                String path = TextUtils.isEmpty(file.getUrl()) ? file.getFile() : file.getUrl();
                // The stored name wins; otherwise the last component of the url or file path is
                // used; otherwise the row is empty.
                names.add(!TextUtils.isEmpty(file.getName()) ? file.getName()
                        : path == null ? "" : new File(path).getName());
            }
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.look_file);
        findViewById(R.id.ib_title_left).setVisibility(View.VISIBLE);
        findViewById(R.id.ib_title_left).setOnClickListener(v -> finish());
        ListView lvFile = findViewById(R.id.lv_file);
        lvFile.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvFile.setOnItemClickListener((parent, view, position, id) -> {
            if (ClickFilter.isFastClick() || !allowDownload) return;
            openFile(files.get(position));
        });
    }

    public final void openFile(ImageReqParamBean file) {
        String path = TextUtils.isEmpty(file.getUrl()) ? file.getFile() : file.getUrl();
        if (TextUtils.isEmpty(path)) return;
        // A path not starting with "http" (which also covers https) is made absolute against
        // ServerConfig.iottpmUrl, with one leading slash dropped. For example, "/upload/a.pdf"
        // becomes iottpmUrl + "upload/a.pdf".
        if (!path.startsWith("http")) {
            path = ServerConfig.iottpmUrl + (path.startsWith("/") ? path.substring(1) : path);
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
        } catch (Exception e) {
            ToastHelper.showTextToast(this, "无法打开此文件");
        }
    }
}
