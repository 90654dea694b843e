/*
 * Connects Activity_QueryCashDetail's eight TextView fields and its two click handlers to the
 * inflated layout, and undoes that in unbind. The constructor finds each required view by id and
 * fails if one is absent. It hooks the blueprint and back views to blueprintClick and click_back
 * through debouncing listeners. Those two views are held here so unbind can remove their listeners
 * before nulling every field and the target.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class Activity_QueryCashDetail_ViewBinding<T extends Activity_QueryCashDetail> implements Unbinder {
  protected T target;

  private View blueprintView;

  private View backView;

  @UiThread
  public Activity_QueryCashDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    target.happendate = Utils.findRequiredViewAsType(source, R.id.happendate, "field 'happendate'", TextView.class);
    target.clientid = Utils.findRequiredViewAsType(source, R.id.clientid, "field 'clientid'", TextView.class);
    target.empid = Utils.findRequiredViewAsType(source, R.id.empid, "field 'empid'", TextView.class);
    target.modeid = Utils.findRequiredViewAsType(source, R.id.modeid, "field 'modeid'", TextView.class);
    target.hjine = Utils.findRequiredViewAsType(source, R.id.hjine, "field 'hjine'", TextView.class);
    target.jinej = Utils.findRequiredViewAsType(source, R.id.jinej, "field 'jinej'", TextView.class);
    target.tvnote = Utils.findRequiredViewAsType(source, R.id.tvnote, "field 'tvnote'", TextView.class);
    // These views exist only for their handlers, so they get no target field and are kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.blueprint, "method 'blueprintClick'");
    blueprintView = view;
    // The debouncing listener drops extra clicks until the current one is dispatched, so a double
    // tap starts the printing screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blueprintClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_back, "method 'click_back'");
    backView = view;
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
    // Unbinding twice throws, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.happendate = null;
    target.clientid = null;
    target.empid = null;
    target.modeid = null;
    target.hjine = null;
    target.jinej = null;
    target.tvnote = null;

    blueprintView.setOnClickListener(null);
    blueprintView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
