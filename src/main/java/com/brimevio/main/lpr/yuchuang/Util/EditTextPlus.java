package com.brimevio.main.lpr.yuchuang.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input field of the plate, room and phone forms.
 */
public class EditTextPlus extends EditText {

    /**
     * Only the XML inflation constructor exists, so this view is built from layouts, not from code
     * with a Context alone.
     */
    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
