/*
 * Hides the content child once the layout has inflated. It then toggles that child on each header
 * tap by reading its current visibility, so the toggle and collapseDismiss stay in step without a
 * stored flag.
 */
package com.galnonex.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header and whose second child is content that starts
 * hidden; a tap on the header shows or hides the content.
 */
public class ExpandableLayout extends LinearLayout {

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Needs at least two inflated children. Index 0 is the header and index 1 the content; any
		// further children are left as they are.
		final View content = getChildAt(1);
		content.setVisibility(View.GONE);
		getChildAt(0).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				content.setVisibility(content.getVisibility() == View.VISIBLE ? View.GONE
						: View.VISIBLE);
			}
		});
	}

	/** Hides the content. */
	public void collapseDismiss() {
		// Only the visibility changes, so the next header tap reads GONE and shows the content
		// again.
		getChildAt(1).setVisibility(View.GONE);
	}
}
