// Stand-in for the ZXing Android module's com.google.zxing.client.android.CaptureActivity, which no
// Maven registry serves. It hands the scan on to zxing-android-embedded
// (com.journeyapps.barcodescanner.CaptureActivity) and returns the scanned text to the caller
// under the result extra "ResultQRCode", the key the app's screens read. Opened for a new repair
// (extra ADD_REPAIR) it first offers 扫码 or 手动选择: the manual choice opens the app's device list
// with the caller's DATAFROM / INSPECTID and returns the device it hands back
// (BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE), as the repair screens read it.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garrivel.smartmaintenance.mvp.choosedevice.ChooseDeviceActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class CaptureActivity extends Activity {

    /** Result extra holding the scanned text. */
    public static final String RESULT_QR_CODE = "ResultQRCode";

    private static final int REQUEST_CHOOSE_DEVICE = 0x0c01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getStringExtra("ADD_REPAIR") == null) {
            scan();
            return;
        }
        LinearLayout choices = new LinearLayout(this);
        choices.setOrientation(LinearLayout.VERTICAL);
        Button scan = new Button(this);
        scan.setText("扫码");
        scan.setOnClickListener(v -> scan());
        Button choose = new Button(this);
        choose.setText("手动选择");
        choose.setOnClickListener(v -> startActivityForResult(new Intent(this, ChooseDeviceActivity.class)
                .putExtra("DATAFROM", getIntent().getStringExtra("DATAFROM"))
                .putExtra("INSPECTID", getIntent().getStringExtra("INSPECTID")), REQUEST_CHOOSE_DEVICE));
        choices.addView(scan);
        choices.addView(choose);
        setContentView(choices);
    }

    private void scan() {
        new IntentIntegrator(this).setOrientationLocked(false).setBeepEnabled(true).initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHOOSE_DEVICE) {
            if (resultCode == RESULT_OK && data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
            return;
        }
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (result.getContents() != null) {
            Intent out = new Intent();
            out.putExtra(RESULT_QR_CODE, result.getContents());
            setResult(RESULT_OK, out);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
