/*
 * Wires Activity_Recedeorder to its layout views and releases them later. The constructor looks up
 * every view by id under source and writes it into the target's field. Where a handler exists, it
 * also saves the view privately and gives it a debouncing listener that forwards to that handler.
 * unbind reverses this once; calling it again throws, since the first call leaves target null.
 * Unlike Activity_RecedeorderRecy_ViewBinding, lv here is a ListView and no coordinator layout is
 * bound.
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

public class Activity_Recedeorder_ViewBinding<T extends Activity_Recedeorder> implements Unbinder {
  /**
   * Holds the activity from construction until unbind sets it to null.
   */
  protected T target;

  /**
   * Kept only so unbind can reach each clickable view, even btn_good and tx_back, which the target
   * has no field for.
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
   * UI-thread only. Any id absent from source, or any view not of the stated class, makes Utils
   * throw IllegalStateException with the quoted description, so the layout must contain all of
   * these views.
   */
  @UiThread
  public Activity_Recedeorder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    // The view is found once as a plain View, cast for the tx_more field, and the same instance
    // takes the listener.
    view = Utils.findRequiredView(source, R.id.tx_more, "field 'tx_more' and method 'tx_moreClick'");
    target.tx_more = Utils.castView(view, R.id.tx_more, "field 'tx_more'", TextView.class);
    txMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tx_moreClick();
      }
    });
    target.tx_oderno = Utils.findRequiredViewAsType(source, R.id.tx_oderno, "field 'tx_oderno'", TextView.class);
    target.tx_stadmin = Utils.findRequiredViewAsType(source, R.id.tx_stadmin, "field 'tx_stadmin'", TextView.class);
    target.tx_sum = Utils.findRequiredViewAsType(source, R.id.tx_sum, "field 'tx_sum'", TextView.class);
    // Each button follows the same pattern: find it, cast it into the target's field, remember the
    // view and attach a debouncing listener. A second click that arrives before the main thread
    // re-enables clicks is dropped.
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
    // Fails with an exception unless the view with id lv is a ListView or a subclass of it. It
    // gets no listener, so unbind only nulls the field.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // Click-only lookups: btn_good and tx_back have handlers but no target field.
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
    // Reached on a second call, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // These private view fields were all set in the constructor, so none is null on the single
    // allowed pass.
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

    this.target = null;
  }
}
