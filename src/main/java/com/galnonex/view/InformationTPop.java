/*
 * Wraps a custom AlertDialog showing a type line, a title and two buttons. The constructor shows
 * it at once, then callers fill the texts, attach click listeners, and call dismiss, because back
 * and outside touches cannot close it.
 */
package com.galnonex.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galnonex.activity.R;

public class InformationTPop {
    public AlertDialog ad;
    public Context context;
    private TextView mType;
    private TextView mTitle;
    private Button mDelect,mCancel;
    public InformationTPop(Context context) {
        this.context = context;
        ad = new AlertDialog.Builder(context).create();
        ad.setCanceledOnTouchOutside(false);
        ad.setCancelable(false);
        // The dialog is shown before its window content is replaced, so the custom layout set next
        // is what appears.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.twos_format_w);
        mType = (TextView) window.findViewById(R.id.type);
        mTitle = (TextView)window.findViewById(R.id.title);
        mDelect = (Button)window.findViewById(R.id.delete);
        mCancel = (Button)window.findViewById(R.id.cancel);
    }

    public void setData(String text){
        mType.setText(text);
    }

    public void setTitle(String text){
        mTitle.setText(text);
    }

    /**
     * The positive button is the view with id delete; clicking it only runs the given listener and
     * does not dismiss the dialog.
     */
    public void setPositiveButton(String text, View.OnClickListener listener){
        mDelect.setText(text);
        mDelect.setOnClickListener(listener);
    }

    public void setNegativeButton(String text,View.OnClickListener listener){
        mCancel.setText(text);
        mCancel.setOnClickListener(listener);
    }

    public void dismiss(){
        ad.dismiss();
    }

}
