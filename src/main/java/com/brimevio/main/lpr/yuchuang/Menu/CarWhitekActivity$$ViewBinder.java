/*
 * Binds the activity's six view fields to their layout views by id, sends clicks on the tip layout
 * to the activity's onViewClicked, and clears those same fields on unbind. bind has to run before
 * the activity uses any of these fields. Because findRequiredView is used, a missing id fails
 * while binding rather than at a later use.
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

public class CarWhitekActivity$$ViewBinder<T extends CarWhitekActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id in source and casts it into the matching target field.
   * The description string is what the error names if that view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.id_tip_layout, "field 'mIdTipLayout' and method 'onViewClicked'");
    target.mIdTipLayout = finder.castView(view, R.id.id_tip_layout, "field 'mIdTipLayout'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a burst of
    // taps leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity stops referring to those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdEmpty = null;
    target.mIdListview = null;
    target.mIdRemain = null;
    target.mIdTipMsg = null;
    target.mIdTipLayout = null;
  }
}
