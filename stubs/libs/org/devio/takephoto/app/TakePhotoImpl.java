// Stand-in for TakePhoto (org.devio.takephoto): Android's camera and gallery intents, the chosen image copied (and compressed) to a file.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * showCompressDialog is ignored here, so no progress dialog appears, unlike the library, which can
 * show one while it compresses.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int RC_CAPTURE = 0x7a01;
    private static final int RC_GALLERY = 0x7a02;
    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private Uri cropUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
            cropUri = savedInstanceState.getParcelable("cropUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putParcelable("cropUri", cropUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        cropUri = null;
        capture(outPutUri);
    }

    @Override
    public void onPickFromGallery() {
        cropUri = null;
        gallery();
    }

    /** Cropping is not performed: the picked image is written to outPutUri. */
    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        cropUri = outPutUri;
        capture(outPutUri);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        // As with capture, options is ignored and nothing is cropped, unlike the library, which
        // crops the picked image.
        cropUri = outPutUri;
        gallery();
    }

    private void capture(Uri uri) {
        outPutUri = uri;
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), RC_CAPTURE);
    }

    private void gallery() {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), RC_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(null), "没有可用的相机或相册");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == RC_CAPTURE ? outPutUri : data == null ? null : data.getData();
        File out = cropUri != null && "file".equals(cropUri.getScheme()) ? new File(cropUri.getPath())
                : new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                raw.write(buffer, 0, n);
            }
            byte[] bytes = compress(raw.toByteArray());
            try (FileOutputStream os = new FileOutputStream(out)) {
                os.write(bytes);
            }
        } catch (IOException | RuntimeException e) {
            listener.takeFail(new TResult(null), "图片读取失败");
            return;
        }
        listener.takeSuccess(new TResult(new TImage(out.getPath())));
    }

    /** Re-encodes as JPEG at falling quality until the image fits the configured maximum size. */
    private byte[] compress(byte[] raw) throws IOException {
        if (compressConfig == null || raw.length <= compressConfig.getMaxSize()) {
            return raw;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.length);
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        ByteArrayOutputStream os;
        int quality = 90;
        do {
            os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            quality -= 10;
        } while (os.size() > compressConfig.getMaxSize() && quality > 0);
        return os.toByteArray();
    }
}
