/*
 * Inflates the share layout as the content in the super call, at full width and wrapped height,
 * then wires the three targets to one listener.
 */
package com.galnonex.view.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galnonex.activity.R;

/**
 * Bottom popup with the share targets weixin, weixin_ring and weibo; their clicks go to the
 * caller's listener.
 */
public class SharePopupWindow extends PopupWindow {

	public SharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		// The last argument makes the popup focusable, so it takes key events such as Back while
		// it is shown.
		super(context.getLayoutInflater().inflate(R.layout.layout_share_window, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View view = getContentView();
		// The listener receives the clicked view and can tell the targets apart by id; the popup
		// does not dismiss itself on a click.
		view.findViewById(R.id.weixin).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.weixin_ring).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.weibo).setOnClickListener(itemsOnClick);
		// A background lets a touch outside the popup dismiss it.
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
	}
}
