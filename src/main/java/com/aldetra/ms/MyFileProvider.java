package com.aldetra.ms;

import android.support.v4.content.FileProvider;

/**
 * The manifest's FileProvider, authority "com.aldetra.ms.fileprovider", for camera capture files.
 */
public class MyFileProvider extends FileProvider {
}
