// Stand-in for the YY view SDK (com.youyi.yyviewsdklibrary), which can't be had here:
// a settings row whose children are 0 = name label, 1 = Switch.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {
    public interface onItemClickListener {
        void onItemClick(View v);

        void onChecked(boolean b);
    }

    private final Switch sw;
    private onItemClickListener listener;
    private boolean quiet;

    public MyNameDetailView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(30, 30, 30, 30);
        TextView name = new TextView(c);
        name.setText(attrs == null ? null : attrs.getAttributeValue(null, "name"));
        sw = new Switch(c);
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(sw);
        setOnClickListener(v -> { if (listener != null) listener.onItemClick(v); });
        sw.setOnCheckedChangeListener((b, checked) -> { if (!quiet && listener != null) listener.onChecked(checked); });
    }

    public void setOnItemClickListener(onItemClickListener l) {
        listener = l;
    }

    // Sets the switch without reporting it through onChecked.
    public void setChecked(boolean b) {
        quiet = true;
        sw.setChecked(b);
        quiet = false;
    }
}
