/*
 * Lists the sale orders stored for the user id from the starting intent, shows the total of their
 * pay amounts and opens Activity_QueryDetail for a tapped order. onCreate binds the views and
 * loads all of that user's orders through greenDAO; the search button reloads with a keyword
 * matched against client id or happen date. listData holds the latest query result and is what
 * taps index into. ClientAdapter keeps the list it was built with and looks up client and employee
 * names as rows are drawn.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.SysApplication;
import com.syrizo.tang.ccztsalet.entity.Client;
import com.syrizo.tang.ccztsalet.entity.Employee;
import com.syrizo.tang.ccztsalet.entity.SaleOrder;
import com.syrizo.tang.ccztsalet.greendao.ClientDao;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.EmployeeDao;
import com.syrizo.tang.ccztsalet.greendao.SaleOrderDao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class Activity_SaleQuery extends AppCompatActivity {
    @BindView(R.id.tx_title)
    TextView title;
    /**
     * 显示orders
     */
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.clientname)
    EditText clientname;
    @BindView(R.id.summoney)
    TextView summoney;

    private String uid;
    private  String r="0";
    private   String cid="" ;
    private List<SaleOrder> listData=new ArrayList<SaleOrder>();

    ClientAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes before ButterKnife.bind, which finds the fields in this content.
        // bind must come before title is used, since every bound field is null until then.
        setContentView(R.layout.activity_salequery);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        title.setText("开单查询");
        uid = this.getIntent().getStringExtra("uid");
        query(uid);
        //关闭软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    // 查询

    @OnClick(R.id.searchclient)
    void searchclientClick() {
        // Only an exactly empty field is refused; a keyword of spaces is searched as typed.
        if ("".equals(clientname.getText().toString())) {
            Toast.makeText(this,"关键字不能为空",Toast.LENGTH_LONG).show();
        } else {
            query(uid, clientname.getText().toString());
        }
    }
    /**
     * 点击订单
     * @param position
     */
    @OnItemClick(R.id.lv)
    void lvClick(int position){
        // position indexes listData. After each query that is the list the adapter shows or, after
        // a search with no match, an empty list, so a tap and its row agree.
        SaleOrder order = listData.get(position);
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        intent.putExtra("flag", "0");//销售单
        intent.putExtra("saleno", order.getSaleno());
        intent.putExtra("hdate", order.getHappendate());
        intent.putExtra("cid", order.getClientid());
        intent.putExtra("eid", order.getEmpid());
        intent.putExtra("sid", order.getSalemode());
        intent.putExtra("pay", order.getPay());
        intent.putExtra("note", order.getNote());
        intent.setClass(Activity_SaleQuery.this, Activity_QueryDetail.class);
        startActivity(intent);
    }

    //查询当前用户的订单
    void query(String uid){
        QueryBuilder<SaleOrder> qb = DbManager.getDaoSession(this).getSaleOrderDao().queryBuilder();
        qb.where(SaleOrderDao.Properties.Userid.eq(uid));
        listData = qb.list();
        // With no rows only a toast appears: adapter stays null, lv gets no adapter and the total
        // is left unchanged.
        if (listData.size() == 0) {
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
        } else {
            adapter = new ClientAdapter(this, listData);
            lv.setAdapter(adapter);
            summoney.setText(String.valueOf(adapter.getSum()));
        }
    }

    /**
     * The adapter from the last non-empty query holds the list that listData pointed to then, so
     * the clear below empties the rows on screen even when this search returns nothing.
     */
    void query(String uid,String keyword){
        listData.clear();//先清空原列表内容
        QueryBuilder<SaleOrder> qb = DbManager.getDaoSession(this).getSaleOrderDao().queryBuilder();
        // The keyword is wrapped in % on both sides and tested against client id or happen date,
        // not against the client name shown in rows: 03 finds any order whose date or client id
        // contains 03. A % or _ typed in the keyword acts as a LIKE wildcard.
        qb.where(SaleOrderDao.Properties.Userid.eq(uid),qb.or(SaleOrderDao.Properties.Clientid.like("%"+keyword+"%"),SaleOrderDao.Properties.Happendate.like("%"+keyword+"%")));
        listData = qb.list();
        if (listData.size() == 0) {
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
            // the shown list was cleared above, so the list view and the total have to be told
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                summoney.setText(String.valueOf(adapter.getSum()));
            }
        } else {
            adapter = new ClientAdapter(this, listData);
            lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            summoney.setText(String.valueOf(adapter.getSum()));
        }
    }

    String  queryClientName(String clientid){
        QueryBuilder<Client> qb = DbManager.getDaoSession(this).getClientDao().queryBuilder();
        qb.where(ClientDao.Properties.ClientID.eq(clientid));
        // unique() gives null when no client matches, and the id is shown then. More than one
        // match throws in greenDAO.
        Client client = qb.unique();
        return  client == null ? clientid : client.getClientJC();
    }
    String  queryEmpName(String empid){
        QueryBuilder<Employee> qb = DbManager.getDaoSession(this).getEmployeeDao().queryBuilder();
        qb.where(EmployeeDao.Properties.EmpId.eq(empid));
        // Same as above: an employee id with no row is shown as it is.
        Employee employee = qb.unique();
        return  employee == null ? empid : employee.getEmpName();
    }

    /**
     * Draws SaleOrder rows into the orderitem layout and sums their pay. It keeps the list passed
     * in, so reassigning listData later does not change it.
     */
    public class ClientAdapter extends BaseAdapter {

        Context context;
        LayoutInflater listContainer;
        List<SaleOrder> mlist;

        public ClientAdapter(Context context, List<SaleOrder> mlist) {
            this.context = context;
            this.listContainer = LayoutInflater.from(context);
            this.mlist = mlist;
        }

        /**
         * 获取总和
         */
        public  double  getSum(){
            // Each pay string goes through Double.valueOf, so a null pay throws
            // NullPointerException and a blank or non-numeric one throws NumberFormatException.
            // Rounding is per row, half up to one decimal: three pays of 0.04 add to 0.0, not 0.1.
            double sumMoney=0;
            for (int i = 0; i < mlist.size(); i++) {
                SaleOrder m = mlist.get(i);
                sumMoney+=BigDecimal.valueOf(Double.valueOf(m.getPay())).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            return sumMoney;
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

        /**
         * ListView Item设置
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 自定义视图
            ListViewItem li = null;

            // Recycled rows carry their ListViewItem as the tag, so findViewById runs only for
            // newly inflated rows. With a null parent, the orderitem root's layout_ attributes are
            // not applied.
            if (convertView == null) {
                li = new ListViewItem();
                // 获取orderitem布局文件的视图
                convertView = listContainer.inflate(R.layout.orderitem, null);
                // 获取控件对象
                li.saleno = convertView.findViewById(R.id.ClientOrderno);
                li.happendate = convertView.findViewById(R.id.Happendate);
                li.clientname = convertView.findViewById(R.id.Clientid);
                li.empname = convertView.findViewById(R.id.Empid);
                li.pay = convertView.findViewById(R.id.Pay);

                // 设置控件集到convertView
                convertView.setTag(li);
            } else {
                li = (ListViewItem) convertView.getTag();
            }

            SaleOrder order = mlist.get(position);
            // 设置文字
            li.saleno.setText(order.getSaleno());
            li.happendate.setText(order.getHappendate());
            // These two name lookups query the database every time a row is bound, including when
            // it scrolls back into view.
            li.clientname.setText(queryClientName(order.getClientid()));
            li.empname.setText(queryEmpName(order.getEmpid()));
            // Shown unrounded, while the total rounds each pay, so 12.34 appears here but adds
            // 12.3 to the total.
            li.pay.setText(order.getPay());
            return convertView;
        }

        public class ListViewItem {
            public TextView saleno;
            public TextView happendate;
            public TextView clientname;
            public TextView empname;
            public TextView pay;
        }
    }
    /**
     * 返回按钮事件
     */
    @OnClick(R.id.tx_back)
    public void click_back() {
        finish();
    }
}
