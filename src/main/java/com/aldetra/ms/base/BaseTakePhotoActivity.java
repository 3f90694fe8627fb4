/*
 * Lets an activity take or pick photos through the TakePhoto library. Lifecycle, saved-state,
 * activity-result and permission callbacks are forwarded to one TakePhoto instance. getTakePhoto
 * creates that instance lazily, wrapped by TakePhotoInvocationHandler, with this class acting as
 * both result and invoke listener. When invoke finds that a permission check must wait, it keeps
 * the InvokeParam so onRequestPermissionsResult can hand it back to PermissionManager. The result
 * callbacks here only log.
 */
package com.aldetra.ms.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.aldetra.ms.R;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.jetbrains.annotations.NotNull;

public class BaseTakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private TakePhoto takePhoto;

    private InvokeParam invokeParam;

    @Override
    protected void processLogic() {

    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its state before super.onCreate, because super runs initView and the
        // subclass hooks, which may already use it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        getTakePhoto().onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The instance is created once and reused; the proxy routes calls through the invoke
            // method below.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        //配置takephoto的压缩参数
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(1024000)
                .create(), true);
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Logs the compressed path of the single image in the result.
        Log.i("qwe", "takeSuccess：" + result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i("qwe", "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i("qwe", getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is stored, so onRequestPermissionsResult can resume the same call
        // after the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

}
