/*
 * Binds Activity_SaleQuery's title, keyword field, total and order list, and routes clicks to its
 * handlers. unbind clears all of it once, then throws if called again.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class Activity_SaleQuery_ViewBinding<T extends Activity_SaleQuery> implements Unbinder {
  protected T target;

  private View lvView;

  private View searchclientView;

  private View txBackView;

  @UiThread
  public Activity_SaleQuery_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    target.clientname = Utils.findRequiredViewAsType(source, R.id.clientname, "field 'clientname'", EditText.class);
    target.summoney = Utils.findRequiredViewAsType(source, R.id.summoney, "field 'summoney'", TextView.class);
    // lv needs both a field and an item handler, so it is found once and cast to ListView for the
    // field.
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'lvClick'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
    // Kept for unbind. The item listener set next is a plain OnItemClickListener, not a debouncing
    // one, so every tap reaches lvClick; only the position is passed on and the row id is dropped.
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.lvClick(p2);
      }
    });
    // searchclient and tx_back are bound for clicks only; the target has no field for them.
    view = Utils.findRequiredView(source, R.id.searchclient, "method 'searchclientClick'");
    searchclientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchclientClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_back, "method 'click_back'");
    txBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_back();
      }
    });
  }

  /**
   * Subclasses overriding this must call it. lvView needs the AdapterView cast again to remove the
   * item listener, which captures target just as the click listeners do.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.clientname = null;
    target.summoney = null;
    target.lv = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
    searchclientView.setOnClickListener(null);
    searchclientView = null;
    txBackView.setOnClickListener(null);
    txBackView = null;

    this.target = null;
  }
}
