// Stand-in for TakePhoto (org.devio.takephoto.permission): asks Android for the camera/storage permissions a pick needs.
package org.devio.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private static final int REQUEST_CODE = 0x7a10;

    public enum TPermissionType {GRANTED, DENIED, WAIT, NOT_NEED}

    /** NOT_NEED for calls that pick nothing; otherwise GRANTED, or WAIT after asking for what is missing. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String name = method.getName();
        if (!name.startsWith("onPickFrom")) {
            return TPermissionType.NOT_NEED;
        }
        List<String> needed = new ArrayList<>();
        if (name.startsWith("onPickFromCapture")) {
            needed.add(Manifest.permission.CAMERA);
        }
        // Scoped storage (API 29+) needs no storage permission for these files.
        if (Build.VERSION.SDK_INT < 29) {
            needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        // Any refusal gives DENIED in this stub, while the library also reports a refused camera
        // or refused storage alone as ONLY_CAMERA_DENIED or ONLY_STORAGE_DENIED.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    /** Runs the held-back call once granted; tells the listener when denied. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                // This stub rethrows the failure, while the library reports it through takeFail.
                throw new IllegalStateException(e);
            }
        } else if (type == TPermissionType.DENIED) {
            // This stub only tells the listener, while the library also shows the message as a
            // Toast.
            listener.takeFail(new TResult(null), "没有相机或存储权限，无法选择图片");
        }
    }
}
