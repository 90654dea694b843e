/*
 * Binds the Fragment_Home layout to the fragment the way Butter Knife does. The constructor finds
 * each required view, stores title and grid_home in the fragment's fields, and routes grid item
 * taps to itemClicked and taps on btn_getData and tx_back to their handlers. unbind clears those
 * fields and listeners; a second unbind throws IllegalStateException.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class Fragment_Home_ViewBinding<T extends Fragment_Home> implements Unbinder {
  protected T target;

  private View gridHomeView;

  private View btnGetDataView;

  private View txBackView;

  @UiThread
  public Fragment_Home_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.grid_home, "field 'grid_home' and method 'itemClicked'");
    target.grid_home = Utils.castView(view, R.id.grid_home, "field 'grid_home'", GridView.class);
    gridHomeView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the tapped position p2 is forwarded; the view and row id are dropped.
        target.itemClicked(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getData, "method 'btn_getDataclick'");
    btnGetDataView = view;
    // DebouncingOnClickListener drops a click arriving before the previous one has been posted
    // back, so rapid repeated taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_getDataclick();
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

    target.title = null;
    target.grid_home = null;

    ((AdapterView<?>) gridHomeView).setOnItemClickListener(null);
    // The views are kept only so unbind can detach their listeners.
    gridHomeView = null;
    btnGetDataView.setOnClickListener(null);
    btnGetDataView = null;
    txBackView.setOnClickListener(null);
    txBackView = null;

    this.target = null;
  }
}
