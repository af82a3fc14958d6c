/*
 * Lets the user point the app at another server host and port. onCreate finds the views, fills
 * them from the URL currently in ServerConfig.iottpmUrl and sends confirm taps to
 * saveServerAddress. That method normalises and checks the input and builds a base URL of scheme,
 * host, port and trailing slash. It then stores the URL in ServerConfig and preferences, clears
 * the cached service and client factories and finishes.
 */
package com.garrivel.smartmaintenance.mvp.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.config.ServerConfig;
import app.network.client.RetrofitClientFactory;
import app.network.service.ServiceFactory;
import app.util2.ClickFilter;
import app.util2.SpHelper;
import app.util2.ToastHelper;
import okhttp3.HttpUrl;

/**
 * 切换服务器地址IP和PORT：保存为 PREF_BASE_URL，清空已缓存的请求客户端，以 RESULT_OK 返回登录页（请求码1001）。
 */
public class ChangeServerAddressPortActivity extends BaseActivity {

    public TextView mTvTitle;
    public ImageButton mIbBack;
    public EditText etAddress;
    public EditText etPort;
    public Button btnConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_server_address_port;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle = findViewById(R.id.tv_title);
        mIbBack = findViewById(R.id.ib_title_left);
        etAddress = findViewById(R.id.et_server_address);
        etPort = findViewById(R.id.et_server_port);
        btnConfirm = findViewById(R.id.btn_confirm);

        mTvTitle.setText("服务器地址");
        mIbBack.setVisibility(View.VISIBLE);
        mIbBack.setOnClickListener(v -> finish());
        btnConfirm.setOnClickListener(v -> {
            if (ClickFilter.isFastClick()) {
                return;
            }
            saveServerAddress();
        });

        // 显示当前使用的地址
        HttpUrl current = HttpUrl.parse(ServerConfig.iottpmUrl);
        // An unparsable current URL gives null and leaves both fields empty; without an explicit
        // port, HttpUrl.port() reports the scheme's default, 80 for http or 443 for https.
        if (current != null) {
            etAddress.setText(current.host());
            etPort.setText(String.valueOf(current.port()));
        }
    }

    /**
     * 地址或端口为空、格式不对时提示并留在本页。
     */
    public final void saveServerAddress() {
        String address = etAddress.getText().toString().trim();
        String port = etPort.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastHelper.showTextToast(this, "请输入服务器地址");
            return;
        }
        if (TextUtils.isEmpty(port)) {
            ToastHelper.showTextToast(this, "请输入端口号");
            return;
        }
        String scheme = "http://";
        if (address.startsWith("http://") || address.startsWith("https://")) {
            scheme = address.substring(0, address.indexOf("://") + 3);
            address = address.substring(scheme.length());
        }
        // Trailing slashes are dropped so a pasted base URL still yields a bare host.
        while (address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }
        int portNumber;
        try {
            portNumber = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            // A non-numeric port becomes -1, so the range check below rejects it the same way as 0
            // or 70000.
            portNumber = -1;
        }
        HttpUrl url = null;
        // A colon, slash or space left in the host means the field held more than a host, such as
        // a port or a path, so the input is refused before HttpUrl.parse sees it.
        if (portNumber > 0 && portNumber <= 65535 && address.length() > 0
                && !address.contains("/") && !address.contains(":") && !address.contains(" ")) {
            url = HttpUrl.parse(scheme + address + ":" + portNumber + "/");
        }
        if (url == null) {
            ToastHelper.showTextToast(this, "服务器地址或端口格式不正确");
            return;
        }

        ServerConfig.iottpmUrl = scheme + address + ":" + portNumber + "/";
        SpHelper.putPreference(this, "PREF_BASE_URL", ServerConfig.iottpmUrl);
        // 已创建的客户端仍指向旧地址，两处缓存都要清空
        ServiceFactory.clear();
        RetrofitClientFactory.reset();
        setResult(RESULT_OK);
        finish();
    }
}
