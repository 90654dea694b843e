/*
 * Lists order lines in a ListView, each line a string map read by the keys GoodsNo, GoodsName,
 * MadeIn, Desc1, Unit, Price, Quantity and Sumprice. getView binds a row and wires its clicks.
 * Price and quantity taps pass the row index to the optional number listeners. The remove button
 * and the unit text go to TrOnclickListener, which either confirms a delete or lets the user pick
 * a unit from GoodsSpec rows and reprices the line through updateD. The list is the caller's own,
 * so deletes and updates change it in place, and getSum totals it. setOnChangeListenter must be
 * called before any delete or unit change, since both notify it without a null check.
 */
package com.syrizo.tang.ccztsalet.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.entity.GoodsSpec;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.GoodsSpecDao;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class ClientOrderAdapter extends BaseAdapter {
    private Onc onc;

    /**
     * Refilled on every unit click with the GoodsUnit of each spec row for the clicked goods
     * number; the choice dialog reads unitNames[which], so its order is the dialog's order.
     */
    public String[] unitNames;
    private ClientOrderAdapter.OnCarItemNumListener mOnNumSelected;
    private ClientOrderAdapter.OnCarItemNumListenerD mOnNumSelectedD;
    /**
     * Kept by reference from the constructor, so the caller sees every removal and update; Price,
     * Quantity and Sumprice must hold text that Double.valueOf can parse.
     */
    List<Map<String, String>> mapList;
    LayoutInflater listContainer;// 视图容器
    Context context;
    private Spinne spinne;
    /**
     * Holder of whichever row getView bound last; it is reassigned on every call, not kept per
     * row.
     */
    ListViewItem currentItem = null;

    private ClientOrderAdapter.OnChangeListenter onChangeListenter;

    public ClientOrderAdapter(Context context, List<Map<String, String>> mapList, Onc onc, Spinne spinne) {
        super();
        this.context = context;
        listContainer = LayoutInflater.from(context);
        this.onc = onc;
        this.spinne = spinne;
        this.mapList = mapList;
    }


    public void setOnNumListener(ClientOrderAdapter.OnCarItemNumListener onNumListenerHandel) {
        this.mOnNumSelected = onNumListenerHandel;
    }

    public void setOnNumListenerD(ClientOrderAdapter.OnCarItemNumListenerD onNumListenerHandelD) {
        this.mOnNumSelectedD = onNumListenerHandelD;
    }

    // 删除mAmpList对应的数据
    public void delete(int position) {
        // Removes by index, so every later row moves down by one; an index outside 0..size-1
        // throws IndexOutOfBoundsException. It does not refresh the list, so callers follow it
        // with notifyDataSetChanged.
        mapList.remove(position);

    }

    /**
     * Rounds each line's Sumprice to two places half up before adding, for example "3.456" and
     * "2.5" give 3.46 + 2.50 = about 5.96 as a double. An empty list gives 0.0, and a missing
     * Sumprice becomes the text "null", which throws NumberFormatException.
     */
    public double getSum(){
        double sum=0.0;
        for (int i=0;i<mapList.size();i++){
            Map<String, String> map = mapList.get(i);
            double d=Double.valueOf(String.valueOf(map.get("Sumprice")));
            BigDecimal bec=BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP);
            sum+=bec.doubleValue();
        }
        return sum;
    }


    @Override
    public int getCount() {
        return mapList.size();
    }

    @Override
    public Object getItem(int position) {
        return mapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the unit, unit price and line total of one row and leaves Quantity as it is; the
     * strings are stored exactly as passed, so callers format them first. The refresh at the end
     * redraws the row.
     */
    public void updateD(int position, String goodsunit, String price, String sumprice) {
        mapList.get(position).put("Unit", " ");
        mapList.get(position).put("Unit", goodsunit);
        mapList.get(position).put("Price", price);
        mapList.get(position).put("Sumprice", sumprice);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        notifyDataSetChanged();
        //ListViewItem对象
        if (convertView == null) {
            currentItem = new ListViewItem();
            //获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.clientorderitem_h, null);

            //获取控件对象
            currentItem.remove = convertView.findViewById(R.id.remove);
            currentItem.Goodsno = convertView.findViewById(R.id.Goodsno);
            currentItem.Goodsname = convertView.findViewById(R.id.Goodsname);
            currentItem.Madein = convertView.findViewById(R.id.Madein);
            currentItem.Desc = convertView.findViewById(R.id.Desc);
            currentItem.Goodsunit = convertView.findViewById(R.id.Goodsunit);
            currentItem.Price = convertView.findViewById(R.id.Price);
            currentItem.Quantity = convertView.findViewById(R.id.Quantity);
            currentItem.Sumprice = convertView.findViewById(R.id.Sumprice);
            //设置控件集到convertView
            convertView.setTag(currentItem);
        } else {
            currentItem = (ListViewItem) convertView.getTag();

        }
        //设置文字
        final Map<String, String> map = mapList.get(position);
        // Listeners are built anew on each bind with the current position, so a recycled row
        // reports the index it shows now, not the one it showed before.
        currentItem.remove.setOnClickListener(new TrOnclickListener(position, currentItem.Goodsno));
        currentItem.Goodsno.setText(map.get("GoodsNo"));
        currentItem.Goodsname.setText(map.get("GoodsName"));
        currentItem.Madein.setText(map.get("MadeIn"));
        currentItem.Desc.setText(map.get("Desc1"));
        currentItem.Goodsunit.setText(map.get("Unit"));
        currentItem.Price.setText(map.get("Price"));
        final int pos = position;
        currentItem.Price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnNumSelected != null)
                    mOnNumSelected.OnClick(pos);
            }
        });
        currentItem.Quantity.setText(map.get("Quantity"));
        currentItem.Quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnNumSelectedD != null)
                    mOnNumSelectedD.OnClick(pos);
            }
        });

        // 单位的处理，对单位数据更新替换和获取dao数据
        currentItem.Goodsunit.setOnClickListener(new TrOnclickListener(position, currentItem.Goodsno));
        BigDecimal bd = new BigDecimal(Double.valueOf(map.get("Price")) * 1);

        currentItem.Sumprice.setText(map.get("Sumprice"));
        return convertView;
    }

    /**
     * Row view holder, stored as the tag of the row view so findViewById runs only when a row is
     * first inflated.
     */
    public class ListViewItem {
        public TextView Goodsno;
        public TextView Goodsname;
        public TextView Madein;
        public TextView Desc;
        public TextView Goodsunit;
        public TextView Price;
        public TextView Quantity;
        public TextView Sumprice;
        public ImageButton remove;

    }

    public interface Onc {
        void chageData(String name, String vollage, int position);
    }

    /**
     * Called with the row index when the price text is tapped; it is optional.
     */
    public interface OnCarItemNumListener {
        void OnClick(int position);
    }

    /**
     * Called with the row index when the quantity text is tapped; it is optional.
     */
    public interface OnCarItemNumListenerD {
        void OnClick(int position);
    }

    public interface Spinne {
        void changeSpinner(int position, String GoodsNo, String StorageQuality, String Price);
    }

    /**
     * Shared by the remove button and the unit text of one row; it keeps that row's index and its
     * goods-number view, whose text is read only when clicked.
     */
    class TrOnclickListener implements View.OnClickListener {
        int position;
        TextView goodsno;

        public TrOnclickListener(int position, TextView goodsno) {
            this.position = position;
            this.goodsno = goodsno;
            notifyDataSetChanged();

        }

        @Override
        public void onClick(View v) {

            //删除某一项
            if (v.getId() == currentItem.remove.getId()) {
                // Both branches test the clicked view's id. Every row is inflated from the same
                // layout, so the ids match even though currentItem may belong to another row. The
                // row is removed only if the user confirms.
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setMessage("确定删除吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes first and refreshes, then reports the index, so the
                                // listener runs when the list has already shrunk.
                                delete(position);
                                notifyDataSetChanged();
                                onChangeListenter.onChange(position);
                            }
                        }).setNegativeButton("取消", null).create();
                dialog.show();
            }


            //选择不同的单位计算价格
            if (v.getId() == currentItem.Goodsunit.getId()) {
                // Filters spec rows by the goods number shown in this row at click time.
                QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(context).getGoodsSpecDao().queryBuilder();
                builder.where(GoodsSpecDao.Properties.GoodsNo.eq(goodsno.getText().toString()));
                // If the goods number has no spec rows, no unit is offered.
                if (builder.list().size() > 0) {
                    // Names are copied in query result order, so choice i in the dialog is
                    // unitNames[i].
                    unitNames = new String[builder.list().size()];
                    for (int i = 0; i < builder.list().size(); i++) {
                        GoodsSpec goodsSpec = builder.list().get(i);
                        unitNames[i] = goodsSpec.getGoodsUnit();
                    }
                } else {
                    unitNames = new String[0];
                }

                // Index 0 is preselected; with no spec rows the array is empty and the dialog
                // offers nothing to pick.
                new AlertDialog.Builder(context).setSingleChoiceItems(unitNames, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Narrows to the one spec row with this goods number and the chosen unit;
                        // unique() expects at most one match.
                        QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(context).getGoodsSpecDao().queryBuilder();
                        builder.where(GoodsSpecDao.Properties.GoodsNo.eq(goodsno.getText().toString()),
                                GoodsSpecDao.Properties.GoodsUnit.eq(unitNames[which]));
                        GoodsSpec goodsSpec = builder.unique();
                        // The spec's MoneyPrice becomes the row's new unit price.
                        String price = goodsSpec.getMoneyPrice();
                        // 使用本行的数量，而不是最后绑定的行
                        String quantity = mapList.get(position).get("Quantity");
                        // The quantity may have decimals. For example, 3 × 12.5 gives 37.5, stored
                        // as "37.5".
                        BigDecimal bd = new BigDecimal(Double.valueOf(quantity) * Double.valueOf(price));
                        // The total is rounded to two places half up, then turned into a double
                        // and then into text, so trailing zeros are dropped: 3 × 12.40 gives
                        // 37.20, which is stored as "37.2".
                        updateD(position, unitNames[which], price, String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                        onChangeListenter.onChange(position);
                        // Closes the dialog only after the row is updated and the listener is
                        // told.
                        dialog.dismiss();
                    }
                }).show();
            }
        }
    }

    /**
     * Must be set before any delete or unit choice, since both call it directly.
     */
    public void setOnChangeListenter(OnChangeListenter onChangeListenter) {
        this.onChangeListenter = onChangeListenter;
    }

    public interface OnChangeListenter {
        void onChange(int position);
    }


}
