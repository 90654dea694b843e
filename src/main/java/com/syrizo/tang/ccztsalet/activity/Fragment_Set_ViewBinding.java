/*
 * Binds the Fragment_Set layout to the fragment the way Butter Knife does. The constructor finds
 * the title and the four EditTexts, stores them in the fragment's fields, and routes taps on
 * deletecom, submit and tx_back to deletecomClick, submitClick and click_back. unbind nulls those
 * fields, detaches the three click listeners and clears target, so a second call throws.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class Fragment_Set_ViewBinding<T extends Fragment_Set> implements Unbinder {
  protected T target;

  private View deleteView;

  private View submitView;

  private View backView;

  @UiThread
  public Fragment_Set_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or its view is not of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    target.comname = Utils.findRequiredViewAsType(source, R.id.comname, "field 'comname'", EditText.class);
    target.comadress = Utils.findRequiredViewAsType(source, R.id.comadress, "field 'comadress'", EditText.class);
    target.comphone = Utils.findRequiredViewAsType(source, R.id.comphone, "field 'comphone'", EditText.class);
    target.bankid = Utils.findRequiredViewAsType(source, R.id.bankid, "field 'bankid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deletecom, "method 'deletecomClick'");
    deleteView = view;
    // Debouncing drops a click arriving before the previous one has been posted back, so rapid
    // repeated taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletecomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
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
    // A null target means unbind already ran, and calling it again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.comname = null;
    target.comadress = null;
    target.comphone = null;
    target.bankid = null;

    // Removing the listeners stops these views from calling into the fragment once the binding is
    // cleared.
    deleteView.setOnClickListener(null);
    deleteView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
