/*
 * Binds an Activity_QueryDetail to its layout. The constructor looks up nine required views in
 * source and stores them in the target's fields. It then puts debounced click listeners on
 * blueprint and tx_back that call blueprintClick and click_back. unbind undoes all of this and can
 * succeed only once for each binding.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class Activity_QueryDetail_ViewBinding<T extends Activity_QueryDetail> implements Unbinder {
  /**
   * Set by the constructor and cleared last by unbind. A null value here is how unbind recognises
   * a second call.
   */
  protected T target;

  /**
   * Holds the blueprint view so unbind can take off the listener set on it. The next field keeps
   * the tx_back view for the same reason.
   */
  private View view2131230769;

  private View view2131230958;

  @UiThread
  public Activity_QueryDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when source has no view with the id or the view is of another
    // type, so a layout missing any of these ids fails at binding time.
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    target.happendate = Utils.findRequiredViewAsType(source, R.id.happendate, "field 'happendate'", TextView.class);
    target.clientid = Utils.findRequiredViewAsType(source, R.id.clientid, "field 'clientid'", TextView.class);
    target.empid = Utils.findRequiredViewAsType(source, R.id.empid, "field 'empid'", TextView.class);
    target.modeid = Utils.findRequiredViewAsType(source, R.id.modeid, "field 'modeid'", TextView.class);
    target.hjine = Utils.findRequiredViewAsType(source, R.id.hjine, "field 'hjine'", TextView.class);
    target.jinej = Utils.findRequiredViewAsType(source, R.id.jinej, "field 'jinej'", TextView.class);
    target.tvnote = Utils.findRequiredViewAsType(source, R.id.tvnote, "field 'tvnote'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.blueprint, "method 'blueprintClick'");
    view2131230769 = view;
    // The debounced listener drops a rapid second click, so a double tap calls blueprintClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blueprintClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_back, "method 'click_back'");
    view2131230958 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.happendate = null;
    target.clientid = null;
    target.empid = null;
    target.modeid = null;
    target.hjine = null;
    target.jinej = null;
    target.tvnote = null;
    target.lv = null;

    // Listeners come off before the references are dropped, so these views stop calling into the
    // target.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;

    this.target = null;
  }
}
