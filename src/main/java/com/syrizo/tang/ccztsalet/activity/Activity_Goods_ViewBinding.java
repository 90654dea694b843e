/*
 * Connects Activity_Goods's annotated fields and click handlers to the views of its layout using
 * ButterKnife. The constructor finds each required view in source and assigns it to the activity's
 * title, clientname, lv, tijiao and qx fields. It also attaches debouncing click listeners that
 * call tijiaoClick, qxClick, searchclientClick and click_back. The views given listeners are kept
 * in private fields so unbind can detach them, and unbind then nulls the activity's fields and the
 * target.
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

public class Activity_Goods_ViewBinding<T extends Activity_Goods> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * These four fields hold the views that received click listeners, kept only so unbind can remove
   * them.
   */
  private View view2131230944;

  private View view2131230883;

  private View view2131230907;

  private View view2131230958;

  @UiThread
  public Activity_Goods_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    target.clientname = Utils.findRequiredViewAsType(source, R.id.clientname, "field 'clientname'", EditText.class);
    // The list view is bound only as a field here; row taps and checkbox changes are handled
    // inside the activity's adapter.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tijiao, "field 'tijiao' and method 'tijiaoClick'");
    target.tijiao = Utils.castView(view, R.id.tijiao, "field 'tijiao'", Button.class);
    view2131230944 = view;
    // A click arriving while an earlier debounced click is still pending is ignored, so a double
    // tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tijiaoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qx, "field 'qx' and method 'qxClick'");
    target.qx = Utils.castView(view, R.id.qx, "field 'qx'", Button.class);
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qxClick();
      }
    });
    // The search button and back text have handlers but no activity fields.
    view = Utils.findRequiredView(source, R.id.searchclient, "method 'searchclientClick'");
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchclientClick();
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
    // A second unbind throws instead of failing on the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the bound views.
    target.title = null;
    target.clientname = null;
    target.lv = null;
    target.tijiao = null;
    target.qx = null;

    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;

    this.target = null;
  }
}
