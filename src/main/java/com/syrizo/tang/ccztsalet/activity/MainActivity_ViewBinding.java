/*
 * ButterKnife binding for MainActivity. The constructor looks up the two text boxes and the check
 * box in source and stores them in the activity's fields. It then attaches debouncing click
 * listeners that forward clicks on the login and built-in-account views to loginClick and
 * expClick. unbind undoes all of this.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View btnLoginView;

  private View txExperView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or of another type, so the layout must
    // contain all of them.
    target.edit_uname = Utils.findRequiredViewAsType(source, R.id.edit_uname, "field 'edit_uname'", EditText.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    View view;
    // The clicked views are kept in fields only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'loginClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_exper, "method 'expClick'");
    txExperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_uname = null;
    target.edit_pwd = null;
    target.check = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txExperView.setOnClickListener(null);
    txExperView = null;

    this.target = null;
  }
}
