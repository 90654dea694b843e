/*
 * Lists the return orders of the user given as uid, together with the sum of their pay amounts,
 * and narrows the list by a keyword matched against client id or date. Both query methods read
 * RecedeOrder rows through the greenDAO session, build a new ClientAdapter on the result and show
 * adapter.getSum in summoney. The adapter looks up client and employee names for each row it
 * shows. Tapping a row opens Activity_QueryRecedeDetail with that order's fields as Intent extras.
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
import com.syrizo.tang.ccztsalet.entity.RecedeOrder;
import com.syrizo.tang.ccztsalet.greendao.ClientDao;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.EmployeeDao;
import com.syrizo.tang.ccztsalet.greendao.RecedeOrderDao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class Activity_RecedeQuery extends AppCompatActivity {

    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.clientname)
    EditText clientname;
    @BindView(R.id.summoney)
    TextView summoney;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Stays null until a query finds rows. The empty-result branch of the keyword search checks
     * for this.
     */
    ClientAdapter adapter;
    private String uid;
    private String r = "0";
    private String cid = "";
    /**
     * Refers to the same list the current adapter holds, so the position in lvClick indexes the
     * row the user sees.
     */
    private List<RecedeOrder> listData = new ArrayList<RecedeOrder>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salequery);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        title.setText("退货查询");
        uid = this.getIntent().getStringExtra("uid");
        query(uid);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @OnClick(R.id.searchclient)
    void searchclientClick() {
        // Only the exact empty string is refused. A keyword made of spaces is searched as typed.
        if ("".equals(clientname.getText().toString())) {
            Toast.makeText(this, "关键字不能为空",
                    Toast.LENGTH_LONG).show();
        } else {
            query(uid, clientname.getText().toString());
        }
    }

    /**
     * 绑定ListView Item事件
     */
    @OnItemClick(R.id.lv)
    void lvClick(int position) {
        // The extra keys here are the ones Activity_QueryRecedeDetail.onCreate reads. salemode
        // travels as sid and is turned into a label there.
        RecedeOrder order = listData.get(position);
        Intent intent=new Intent();
        intent.putExtra("uid", uid);
        intent.putExtra("flag",  "1");
        intent.putExtra("saleno",  order.getSaleno());
        intent.putExtra("hdate",  order.getHappendate());
        intent.putExtra("cid",  order.getClientid());
        intent.putExtra("eid",  order.getEmpid());
        intent.putExtra("sid",  order.getSalemode());
        intent.putExtra("pay",order.getPay());
        intent.putExtra("note", order.getNote());
        intent.setClass(this, Activity_QueryRecedeDetail.class);
        startActivity(intent);
    }
    /**
     * With no rows only a toast appears. No adapter is set and summoney keeps its earlier text.
     */
    void query(String uid){
        QueryBuilder<RecedeOrder> builder= DbManager.getDaoSession(this).getRecedeOrderDao().queryBuilder();
        builder.where(RecedeOrderDao.Properties.Userid.eq(uid));
        listData= builder.list();
        if(listData.size()==0){
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
        }else {
            adapter=new ClientAdapter(this,listData);
            lv.setAdapter(adapter);
            summoney.setText(String.valueOf(adapter.getSum()));
        }
    }
    void query(String uid,String keyword){
        // Empties the list the current adapter also holds, before listData is pointed at the new
        // result.
        listData.clear();
        QueryBuilder<RecedeOrder> builder= DbManager.getDaoSession(this).getRecedeOrderDao().queryBuilder();
        // greenDAO joins the where conditions with AND, so a row must belong to uid and have the
        // keyword inside Clientid or Happendate. A % or _ in the keyword acts as a LIKE wildcard.
        builder.where(RecedeOrderDao.Properties.Userid.eq(uid),builder.or(RecedeOrderDao.Properties.Clientid.like("%"+keyword+"%"),
                RecedeOrderDao.Properties.Happendate.like("%"+keyword+"%")));
        listData= builder.list();
        if(listData.size()==0){
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
            // the shown list was cleared above, so the list view and the total have to be told
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                summoney.setText(String.valueOf(adapter.getSum()));
            }
        }else {
            // A new adapter is built on the new list, replacing the old adapter and its emptied
            // list.
            adapter=new ClientAdapter(this,listData);
            lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            summoney.setText(String.valueOf(adapter.getSum()));
        }
    }
    /**
     * Returns the client's ClientJC, or the id itself when no Client matches. unique throws when
     * more than one row matches.
     */
    String queryClientName(String clientid){
        QueryBuilder<Client> builder= DbManager.getDaoSession(this).getClientDao().queryBuilder();
        builder.where(ClientDao.Properties.ClientID.eq(clientid));
        Client client= builder.unique();
        return client == null ? clientid : client.getClientJC();
    }
    /**
     * Returns the employee name, or empid when no Employee has that EmpId.
     */
    String queryEmpName(String empid){
        QueryBuilder<Employee> builder= DbManager.getDaoSession(this).getEmployeeDao().queryBuilder();
        builder.where(EmployeeDao.Properties.EmpId.eq(empid));
        Employee employee= builder.unique();
        return employee == null ? empid : employee.getEmpName();
    }
    @OnClick(R.id.tx_back)
    public void click_back() {
        Activity_RecedeQuery.this.finish();
    }

    public class ClientAdapter extends BaseAdapter {
        Context context;
        LayoutInflater listContainer;
        List<RecedeOrder> mlist;
        ListViewItem li = null;
        public ClientAdapter(Context context, List<RecedeOrder> list) {
            this.context = context;
            listContainer = LayoutInflater.from(context);
            mlist = list;
        }

        /**
         * Adds each order's pay after rounding it half up to one decimal. For example, pays 2.25
         * and 1.04 become 2.3 and 1.0 and give 3.3. Each pay must be a numeric string, or
         * Double.valueOf throws.
         */
        public double getSum(){
            double sum=0;
            for (int i = 0; i < mlist.size(); i++) {
                RecedeOrder order=mlist.get(i);
                // valueOf keeps the decimal digits of the pay, so no binary error reaches the rounding.
                sum+=BigDecimal.valueOf(Double.valueOf(order.getPay())).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            return sum;
        }
        /**
         * ListView Item设置
         */
        public class ListViewItem {
            public TextView saleno;
            public TextView happendate;
            public TextView clientname;
            public TextView pay;
            public TextView empname;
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
            // A newly inflated row gets its five TextViews looked up once and kept in its tag.
            // Recycled rows return them from the tag.
            if (convertView == null) {
                li = new ListViewItem();
                convertView = listContainer.inflate(R.layout.orderitem, null);
                li.saleno = convertView.findViewById(R.id.ClientOrderno);
                li.happendate = convertView.findViewById(R.id.Happendate);
                li.clientname = convertView.findViewById(R.id.Clientid);
                li.empname = convertView.findViewById(R.id.Empid);
                li.pay = convertView.findViewById(R.id.Pay);
                convertView.setTag(li);
            } else {
                li = (ListViewItem) convertView.getTag();
            }
            RecedeOrder order = mlist.get(position);
            li.saleno.setText(order.getSaleno());
            li.happendate.setText(order.getHappendate());
            // Each time a row is bound, two database lookups run, one for the client name and one
            // for the employee name. Both fall back to the raw id.
            li.clientname.setText(queryClientName(order.getClientid()));
            li.empname.setText(queryEmpName(order.getEmpid()));
            li.pay.setText(order.getPay());
            return convertView;

        }

    }
}
