/*
 * Callbacks for a photo crop flow: it reads crop parameters and the host activity, then reports a
 * Uri, bytes with a string, a url, cancellation or failure.
 */
package com.galnonex.photo;

import android.app.Activity;
import android.net.Uri;

public interface CropHandler {

	public CropParams getCropParams();

	public Activity getContext();

	public void onPhotoCropped(Uri uri);

	public void onPhotoByte(byte[] data,String base64Image);
	
	public void onPhotoGrelly(String url);

	public void onCropCancel();

	public void onCropFailed(String message);
}
