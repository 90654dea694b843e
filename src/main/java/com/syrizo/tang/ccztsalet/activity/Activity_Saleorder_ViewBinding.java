/*
 * Binds the views of an Activity_Saleorder screen. For each id it finds the view in source and
 * assigns it to the matching target field with a type check. For clickable views it also sets a
 * debounced listener that calls the target's handler. The views that got listeners are kept in
 * private fields, so unbind can strip the listeners and clear the target's view fields. Build it
 * on the UI thread once the layout exists, and call unbind at most once, because a second call
 * throws.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class Activity_Saleorder_ViewBinding<T extends Activity_Saleorder> implements Unbinder {
  /**
   * Null after unbind; unbind uses that to refuse to run twice.
   */
  protected T target;

  /**
   * Views whose listeners unbind must remove. Two of them, for btn_good and tx_back, are held only
   * here, because the activity keeps no field for them.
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

  @UiThread
  public Activity_Saleorder_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    View view;
    // Found once as a View and then cast for the field; the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tx_more, "field 'tx_more' and method 'tx_moreClick'");
    target.tx_more = Utils.castView(view, R.id.tx_more, "field 'tx_more'", TextView.class);
    txMoreView = view;
    // The debouncing listener ignores taps that arrive before the last accepted tap's re-enable
    // has run on the main thread, so a double tap on tx_more calls tx_moreClick once.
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
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_saveClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClick();
      }
    });
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", EditText.class);
    // lv is bound as a ListView, so the activity's lv field must be declared with a type that a
    // ListView can be assigned to.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // Method-only binding: the view is looked up just to attach its click listener, and no target
    // field is set.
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
    // A local copy of target, so the check and the clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's hold on the views of this layout.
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
    target.btn_save = null;
    target.beizhu = null;
    target.lv = null;

    // The listeners capture target, so removing them stops a view that outlives the binding from
    // reaching the activity.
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

    // From here on, any further unbind call throws at the check above.
    this.target = null;
  }
}
