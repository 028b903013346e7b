// Stand-in for the YY view SDK (com.youyi.yyviewsdklibrary), which can't be had here:
// a title bar whose children are 0 = back "返回", 1 = title, 2 = menu "更多".
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }

    private final TextView title;
    private final TextView menu;
    private onItemClickListener listener;

    public TitleBarView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView back = text(c, "返回");
        title = text(c, attrs == null ? null : attrs.getAttributeValue(null, "title"));
        title.setGravity(Gravity.CENTER);
        menu = text(c, "更多");
        addView(back);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(menu);
        showIvMenu(attrs != null && attrs.getAttributeBooleanValue(null, "showMenu", false));
        back.setOnClickListener(v -> { if (listener != null) listener.onBackClick(v); });
        title.setOnClickListener(v -> { if (listener != null) listener.onTitleClick(v); });
        menu.setOnClickListener(v -> { if (listener != null) listener.onMenuClick(v); });
    }

    private static TextView text(Context c, String s) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setPadding(30, 30, 30, 30);
        return t;
    }

    public void setOnItemClickListener(onItemClickListener l) {
        listener = l;
    }

    public void setTitle(String s) {
        title.setText(s);
    }

    public void showIvMenu(boolean show) {
        menu.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBg(int color) {
        setBackgroundColor(color);
    }
}
