/*
 * A dialog whose texts and options can be set before or after it is shown. Each setter stores its
 * value in a field and, once onCreate has found the views, also pushes it to the view. onCreate
 * then replays every stored value, so calls made before show() are not lost. Both buttons lead to
 * onClick, which picks the confirm or cancel listener by view id.
 */
package com.galnonex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnonex.activity.R;

/**
 * A plain alert dialog: title, optional content, a progress bar for PROGRESS_TYPE, and
 * confirm/cancel buttons. A button without a click listener dismisses the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

	/**
	 * Only this type changes the layout; any other value shows the confirm button and hides the
	 * bar.
	 */
	private static final int PROGRESS_TYPE = 5;

	private final int mAlertType;
	private String mTitleText;
	private String mContentText;
	private String mConfirmText;
	private String mCancelText;
	private boolean mShowCancel;
	private TextView mTitleTextView;
	private TextView mContentTextView;
	private ProgressBar mProgressBar;
	private Button mConfirmButton;
	private Button mCancelButton;
	private final ProgressHelper mProgressHelper = new ProgressHelper();
	private OnSweetClickListener mConfirmClickListener;
	private OnSweetClickListener mCancelClickListener;

	public interface OnSweetClickListener {
		void onClick(SweetAlertDialog sweetAlertDialog);
	}

	/** Holds the progress bar's colour until the bar exists. */
	public class ProgressHelper {
		/**
		 * Null means no colour was set, and the bar keeps its own colour.
		 */
		private Integer mBarColor;

		public void setBarColor(int color) {
			// Read only in onCreate, so a colour set after the dialog has been created does not
			// reach the bar.
			mBarColor = color;
		}
	}

	public SweetAlertDialog(Context context, int alertType) {
		super(context);
		mAlertType = alertType;
		// Default button texts come from resources; setConfirmText or setCancelText called before
		// show replaces them.
		mConfirmText = context.getString(R.string.dialog_ok);
		mCancelText = context.getString(R.string.dialog_cancel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which fixes the window's features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alert_dialog);
		mTitleTextView = (TextView) findViewById(R.id.title_text);
		mContentTextView = (TextView) findViewById(R.id.content_text);
		mProgressBar = (ProgressBar) findViewById(R.id.progressWheel);
		mConfirmButton = (Button) findViewById(R.id.confirm_button);
		mCancelButton = (Button) findViewById(R.id.cancel_button);
		mConfirmButton.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);
		if (mProgressHelper.mBarColor != null) {
			mProgressBar.getIndeterminateDrawable().setColorFilter(mProgressHelper.mBarColor, PorterDuff.Mode.SRC_IN);
		}
		setTitleText(mTitleText);
		setContentText(mContentText);
		setConfirmText(mConfirmText);
		setCancelText(mCancelText);
		// Runs after the texts and also applies mShowCancel to the cancel button.
		changeAlertType(mAlertType);
	}

	/** Applies the type: the progress type shows the bar and hides the confirm button. */
	public void changeAlertType(int alertType) {
		// This needs the views, so it can only be called once the dialog has been created; for
		// example, changeAlertType(5) shows the bar and hides confirm.
		boolean progress = alertType == PROGRESS_TYPE;
		mProgressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
		mConfirmButton.setVisibility(progress ? View.GONE : View.VISIBLE);
		mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
	}

	public SweetAlertDialog setTitleText(String text) {
		mTitleText = text;
		if (mTitleTextView != null) {
			mTitleTextView.setText(text);
		}
		return this;
	}

	public SweetAlertDialog setContentText(String text) {
		mContentText = text;
		if (mContentTextView != null) {
			mContentTextView.setText(text);
			// A null text hides the content line; an empty string still shows it.
			mContentTextView.setVisibility(text != null ? View.VISIBLE : View.GONE);
		}
		return this;
	}

	public SweetAlertDialog setConfirmText(String text) {
		mConfirmText = text;
		if (mConfirmButton != null) {
			mConfirmButton.setText(text);
		}
		return this;
	}

	public SweetAlertDialog setCancelText(String text) {
		mCancelText = text;
		if (mCancelButton != null) {
			mCancelButton.setText(text);
		}
		return this;
	}

	public SweetAlertDialog showCancelButton(boolean show) {
		mShowCancel = show;
		if (mCancelButton != null) {
			mCancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
		}
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
		mConfirmClickListener = listener;
		return this;
	}

	public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
		mCancelClickListener = listener;
		return this;
	}

	public ProgressHelper getProgressHelper() {
		return mProgressHelper;
	}

	@Override
	public void onClick(View v) {
		// Any view other than the confirm button counts as cancel.
		OnSweetClickListener listener = v.getId() == R.id.confirm_button ? mConfirmClickListener
				: mCancelClickListener;
		if (listener != null) {
			listener.onClick(this);
		} else {
			// Without a listener the click just closes the dialog; with one, closing is left to
			// the listener.
			dismiss();
		}
	}
}
