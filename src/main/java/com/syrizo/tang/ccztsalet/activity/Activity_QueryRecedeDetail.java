/*
 * Shows one return order. onCreate takes the header values from the Intent, turns the client and
 * employee ids into names through the local greenDAO database, labels the payment mode, and lists
 * that order's SaleOrderDetail rows found by order number. blueprintClick sends those rows and the
 * shown labels on to BluetoothActivity, and tx_back closes the screen. The screen uses the
 * activity_querydetail layout, so its view ids are the ones Activity_QueryRecedeDetail_ViewBinding
 * looks up.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.SysApplication;
import com.syrizo.tang.ccztsalet.entity.Client;
import com.syrizo.tang.ccztsalet.entity.Employee;
import com.syrizo.tang.ccztsalet.entity.SaleOrderDetail;
import com.syrizo.tang.ccztsalet.greendao.ClientDao;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.EmployeeDao;
import com.syrizo.tang.ccztsalet.greendao.SaleOrderDetailDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class Activity_QueryRecedeDetail extends AppCompatActivity {

    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.happendate)
    TextView happendate;
    @BindView(R.id.clientid)
    TextView clientid;
    @BindView(R.id.empid)
    TextView empid;
    @BindView(R.id.modeid)
    TextView modeid;
    @BindView(R.id.hjine)
    TextView hjine;
    @BindView(R.id.jinej)
    TextView jinej;
    @BindView(R.id.tvnote)
    TextView tvnote;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Created only when query finds rows and null otherwise.
     */
    ClientAdapter adapter;

    private String uid,sid,saleno,flag,
            hdate, pay;
    private String eid = "";
    private String cid = "";
    private String note = "";
    /**
     * Starts empty and is replaced by the query result. blueprintClick sends whatever list is held
     * here, so an order with no rows sends an empty list.
     */
    private List<SaleOrderDetail> listData = new ArrayList<SaleOrderDetail>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_querydetail);
        SysApplication.getInstance().addActivity(this);
        // Must come after setContentView because the bound views are looked up in the content
        // layout. Every field use below depends on this call.
        ButterKnife.bind(this);
        title.setText("单据信息");
        // The keys read here are the ones Activity_RecedeQuery.lvClick puts. getStringExtra
        // returns null for any key that is missing.
        Intent intent=this.getIntent();
        uid=intent.getStringExtra("uid");
        flag=intent.getStringExtra("flag");
        saleno=intent.getStringExtra("saleno");
        hdate=intent.getStringExtra("hdate");
        cid=intent.getStringExtra("cid");
        eid=intent.getStringExtra("eid");
        sid=intent.getStringExtra("sid");
        pay=intent.getStringExtra("pay");
        note=intent.getStringExtra("note");

        happendate.setText(hdate);
        // Each name lookup expects at most one matching row; when there is none, the id is shown.
        clientid.setText(queryClientName(cid));
        empid.setText(queryEmpName(eid));
        hjine.setText(pay);
        tvnote.setText(note);

        // sid must not be null, because a switch on a null String throws NullPointerException. The
        // values 0, 1 and 2 each get a fixed label, and any other value leaves modeid as the
        // layout set it.
        switch (sid) {
            case "0":
                modeid.setText("转账");
                break;
            case "1":
                modeid.setText("现金");
                break;
            case "2":
                modeid.setText("赠送");
                break;
            default:
                break;
        }
        query(saleno);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    @OnClick(R.id.blueprint)
    void blueprintClick()
    {
        // Client and employee names are read back from the TextViews, so when a lookup found no
        // row the raw id is passed on. The date goes under the key happendate, and flag is always
        // 1 here.
        Intent intent=new Intent();
        intent.putExtra("uid", uid);
        intent.putExtra("flag",  "1");
        intent.putExtra("saleno",  saleno);
        intent.putExtra("happendate",  hdate);
        intent.putExtra("clientname",  clientid.getText().toString());
        intent.putExtra("empname", empid.getText().toString());
        intent.putExtra("mode",  modeid.getText().toString());
        intent.putExtra("pay",pay);
        // Passes the list that query last assigned as a Serializable extra.
        intent.putExtra("mlist", (Serializable) listData);
        intent.setClass(Activity_QueryRecedeDetail.this, BluetoothActivity.class);
        startActivity(intent);
    }
    /**
     * When the order number has no rows only a toast is shown and the list keeps no adapter.
     */
    void query(String saleno){
        // Each call gets the DAO through DbManager's session for this context and keeps only rows
        // whose Saleno equals the given number exactly.
        QueryBuilder<SaleOrderDetail> builder= DbManager.getDaoSession(this).getSaleOrderDetailDao().queryBuilder();
        builder.where(SaleOrderDetailDao.Properties.Saleno.eq(saleno));
        listData= builder.list();
        if(listData.size()==0){
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
        }else {
            adapter=new ClientAdapter(this,listData);
            lv.setAdapter(adapter);
        }
    }
    /**
     * unique() gives null when nothing matches, and the id is returned then; it throws when more
     * than one row matches.
     */
    String queryClientName(String clientid){
        QueryBuilder<Client> builder= DbManager.getDaoSession(this).getClientDao().queryBuilder();
        builder.where(ClientDao.Properties.ClientID.eq(clientid));
        Client client= builder.unique();
        return client == null ? clientid : client.getClientJC();
    }
    /**
     * Works like queryClientName but on employees: it returns the employee name, or empid itself
     * when no row has that EmpId.
     */
    String queryEmpName(String empid){
        QueryBuilder<Employee> builder= DbManager.getDaoSession(this).getEmployeeDao().queryBuilder();
        builder.where(EmployeeDao.Properties.EmpId.eq(empid));
        Employee employee= builder.unique();
        return employee == null ? empid : employee.getEmpName();
    }
    @OnClick(R.id.tx_back)
    public void click_back() {
        Activity_QueryRecedeDetail.this.finish();
    }
    /**
     * Adapts the SaleOrderDetail list it is given to orderdetailitem rows. It keeps a reference to
     * that list, not a copy.
     */
    public class ClientAdapter extends BaseAdapter {
        Context context;
        LayoutInflater listContainer;
        List<SaleOrderDetail> mlist;
        /**
         * Reset at the start of every getView call, so no state passes from one row to the next
         * through it.
         */
        ListViewItem li = null;
        public ClientAdapter(Context context, List<SaleOrderDetail> list) {
            this.context = context;
            listContainer = LayoutInflater.from(context);
            mlist = list;
        }
        /**
         * ListView Item设置
         */
        public class ListViewItem {
            public TextView goodsno;
            public TextView goodsname;
            public TextView madein;
            public TextView unit;
            public TextView desc;
            public TextView price;
            public TextView quetity;
            public TextView sumpirce;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            li = null;
            // A newly inflated row gets its eight TextViews looked up once and stored in its tag.
            // A recycled convertView returns them from the tag, so findViewById runs only for new
            // rows.
            if (convertView == null) {
                li = new ListViewItem();
                convertView = listContainer.inflate(R.layout.orderdetailitem, null);
                li.goodsno = convertView.findViewById(R.id.Goodsno);
                li.goodsname = convertView.findViewById(R.id.Goodsname);
                li.madein = convertView.findViewById(R.id.Madein);
                li.desc = convertView.findViewById(R.id.Desc);
                li.unit = convertView.findViewById(R.id.Goodsunit);
                li.price = convertView.findViewById(R.id.Price);
                li.quetity = convertView.findViewById(R.id.Quantity);
                li.sumpirce = convertView.findViewById(R.id.Sumprice);
                convertView.setTag(li);
            } else {
                li = (ListViewItem) convertView.getTag();
            }
            // Every field is set again for each position, because a recycled row still shows the
            // values of the row it last held.
            SaleOrderDetail detail = mlist.get(position);
            li.goodsno.setText(detail.getGoodsNo());
            li.goodsname.setText(detail.getGoodsName());
            li.madein.setText(detail.getMadeIn());
            li.desc.setText(detail.getDesc1());
            li.unit.setText(detail.getGoodsUnit());
            li.price.setText(detail.getMoneyPrice());
            li.quetity.setText(detail.getQuantity());
            li.sumpirce.setText(detail.getSumprice());
            return convertView;

        }

    }
}
