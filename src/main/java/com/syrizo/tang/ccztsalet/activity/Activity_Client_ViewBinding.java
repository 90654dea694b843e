/*
 * Connects an Activity_Client to its layout. It looks up the title, keyword, list, submit and
 * cancel views by id and stores them in the activity's fields. It then routes list taps to
 * lvClick, and clicks on submit, cancel, search and back to tijiaoClick, qxClick,
 * searchclientClick and click_back. Each view given a listener is kept in a field so unbind can
 * detach it; unbind then nulls the activity's view fields and its own target.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrizo.tang.ccztsalet.R;

public class Activity_Client_ViewBinding<T extends Activity_Client> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null target marks the bindings as already
     * released.
     */
    protected T target;

    private View view2131230858;

    private View view2131230944;

    private View view2131230883;

    private View view2131230907;

    private View view2131230958;

    @UiThread
    public Activity_Client_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from the layout or the view is of
        // another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'title'", TextView.class);
        target.clientname = Utils.findRequiredViewAsType(source, R.id.clientname, "field 'clientname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'lvClick'");
        target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
        view2131230858 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the tapped position is passed on, and lvClick uses it as an index into
                // listData.
                target.lvClick(p2);
            }
        });
        // The submit view is both stored as a field, so onCreate can hide it, and given a click
        // handler.
        view = Utils.findRequiredView(source, R.id.tijiao, "field 'tijiao' and method 'tijiaoClick'");
        target.tijiao = Utils.castView(view, R.id.tijiao, "field 'tijiao'", Button.class);
        view2131230944 = view;
        // DebouncingOnClickListener drops a further click that arrives while the previous one is
        // still being dispatched.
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
        // A second call finds target already null and throws, so unbind must run at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.clientname = null;
        target.lv = null;
        // The button fields are nulled along with the other view fields, so the activity must not
        // touch them after unbind.
        target.tijiao = null;
        target.qx = null;

        ((AdapterView<?>) view2131230858).setOnItemClickListener(null);
        view2131230858 = null;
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
