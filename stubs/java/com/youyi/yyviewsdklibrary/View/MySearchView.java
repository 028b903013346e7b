// Stand-in for the YY view SDK (com.youyi.yyviewsdklibrary), which can't be had here:
// a search row whose children are 0 = EditText, 1 = "搜索" button.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MySearchView extends LinearLayout {
    public interface OnTextChangeListener {
        void change(String s);

        void onclick(String s);
    }

    private OnTextChangeListener listener;

    public MySearchView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(HORIZONTAL);
        EditText edit = new EditText(c);
        edit.setSingleLine(true);
        edit.setHint(attrs == null ? null : attrs.getAttributeValue(null, "hint"));
        TextView search = new TextView(c);
        search.setText("搜索");
        search.setPadding(30, 30, 30, 30);
        addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(search);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.change(s.toString());
            }
        });
        search.setOnClickListener(v -> { if (listener != null) listener.onclick(edit.getText().toString()); });
    }

    public void setOnTextChangeListener(OnTextChangeListener l) {
        listener = l;
    }
}
