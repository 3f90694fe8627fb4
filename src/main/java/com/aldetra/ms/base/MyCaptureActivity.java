/*
 * Scanner screen built on the zxing-android-embedded CaptureManager. onCreate sets the layout and
 * title, ties the manager to the scanner view, reads scan settings from the launching intent and
 * starts decoding. Lifecycle, saved-state and permission callbacks are all passed on to the
 * manager. Key presses go to the scanner view first.
 */
package com.aldetra.ms.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.aldetra.ms.R;

public class MyCaptureActivity extends BaseActivity {

    private CaptureManager capture;
    private DecoratedBarcodeView bv_barcode;

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate, whose hooks are empty here. It must come before
        // setActivityTitleName, which looks up the toolbar views it contains.
        setContentView(R.layout.activity_my_capture);
        setActivityTitleName("扫一扫");
        bv_barcode = findViewById(R.id.zxing_barcode_scanner);
        capture = new CaptureManager(this, bv_barcode);
        // Reads the scan options from the intent and any saved state before decoding starts.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permission result goes only to the CaptureManager; super is not called.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first, and the default handling runs only if it does not
        // consume it.
        return bv_barcode.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }


}
