/*
 * Connects Activity_RecedeQuery's views to its fields and handlers. The constructor fills title,
 * clientname, summoney and lv from source. It sends item clicks on lv to lvClick and debounced
 * clicks on searchclient and tx_back to their methods. unbind clears those fields and listeners
 * and throws if the binding was already cleared.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class Activity_RecedeQuery_ViewBinding<T extends Activity_RecedeQuery> implements Unbinder {
  protected T target;

  private View view2131230858;

  private View view2131230907;

  private View view2131230958;

  @UiThread
  public Activity_RecedeQuery_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    target.clientname = Utils.findRequiredViewAsType(source, R.id.clientname, "field 'clientname'", EditText.class);
    target.summoney = Utils.findRequiredViewAsType(source, R.id.summoney, "field 'summoney'", TextView.class);
    // lv is both a bound field and a listener host, so it is looked up once, cast to ListView for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'lvClick'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
    view2131230858 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is passed on. The row view and the id are dropped.
        target.lvClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchclient, "method 'searchclientClick'");
    view2131230907 = view;
    // A rapid second click is dropped, so a double tap runs searchclientClick once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.clientname = null;
    target.summoney = null;
    target.lv = null;

    ((AdapterView<?>) view2131230858).setOnItemClickListener(null);
    view2131230858 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;

    // Cleared last, which makes a later unbind fail at the null check.
    this.target = null;
  }
}
