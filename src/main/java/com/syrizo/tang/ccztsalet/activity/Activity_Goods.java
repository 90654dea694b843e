/*
 * Lists the goods stored for one user id in the local greenDAO database, with a search over name
 * or letter. Each row also shows wholesale and retail prices read from the goods spec table.
 * Ticking row checkboxes collects goods in checklist, which survives new searches. Submit returns
 * that list under "checklist" with result code 5, but only when it is non-empty. Cancel, and back
 * when flag is "1", return an empty list instead. The wholesalePrice and retailPrice fields are
 * scratch values: querySpec writes them and getView reads them straight after, one row at a time.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.SysApplication;
import com.syrizo.tang.ccztsalet.entity.Goods;
import com.syrizo.tang.ccztsalet.entity.GoodsSpec;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.GoodsDao;
import com.syrizo.tang.ccztsalet.greendao.GoodsSpecDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class Activity_Goods extends AppCompatActivity implements Serializable{
    @BindView(R.id.lv)
    ListView lv;
    ClientAdapter adapter;
    @BindView(R.id.clientname)
    EditText clientname;
    @BindView(R.id.tijiao)
    Button tijiao;
    @BindView(R.id.qx)
    Button qx;
    @BindView(R.id.tx_title)
    TextView title;
    private String uid,flag;
    /**
     * Valid only between a querySpec call and the two setText calls that follow it in getView.
     */
    private String wholesalePrice="";
    private String retailPrice="";
    private List<Goods> listData=new ArrayList<Goods>();
    /**
     * Goods the user has ticked. Neither query method clears it, so picks from earlier searches
     * are kept.
     */
    private List<Goods> checklist=new ArrayList<Goods>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        title.setText("货品信息");
        Intent intent=this.getIntent();
        uid=intent.getStringExtra("uid");
        flag=intent.getStringExtra("flag");
        // With flag "0" the screen only browses: submit and cancel are hidden.
        if(flag.equals("0")){
            tijiao.setVisibility(View.GONE);
            qx.setVisibility(View.GONE);
        }
        query(uid);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    @OnClick(R.id.searchclient)
    void searchclientClick(){
        // Only a completely empty box is rejected; text made only of spaces is still searched.
        if ("".equals(clientname.getText().toString())) {
            Toast.makeText(this,"货品不能为空",Toast.LENGTH_SHORT).show();
        } else {
            query(uid,clientname.getText().toString());
        }
    }
    @OnClick(R.id.tijiao)
    void tijiaoClick(){
        // An empty selection is refused with a toast and the screen stays open.
        if(checklist.size()>0){
            Intent in=new Intent();
            in.putExtra("checklist",(Serializable)checklist);
            setResult(5,in);
            finish();
        }else{
            Toast.makeText(this,"未选中货品",Toast.LENGTH_SHORT).show();
        }

    }
    @OnClick(R.id.qx)
    void qxClick(){
        // The list is cleared first, so the caller receives an empty "checklist" rather than the
        // ticks made so far.
        checklist.clear();
        Intent in=new Intent();
        in.putExtra("checklist",(Serializable)checklist);
        setResult(5,in);
        finish();
    }
    /**
     * If no rows match, only a toast is shown and the list view keeps no adapter.
     */
    void query(String uid) {
        QueryBuilder<Goods> builder = DbManager.getDaoSession(this).getGoodsDao().queryBuilder();
        builder.where(GoodsDao.Properties.Userid.eq(uid));
        listData= builder.list();
        if(listData.size()==0){
            Toast.makeText(this,"暂无信息",Toast.LENGTH_SHORT).show();
        }else{
            adapter = new ClientAdapter(this, listData);
            lv.setAdapter(adapter); //装载数据
        }
    }
    void query(String uid,String keyword) {
        // Empties the list the current adapter shows, so its rows vanish even if the new query
        // finds nothing.
        listData.clear();
        QueryBuilder<Goods> builder = DbManager.getDaoSession(this).getGoodsDao().queryBuilder();
        // Keeps rows of this uid whose GoodsName or Letter contains the keyword, using SQL LIKE,
        // so a typed % or _ acts as a wildcard.
        builder.where(GoodsDao.Properties.Userid.eq(uid),builder.or(GoodsDao.Properties.GoodsName.like("%"+keyword+"%"),GoodsDao.Properties.Letter.like("%"+keyword+"%")));
        listData= builder.list();
        if(listData.size()==0){
            Toast.makeText(this,"暂无信息",Toast.LENGTH_SHORT).show();
            // the shown list was cleared above, so the list view has to be told
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }else {
            adapter = new ClientAdapter(this, listData);
            lv.setAdapter(adapter); //装载数据
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Sets wholesalePrice from the spec's sale price and retailPrice from its money price. When
     * several specs match, the last one wins. When none match, both are empty.
     */
    void querySpec(String goodno,String unit) {
        // The reset is needed because the fields are shared across rows. Without it, a goods with
        // no matching spec would show the prices of the row bound before it.
        wholesalePrice = "";
        retailPrice = "";
        QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(this).getGoodsSpecDao().queryBuilder();
        // Both the goods number and the unit must match exactly.
        builder.where(GoodsSpecDao.Properties.GoodsNo.eq(goodno), GoodsSpecDao.Properties.GoodsUnit.eq(unit));
        List<GoodsSpec> specs = builder.list();
        for(int i=0;i<specs.size();i++){
            GoodsSpec goodsSpec = specs.get(i);
            wholesalePrice = goodsSpec.getSalePrice();
            retailPrice = goodsSpec.getMoneyPrice();
        }
    }

    //返回键
    @OnClick(R.id.tx_back)
    public void click_back() {
        // Back with flag "1" answers like cancel; other flag values just close without a result.
        if (flag.equals("1")) {
            checklist.clear();
            Intent in = new Intent();
            in.putExtra("checklist",(Serializable)checklist);
            setResult(5, in);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Binds a list of Goods to rows inflated from goodsitem, each with a checkbox whose tick is
     * remembered per position.
     */
    public class ClientAdapter extends BaseAdapter
    {
        Context context;
        List<Goods> mlist;
        /**
         * Maps ticked row positions to true; unticked positions are removed. It belongs to one
         * adapter, so each new search starts with all boxes unticked.
         */
        HashMap<Integer,Boolean> state=new HashMap<Integer,Boolean>();
        LayoutInflater listContainer;
        public class ListViewItem
        {
            public TextView Goodsno;
            public TextView Goodsname;
            public TextView Madein;
            public TextView Desc;
            public TextView Goodsunit;
            public TextView Pifa;
            public TextView Lingshou;
            public CheckBox check;
        }
        ListViewItem li=null;
        public ClientAdapter(Context context,List<Goods> mlist)
        {
            this.context=context;
            this.listContainer=LayoutInflater.from(context);
            this.mlist=mlist;
        }
        public int getCount() {
            return mlist.size();
        }
        public Object getItem(int index) {
            return mlist.get(index);
        }
        public long getItemId(int position) {
            return position;
        }
        /**
         * A recycled row keeps its holder in the tag, so views are looked up only when a row is
         * first inflated.
         */
        public View getView(int position,View convertView,ViewGroup parent) {
            li=null;
            if(convertView==null){
                li=new ListViewItem();
                convertView= listContainer.inflate(R.layout.goodsitem, null);
                li.check=convertView.findViewById(R.id.check);
                li.Goodsno =convertView.findViewById(R.id.Goodsno);
                li.Goodsname=convertView.findViewById(R.id.Goodsname);
                li.Madein=convertView.findViewById(R.id.Madein);
                li.Desc=convertView.findViewById(R.id.Desc);
                li.Goodsunit=convertView.findViewById(R.id.Goodsunit);
                li.Pifa=convertView.findViewById(R.id.Pifa);
                li.Lingshou=convertView.findViewById(R.id.Lingshou);
                convertView.setTag(li);
            }else{
                li=(ListViewItem)convertView.getTag();
            }
            Goods goods = mlist.get(position);
            li.Goodsno.setText(goods.getGoodsNo());
            li.Goodsname.setText(goods.getGoodsName());
            li.Madein.setText(goods.getMadeIn());
            li.Desc.setText(goods.getDesc1());
            li.Goodsunit.setText(goods.getGoodsUnit());
            // Runs a database query for every row each time it is bound, and fills wholesalePrice
            // and retailPrice just before they are read.
            querySpec(goods.getGoodsNo(),goods.getGoodsUnit());
            li.Pifa.setText(wholesalePrice);
            li.Lingshou.setText(retailPrice);
            // The new listener must replace the recycled row's old one before setChecked below.
            // Otherwise setChecked would fire the old listener and change the tick state of the
            // position the row showed before.
            li.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        state.put(position,isChecked);
                    }
                    else{
                        state.remove(position);
                    }
                }
            });
            // Restores this position's tick. This fires the listener just set, which only writes
            // the same state back.
            li.check.setChecked((state.get(position) == null ? false : true));
            // Only user taps reach onClick, not setChecked, so checklist changes only on user
            // action. By then the box has already toggled, so isChecked is the new state.
            li.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb =(CheckBox) v;
                    if(cb.isChecked()){
                        // A goods ticked before a new search shows unticked here, but is already
                        // in checklist (found by its number, as Goods has no equals).
                        for (Goods g : checklist) {
                            // Example: goods "A01" is ticked, the user searches again and ticks
                            // "A01" once more; the loop finds the same number and returns, so it
                            // is not added twice.
                            if (g.getGoodsNo().equals(mlist.get(position).getGoodsNo())) {
                                return;
                            }
                        }
                        checklist.add(mlist.get(position));
                    }else{
                        // Removes this same Goods object; Goods has no equals.
                        checklist.remove(mlist.get(position));
                    }
                }
            });
            // The returned row carries listeners that capture this position and mlist, so they
            // must be rebound on every call, as above.
            return convertView;
        }
    }
}
