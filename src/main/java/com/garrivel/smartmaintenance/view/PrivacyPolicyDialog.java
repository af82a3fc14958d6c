/*
 * A centered, frameless dialog that shows the privacy policy page in a WebView, with agree and
 * disagree buttons. Each button calls the matching PolicyCallback method and then dismisses the
 * dialog, so setCallback must be called before the dialog is shown. Touching outside the dialog
 * does not close it.
 */
package com.garrivel.smartmaintenance.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;

import com.garrivel.smartmaintenance.R;

/**
 * 隐私协议弹窗
 */
public class PrivacyPolicyDialog extends AppCompatDialogFragment {

    public View rootView;
    public WebView webView;
    public Button agreeButton;
    public Button disagreeButton;

    public PolicyCallback callback;

    public void setCallback(PolicyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //显示的style
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_unline);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false lets the fragment attach the view itself.
        rootView = inflater.inflate(R.layout.layout_privacy_policy_dialog, container, false);

        webView = rootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page is loaded from a fixed address each time the view is created, with JavaScript
        // enabled for it.
        webView.loadUrl("https://app.example/privacy.html");

        agreeButton = (Button) rootView.findViewById(R.id.btn_i_know);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it still sees the dialog as attached.
                callback.onAgree();
                dismiss();
            }
        });

        disagreeButton = (Button) rootView.findViewById(R.id.btn_disagree);
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDisagree();
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null when the fragment is not shown as a dialog, so the window is
        // only adjusted when a dialog exists.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);//水平且竖直居中
                int width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setLayout(width, height);
                // A transparent window background leaves only the layout's own background visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

            getDialog().setCanceledOnTouchOutside(false);
        }

    }

    public interface PolicyCallback {
        void onAgree();
        void onDisagree();
    }
}
