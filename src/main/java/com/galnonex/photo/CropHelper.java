/*
 * Starts picture capture or selection, and turns the returned activity result into exactly one
 * CropHandler callback. handleResult acts only on request codes 128 and 127, so the intents from
 * buildCaptureIntent and buildGetGallery must be started with those codes. A camera result is
 * judged by whether a file exists at the CropParams uri, and a gallery result is read fully into
 * memory. decodeUriAsBitmap loads a picture as a Bitmap, and clearCachedCropFile removes a file
 * given by uri.
 */
package com.galnonex.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds the camera and gallery intents and hands their results to a CropHandler: a camera
 * picture (request 128) as the CropParams uri, a gallery picture (request 127) as bytes and Base64.
 */
public class CropHelper {

	private static final int REQUEST_GALLERY = 127;
	private static final int REQUEST_CAMERA = 128;

	public static Intent buildCaptureIntent(Uri uri) {
		// With EXTRA_OUTPUT set, the camera writes its picture to uri, and handleResult later
		// looks for the file at that path.
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
	}

	public static Intent buildGetGallery() {
		return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
	}

	public static boolean clearCachedCropFile(Uri uri) {
		// The uri's path is treated as a file path. The method returns false when there was no
		// file or the delete failed.
		File file = new File(uri.getPath());
		return file.exists() && file.delete();
	}

	public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
		// Any other request code is ignored without a callback.
		if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			handler.onCropCancel();
			return;
		}
		if (requestCode == REQUEST_CAMERA) {
			Uri uri = handler.getCropParams().uri;
			// Success is judged by whether the output file exists, not by the data intent.
			if (new File(uri.getPath()).exists()) {
				handler.onPhotoCropped(uri);
			} else {
				handler.onCropFailed("no picture taken");
			}
			return;
		}
		if (data == null || data.getData() == null) {
			handler.onCropFailed("no picture chosen");
			return;
		}
		try {
			// Reads the whole picture into memory. Base64 adds about a third, so a 3 MB picture
			// becomes about 4 MB of text, and Base64.DEFAULT also inserts line breaks.
			InputStream in = handler.getContext().getContentResolver().openInputStream(data.getData());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			try {
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			byte[] bytes = out.toByteArray();
			handler.onPhotoByte(bytes, Base64.encodeToString(bytes, Base64.DEFAULT));
		} catch (IOException e) {
			handler.onCropFailed(e.getMessage());
		}
	}

	public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Returns null when the uri cannot be opened. BitmapFactory.decodeStream also returns
			// null for data it cannot decode.
			return null;
		}
	}
}
