/*
 * Shows the same order-line maps in a RecyclerView. Each item is a horizontally scrollable row
 * that is stretched to at least the screen width. Taps on price, quantity and unit only pass the
 * bound position to the optional listeners, so repricing is left to the host. The remove action
 * asks for confirmation in a Snackbar on the given CoordinatorLayout; on confirm it removes the
 * map from the caller's list, refreshes, and calls the change listener. updateD and getSum change
 * and total the shared list.
 */
package com.syrizo.tang.ccztsalet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.utils.SnackbarUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class ClientOrderAdapterRecy extends RecyclerView.Adapter<ClientOrderAdapterRecy.MyViewHolder> {
    private Onc onc;

    private ClientOrderAdapterRecy.OnCarItemNumListener mOnNumSelected;
    private ClientOrderAdapterRecy.OnCarItemNumListenerD mOnNumSelectedD;
    private ClientOrderAdapterRecy.OnCarItemNumListenerG mOnNumSelectedG;
    List<Map<String, String>> mapList;
    CoordinatorLayout coordinatorLayout;
    Context context;
    private Spinne spinne;
    MyViewHolder vh;

    private ClientOrderAdapterRecy.OnChangeListenter onChangeListenter;

    public ClientOrderAdapterRecy(CoordinatorLayout coordinatorLayout, Context context, List<Map<String, String>> mapList, Onc onc, Spinne spinne) {
        super();
        this.coordinatorLayout = coordinatorLayout;
        this.context = context;
        this.onc = onc;
        this.spinne = spinne;
        this.mapList = mapList;
    }

    /**
     * Inflates against the parent without attaching, so the parent's layout params apply. Each new
     * holder also records the current screen width in pixels for binding.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.clientorderitem_recy, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenwidth = outMetrics.widthPixels;

        return holder;
    }

    /**
     * Stays 0 until the first holder is created; binding always follows creation, so it is set
     * before onBindViewHolder reads it.
     */
    int screenwidth;
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Map<String, String> map = mapList.get(position);
        // The item root is a HorizontalScrollView. A recycled row may still be scrolled sideways
        // from its previous item, so any offset is reset to the left edge before the new data is
        // shown.
        if (holder.itemView.getScrollX() != 0) {
            ((HorizontalScrollView) holder.itemView).fullScroll(HorizontalScrollView.FOCUS_UP);
        }
        // Makes the inner layout at least as wide as the screen, so narrow rows fill the width and
        // only wider content scrolls.
        holder.ll.setMinimumWidth(screenwidth);
        holder.Goodsno.setText(map.get("GoodsNo"));
        holder.Goodsname.setText(map.get("GoodsName"));
        holder.Madein.setText(map.get("MadeIn"));
        holder.Desc.setText(map.get("Desc1"));
        holder.Goodsunit.setText(map.get("Unit"));
        holder.Price.setText(map.get("Price"));
        // Each tap listener captures the position of this bind, and a null listener makes the tap
        // do nothing.
        holder.Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnNumSelected != null)
                    mOnNumSelected.OnClick(position);
            }
        });
        holder.Quantity.setText(map.get("Quantity"));
        holder.Quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnNumSelectedD != null)
                    mOnNumSelectedD.OnClick(position);
            }
        });

        holder.Goodsunit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnNumSelectedG != null)
                    mOnNumSelectedG.OnClick(position);
            }
        });
        BigDecimal bd = new BigDecimal(Double.valueOf(map.get("Price")) * 1);

        holder.Sumprice.setText(map.get("Sumprice"));
        // Nothing is removed when the remove view is tapped; removal waits for the Snackbar's
        // confirm action.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SnackbarUtil.LongSnackbar(coordinatorLayout, "确定删除吗？", 3)
                        .setAction("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is the index from the last bind. Removing a row and
                                // calling notifyDataSetChanged rebinds every row, so the later
                                // indices stay correct.
                                delete(position);
                                notifyDataSetChanged();
                                // Called without a null check, so setOnChangeListenter must run
                                // first.
                                onChangeListenter.onChange(position);
                            }
                        })
                        .setActionTextColor(Color.WHITE)
                        .show();

            }
        });
    }

    public void setOnNumListener(ClientOrderAdapterRecy.OnCarItemNumListener onNumListenerHandel) {
        this.mOnNumSelected = onNumListenerHandel;
    }

    public void setOnNumListenerD(ClientOrderAdapterRecy.OnCarItemNumListenerD onNumListenerHandelD) {
        this.mOnNumSelectedD = onNumListenerHandelD;
    }

    public void setOnNumListenerG(ClientOrderAdapterRecy.OnCarItemNumListenerG onNumListenerHandelG) {
        this.mOnNumSelectedG = onNumListenerHandelG;
    }

    // 删除mAmpList对应的数据
    public void delete(int position) {
        // Removes by index, so every later entry moves down by one; it does not notify, so the
        // caller refreshes.
        mapList.remove(position);

    }

    /**
     * Adds each Sumprice after rounding it to two places half up; an empty list gives 0.0, and a
     * missing or non-numeric value throws NumberFormatException.
     */
    public double getSum() {
        double sum = 0.0;
        for (int i = 0; i < mapList.size(); i++) {
            Map<String, String> map = mapList.get(i);
            double d = Double.valueOf(String.valueOf(map.get("Sumprice")));
            BigDecimal bec = BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP);
            sum += bec.doubleValue();
        }
        return sum;
    }

    @Override
    public int getItemCount() {
        return mapList.size();
    }

    /**
     * Looks up the row views once per created holder; here remove is a TextView with its own id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Goodsno;
        public TextView Goodsname;
        public TextView Madein;
        public TextView Desc;
        public TextView Goodsunit;
        public TextView Price;
        public TextView Quantity;
        public TextView Sumprice;
        private TextView remove;
        private LinearLayout ll;

        public MyViewHolder(View view) {
            super(view);
            Goodsno = view.findViewById(R.id.Goodsno);
            Goodsname = view.findViewById(R.id.Goodsname);
            Madein = view.findViewById(R.id.Madein);
            Desc = view.findViewById(R.id.Desc);
            Goodsunit = view.findViewById(R.id.Goodsunit);
            Price = view.findViewById(R.id.Price);
            Quantity = view.findViewById(R.id.Quantity);
            Sumprice = view.findViewById(R.id.Sumprice);
            remove = view.findViewById(R.id.line_item_remove);
            ll = view.findViewById(R.id.ll);
        }


    }

    public interface Onc {
        void chageData(String name, String vollage, int position);
    }

    public interface OnCarItemNumListener {
        void OnClick(int position);
    }

    public interface OnCarItemNumListenerD {
        void OnClick(int position);
    }

    /**
     * Called with the row index when the unit text is tapped, so the host chooses the unit.
     */
    public interface OnCarItemNumListenerG {
        void OnClick(int position);
    }

    public interface Spinne {
        void changeSpinner(int position, String GoodsNo, String StorageQuality, String Price);
    }

    /**
     * Overwrites the unit, price and total of one row with the given strings, leaves Quantity as
     * it is, and redraws.
     */
    public void updateD(int position, String goodsunit, String price, String sumprice) {
        mapList.get(position).put("Unit", " ");
        mapList.get(position).put("Unit", goodsunit);
        mapList.get(position).put("Price", price);
        mapList.get(position).put("Sumprice", sumprice);
        notifyDataSetChanged();
    }

    public void setOnChangeListenter(ClientOrderAdapterRecy.OnChangeListenter onChangeListenter) {
        this.onChangeListenter = onChangeListenter;
    }

    public interface OnChangeListenter {
        void onChange(int position);
    }


}
