// Stand-in for the ZXing Android module's com.google.zxing.client.android.CaptureActivity, which no
// Maven registry serves. It hands the scan on to zxing-android-embedded
// (com.journeyapps.barcodescanner.CaptureActivity) and returns the scanned text to the caller
// under the result extra "ResultQRCode", the key the app's screens read.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class CaptureActivity extends Activity {

    /** Result extra holding the scanned text. */
    public static final String RESULT_QR_CODE = "ResultQRCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new IntentIntegrator(this).setOrientationLocked(false).setBeepEnabled(true).initiateScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
