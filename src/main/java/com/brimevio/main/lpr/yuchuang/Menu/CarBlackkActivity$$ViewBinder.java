/*
 * Connects the activity's six view fields to views found by id in the inflated layout, and routes
 * clicks on the tip layout to the activity's onViewClicked. bind must run after the layout is set,
 * because each lookup is required and fails when the id is absent. unbind clears the same six
 * fields to null so the views are no longer held.
 */
package com.brimevio.main.lpr.yuchuang.Menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.brimevio.main.lpr.R;

public class CarBlackkActivity$$ViewBinder<T extends CarBlackkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.id_empty, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mIdListview'");
    target.mIdListview = finder.castView(view, R.id.id_listview, "field 'mIdListview'");
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.id_tip_msg, "field 'mIdTipMsg'");
    target.mIdTipMsg = finder.castView(view, R.id.id_tip_msg, "field 'mIdTipMsg'");
    // Lookup and cast happen first so the click listener is attached to the same view stored in
    // mIdTipLayout; the debouncing listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.id_tip_layout, "field 'mIdTipLayout' and method 'onViewClicked'");
    target.mIdTipLayout = finder.castView(view, R.id.id_tip_layout, "field 'mIdTipLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so activity code that touches them afterwards would
    // throw.
    target.mIdTitleBar = null;
    target.mIdEmpty = null;
    target.mIdListview = null;
    target.mIdRemain = null;
    target.mIdTipMsg = null;
    target.mIdTipLayout = null;
  }
}
