/*
 * Adds no behaviour to RelativeLayout; its three constructors pass straight through, so it can be
 * built in code or inflated from XML layouts.
 */
package com.seldazo.stitchandshare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EditToolbar extends RelativeLayout {

    public EditToolbar(Context context) {
        super(context);
    }

    public EditToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
