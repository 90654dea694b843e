/*
 * Connects an Activity_Store instance to its layout. It finds the title, search box, list, submit
 * and clear views by id, assigns them to the activity's fields, and routes list taps and button
 * clicks to the activity's handlers. Each view with a listener is also kept here, so unbind can
 * detach the listeners and null the fields. unbind works once, after which the binding is spent.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class Activity_Store_ViewBinding<T extends Activity_Store> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind. searchclientView and txBackView have no matching target field.
   */
  private View lvView;

  private View tijiaoView;

  private View qxView;

  private View searchclientView;

  private View txBackView;

  @UiThread
  public Activity_Store_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    target.clientname = Utils.findRequiredViewAsType(source, R.id.clientname, "field 'clientname'", EditText.class);
    View view;
    // The list is both a field and a tap source. Item taps pass only the position to lvClick and
    // drop the view and id.
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'lvClick'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.lvClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tijiao, "field 'tijiao' and method 'tijiaoClick'");
    target.tijiao = Utils.castView(view, R.id.tijiao, "field 'tijiao'", Button.class);
    tijiaoView = view;
    // Debounced, so a quick double tap on submit calls tijiaoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tijiaoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qx, "field 'qx' and method 'qxClick'");
    target.qx = Utils.castView(view, R.id.qx, "field 'qx'", Button.class);
    qxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qxClick();
      }
    });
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.clientname = null;
    target.lv = null;
    target.tijiao = null;
    target.qx = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
    tijiaoView.setOnClickListener(null);
    tijiaoView = null;
    qxView.setOnClickListener(null);
    qxView = null;
    searchclientView.setOnClickListener(null);
    searchclientView = null;
    txBackView.setOnClickListener(null);
    txBackView = null;

    this.target = null;
  }
}
