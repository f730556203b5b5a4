/*
 * initData arms a single decode. The camera runs only between onResume and onPause, and
 * barcodeResult fires at most once per decodeSingle call. No presenter is attached, so the request
 * and loading callbacks have nothing to do.
 */
package com.quanebex.ops.activity.home;

import butterknife.BindView;
import butterknife.OnClick;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.quanebex.ops.R;
import com.quanebex.ops.base.BaseActivity;
import com.quanebex.ops.utils.MyToast;

/**
 * 扫码：相机帧由 zxing 解码，读到的内容提示出来后关闭
 */
public class ScanCodeActivity extends BaseActivity implements BarcodeCallback {

    @BindView(R.id.barcode_view)
    DecoratedBarcodeView mBarcodeView;

    @Override
    protected void initView() {
    }

    @Override
    public void initData() {
        // decodeSingle stops after the first result, so finish() in barcodeResult runs at most
        // once.
        mBarcodeView.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBarcodeView.resume();
    }

    @Override
    protected void onPause() {
        // The camera is paused before the superclass call, the mirror of onResume, where it
        // resumes after super.
        mBarcodeView.pause();
        super.onPause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // The decoded text is only shown; nothing else is done with it.
        MyToast.show(this, result.getText());
        finish();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public int getView() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
