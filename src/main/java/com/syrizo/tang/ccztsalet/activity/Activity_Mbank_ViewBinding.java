/*
 * Wires Activity_Mbank's annotated fields and handlers to the inflated layout and tears them down
 * again. The constructor looks up each required view by id and casts it into the target field. It
 * attaches listeners that forward item taps to lvClick and clicks to tijiaoClick, qxClick and
 * click_back. The views are also kept in private fields so unbind can detach those listeners
 * later; after unbind the target's view fields are null.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class Activity_Mbank_ViewBinding<T extends Activity_Mbank> implements Unbinder {
  protected T target;

  private View lvView;

  private View tijiaoView;

  private View qxView;

  private View backView;

  @UiThread
  public Activity_Mbank_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    // The list view backs both a field and an item handler, so it is fetched once and reused for
    // the cast and the listener. Only the tapped position is forwarded to lvClick.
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
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap runs the handler once.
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
    // The back view has a handler but no field, so only the listener and the held reference are
    // set.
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
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.lv = null;
    target.tijiao = null;
    target.qx = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
    tijiaoView.setOnClickListener(null);
    tijiaoView = null;
    qxView.setOnClickListener(null);
    qxView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
