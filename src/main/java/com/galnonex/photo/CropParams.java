/*
 * Every instance points at the same fixed file name in the cache folder, so each new picture
 * overwrites the last.
 */
package com.galnonex.photo;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Where the camera writes its picture: a file in the app's cache folder.
 */
public class CropParams {

	public Uri uri;

	public CropParams(Context context) {
		File dir = context.getExternalCacheDir();
		// getExternalCacheDir gives null when external storage is unavailable, hence the internal
		// cache as fallback.
		if (dir == null) {
			dir = context.getCacheDir();
		}
		uri = Uri.fromFile(new File(dir, "crop_cache_file.jpg"));
	}
}
