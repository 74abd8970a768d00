/*
 * Shows a yes/no question with the Sure_dialog style: callers set the text with setContent and
 * attach click listeners to the accept and refuse buttons of dialoglayout.
 */
package com.u3d.slingskiing.unityAndroid.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.u3d.slingskiing.lib.R;

/**
 * A yes/no question. The dialog never dismisses itself; the listeners have to do that.
 */
public class SureDialog extends Dialog {
    private TextView mContenttv;
    private Button positiveButton, negativeButton;

    public SureDialog(Context context, int btnID) {
        super(context, R.style.Sure_dialog);
        // The three lookups below search this layout, so it has to be set before them.
        setContentView(R.layout.dialoglayout);
        mContenttv = (TextView) findViewById(R.id.tv_title);
        positiveButton = (Button) findViewById(R.id.acceptbtn);
        negativeButton = (Button) findViewById(R.id.refusebtn);
    }

    public void setContent(String s) {
        mContenttv.setText(s);
    }

    /**
     * A later call replaces the earlier listener on the accept button.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}
