/*
 * Connects Activity_clientcashorder's annotated fields and click methods to the views in a layout.
 * The constructor looks up each view in source, casts it to the declared type and assigns it into
 * the target's field. Views that have a click method get a DebouncingOnClickListener that calls
 * that method on the target. Each such view is also kept in a private field so that unbind can
 * later detach its listener. unbind clears every target field and listener and then drops the
 * target, so a second call throws.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

/**
 * The type parameter lets the same binding serve subclasses of Activity_clientcashorder.
 */
public class Activity_clientcashorder_ViewBinding<T extends Activity_clientcashorder> implements Unbinder {
  protected T target;

  /**
   * The view fields hold the clickable views only so that unbind can remove their listeners; names
   * are kept as they stand.
   */
  private View view2131230960;

  private View view2131230773;

  private View view2131230772;

  private View view2131230774;

  private View view2131230779;

  private View view2131230778;

  private View view2131230780;

  private View view2131230958;

  /**
   * findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is missing
   * from source, using the quoted description in the message, so every bound id must exist in the
   * layout.
   */
  @UiThread
  public Activity_clientcashorder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    // Views that are both fields and click targets are looked up once, cast into the field, kept
    // for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tx_more, "field 'tx_more' and method 'tx_moreClick'");
    target.tx_more = Utils.castView(view, R.id.tx_more, "field 'tx_more'", TextView.class);
    view2131230960 = view;
    // The DebouncingOnClickListener ignores a repeat click that arrives before the previous one
    // has been handled, so a quick double tap runs the click method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tx_moreClick();
      }
    });
    target.tx_oderno = Utils.findRequiredViewAsType(source, R.id.tx_oderno, "field 'tx_oderno'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'btn_date' and method 'btnDateClick'");
    target.btn_date = Utils.castView(view, R.id.btn_date, "field 'btn_date'", Button.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_client, "field 'btn_client' and method 'btnClientClick'");
    target.btn_client = Utils.castView(view, R.id.btn_client, "field 'btn_client'", Button.class);
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClientClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emp, "field 'btn_emp' and method 'btn_empClick'");
    target.btn_emp = Utils.castView(view, R.id.btn_emp, "field 'btn_emp'", Button.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_empClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mtype, "field 'btn_mtype' and method 'btn_mtypeClick'");
    target.btn_mtype = Utils.castView(view, R.id.btn_mtype, "field 'btn_mtype'", Button.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_mtypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mbank, "field 'btn_mbank' and method 'btn_mbankClick'");
    target.btn_mbank = Utils.castView(view, R.id.btn_mbank, "field 'btn_mbank'", Button.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_mbankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_saveClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_saveClick();
      }
    });
    target.beizhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", EditText.class);
    // tx_back has no field in the activity, so only its click listener is attached and kept.
    view = Utils.findRequiredView(source, R.id.tx_back, "method 'click_back'");
    view2131230958 = view;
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
    // The null target marks a binding that has already been cleared, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views held by the activity; the kept views then lose their
    // listeners so that they no longer point back to the target.
    target.title = null;
    target.tx_more = null;
    target.tx_oderno = null;
    target.et_money = null;
    target.btn_date = null;
    target.btn_client = null;
    target.btn_emp = null;
    target.btn_mtype = null;
    target.btn_mbank = null;
    target.btn_save = null;
    target.beizhu = null;

    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;

    this.target = null;
  }
}
