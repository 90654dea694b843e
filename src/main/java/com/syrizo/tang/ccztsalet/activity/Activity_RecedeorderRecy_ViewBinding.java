/*
 * Attaches Activity_RecedeorderRecy to the views in source and later lets them go. The constructor
 * finds each view by id, assigns it to the matching field of target and, for clickable views,
 * keeps the view in a private field and sets a debouncing listener that calls the target's
 * handler. unbind undoes both steps and may run once, after the constructor, because it nulls
 * target and throws when called again. In this variant lv is a RecyclerView, and coordinatorLayout
 * is bound as well.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class Activity_RecedeorderRecy_ViewBinding<T extends Activity_RecedeorderRecy> implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Clickable views are held here so unbind can remove their listeners, including the two views
   * that have no field on the target.
   */
  private View txMoreView;

  private View btnDateView;

  private View btnStoreView;

  private View btnClientView;

  private View btnEmpView;

  private View btnMtypeView;

  private View btnMbankView;

  private View btnSaveView;

  private View btnGoodView;

  private View txBackView;

  /**
   * Runs on the UI thread. ButterKnife's Utils throws IllegalStateException, quoting the
   * description string, when an id is missing under source or the view is not of the expected
   * class. A layout edit that drops or retypes one of these views therefore fails here.
   */
  @UiThread
  public Activity_RecedeorderRecy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    // One lookup serves both the field and the click: the found View is cast for tx_more, and the
    // same object gets the listener.
    view = Utils.findRequiredView(source, R.id.tx_more, "field 'tx_more' and method 'tx_moreClick'");
    target.tx_more = Utils.castView(view, R.id.tx_more, "field 'tx_more'", TextView.class);
    txMoreView = view;
    // The debouncing listener drops a click that comes before the main thread re-enables clicks
    // after an earlier debounced one, so a fast double tap calls tx_moreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tx_moreClick();
      }
    });
    target.tx_oderno = Utils.findRequiredViewAsType(source, R.id.tx_oderno, "field 'tx_oderno'", TextView.class);
    target.tx_stadmin = Utils.findRequiredViewAsType(source, R.id.tx_stadmin, "field 'tx_stadmin'", TextView.class);
    target.tx_sum = Utils.findRequiredViewAsType(source, R.id.tx_sum, "field 'tx_sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'btn_date' and method 'btnDateClick'");
    target.btn_date = Utils.castView(view, R.id.btn_date, "field 'btn_date'", Button.class);
    btnDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_store, "field 'btn_store' and method 'btn_storeClick'");
    target.btn_store = Utils.castView(view, R.id.btn_store, "field 'btn_store'", Button.class);
    btnStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_storeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_client, "field 'btn_client' and method 'btnClientClick'");
    target.btn_client = Utils.castView(view, R.id.btn_client, "field 'btn_client'", Button.class);
    btnClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClientClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emp, "field 'btn_emp' and method 'btn_empClick'");
    target.btn_emp = Utils.castView(view, R.id.btn_emp, "field 'btn_emp'", Button.class);
    btnEmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_empClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mtype, "field 'btn_mtype' and method 'btn_mtypeClick'");
    target.btn_mtype = Utils.castView(view, R.id.btn_mtype, "field 'btn_mtype'", Button.class);
    btnMtypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_mtypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mbank, "field 'btn_mbank' and method 'btn_mbankClick'");
    target.btn_mbank = Utils.castView(view, R.id.btn_mbank, "field 'btn_mbank'", Button.class);
    btnMbankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_mbankClick();
      }
    });
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_saveClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClick();
      }
    });
    // The view with id lv must be a RecyclerView or a subclass, or this lookup throws. Like
    // beizhu, it gets no listener, so unbind only nulls the field.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    // btn_good and tx_back are found for their clicks only; the target gets no field for either.
    view = Utils.findRequiredView(source, R.id.btn_good, "method 'btn_goodClick'");
    btnGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_goodClick();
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coordinatorLayout = null;
    target.title = null;
    target.tx_more = null;
    target.tx_oderno = null;
    target.tx_stadmin = null;
    target.tx_sum = null;
    target.btn_date = null;
    target.btn_store = null;
    target.btn_client = null;
    target.btn_emp = null;
    target.btn_mtype = null;
    target.btn_mbank = null;
    target.beizhu = null;
    target.btn_save = null;
    target.lv = null;

    // Each of these view fields was set by the constructor, and the check above stops a second
    // pass, so none is null here.
    txMoreView.setOnClickListener(null);
    txMoreView = null;
    btnDateView.setOnClickListener(null);
    btnDateView = null;
    btnStoreView.setOnClickListener(null);
    btnStoreView = null;
    btnClientView.setOnClickListener(null);
    btnClientView = null;
    btnEmpView.setOnClickListener(null);
    btnEmpView = null;
    btnMtypeView.setOnClickListener(null);
    btnMtypeView = null;
    btnMbankView.setOnClickListener(null);
    btnMbankView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnGoodView.setOnClickListener(null);
    btnGoodView = null;
    txBackView.setOnClickListener(null);
    txBackView = null;

    // Nulling target last is what turns a repeated call into the exception above.
    this.target = null;
  }
}
