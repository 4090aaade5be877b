/*
 * Each updateApp call builds and shows a new dialog, so the context passed in must be one that can
 * show windows, such as an Activity.
 */
package com.galnonex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galnonex.tools.AppUpdateVO;

/**
 * Tells the user of a new version and its changes; on confirm opens its download address.
 */
public class UpdataManager {

	private final Context mContext;

	public UpdataManager(Context context) {
		mContext = context;
	}

	public void updateApp(final AppUpdateVO vo) {
		new AlertDialog.Builder(mContext)
				.setTitle("发现新版本 " + vo.getUpdate_version())
				.setMessage(vo.getUpdate_content())
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_VIEW lets whichever app handles the address open it; the negative
						// button has no listener and only closes the dialog.
						mContext.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(vo.getUpdate_address())));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
