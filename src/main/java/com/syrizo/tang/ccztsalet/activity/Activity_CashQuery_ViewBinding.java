/*
 * Connects an Activity_CashQuery to its layout. It looks up the title, keyword, total and list
 * views by id and stores them in the activity's fields. It then routes list taps to lvClick and
 * clicks on the search and back views to searchclientClick and click_back. Views that carry a
 * listener are kept in fields so unbind can detach them, and unbind then clears every binding.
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

public class Activity_CashQuery_ViewBinding<T extends Activity_CashQuery> implements Unbinder {
    protected T target;

    private View view2131230858;

    private View view2131230907;

    private View view2131230958;

    @UiThread
    public Activity_CashQuery_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so binding fails at once rather than later.
        target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
        target.clientname = Utils.findRequiredViewAsType(source, R.id.clientname, "field 'clientname'", EditText.class);
        target.summoney = Utils.findRequiredViewAsType(source, R.id.summoney, "field 'summoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'lvClick'");
        target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
        view2131230858 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the tapped position is forwarded; the row view and id are ignored.
                target.lvClick(p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchclient, "method 'searchclientClick'");
        view2131230907 = view;
        // DebouncingOnClickListener drops a further click that comes in before the current one has
        // been handled.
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
        // A second call finds target already null and throws, so unbind must run at most once.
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

        this.target = null;
    }
}
