/*
 * Connects Fragment_Delete to its layout. The constructor finds the title, the list and the back
 * button in source, stores the first two in the fragment's fields, and routes list item clicks to
 * itemClicked and back clicks to click_back. unbind reverses all of this and clears target, so a
 * second call throws IllegalStateException.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class Fragment_Delete_ViewBinding<T extends Fragment_Delete> implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  protected T target;

  /**
   * Kept so unbind can remove the item listener set on it.
   */
  private View itemClickView;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View backClickView;

  @UiThread
  public Fragment_Delete_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'itemClicked'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
    itemClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // Only the row position p2 is passed on.
        target.itemClicked(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_back, "method 'click_back'");
    backClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too quickly, so a double
    // tap calls click_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.lv = null;

    ((AdapterView<?>) itemClickView).setOnItemClickListener(null);
    itemClickView = null;

    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
