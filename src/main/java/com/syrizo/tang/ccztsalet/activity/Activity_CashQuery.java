/*
 * Lists the cash-collection orders saved under the user id the screen is started with, shows their
 * pay total, filters them by keyword and opens a detail screen for a tapped order. onCreate reads
 * uid and runs query(uid) once, and the search button runs query(uid, keyword), which matches the
 * keyword against client id or happen date. Each query hands its result list to a new
 * ClientAdapter, which renders the rows and computes the total through getSum. The adapter calls
 * back into queryClientName and queryEmpName to turn stored ids into names. listData and the
 * adapter's list are the same object, so taps and rows index one list.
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
import com.syrizo.tang.ccztsalet.entity.ClientCashOrder;
import com.syrizo.tang.ccztsalet.entity.Employee;
import com.syrizo.tang.ccztsalet.greendao.ClientCashOrderDao;
import com.syrizo.tang.ccztsalet.greendao.ClientDao;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.EmployeeDao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class Activity_CashQuery extends AppCompatActivity {
    private String r="0";
    private String cid="";
    /**
     * Holds the rows of the last query; the current adapter keeps a reference to this same list,
     * so clearing it also empties what is shown.
     */
    private List<ClientCashOrder> listData=new ArrayList<ClientCashOrder>();
    ClientAdapter adapter;
    private String uid;
    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.clientname)
    EditText clientname;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.summoney)
    TextView summoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salequery);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        title.setText("回款查询");
        // The user id scopes both queries and is passed on to the detail screen; it stays fixed
        // for the life of this screen.
        uid =getIntent().getStringExtra("uid");
        query(uid);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//输入框不自动弹出
    }

    @OnClick(R.id.searchclient)
    void searchclientClick() {
        // An empty keyword only shows a toast; no query runs, and the current list and total stay
        // as they were.
        if ("".equals(clientname.getText().toString())) {
            Toast.makeText(this, "关键字不能为空", Toast.LENGTH_LONG).show();
        } else {
            query(uid,clientname.getText().toString());
        }
    }

    @OnItemClick(R.id.lv)
    void lvClick(int position) {
        // The position indexes listData, which is the list the adapter on screen holds.
        ClientCashOrder order=listData.get(position);
        Intent intent=new Intent();
        intent.putExtra("uid",uid);
        // Passes "0" as flag to the detail screen along with the tapped order's fields.
        intent.putExtra("flag","0");
        intent.putExtra("saleno",order.getSaleno());
        intent.putExtra("hdate",order.getHappendate());
        intent.putExtra("cid",order.getClientid());
        intent.putExtra("eid",order.getEmpid());
        intent.putExtra("sid",order.getSalemode());
        intent.putExtra("pay",order.getPay());
        intent.putExtra("note",order.getNote());
        intent.setClass(this,Activity_QueryCashDetail.class);
        startActivity(intent);
    }


    /**
     * Filters on Userid alone; with no rows no adapter is set, so the list stays empty and the
     * total text is left unchanged.
     */
    void query(String uid) {
        QueryBuilder<ClientCashOrder> qb = DbManager.getDaoSession(this).getClientCashOrderDao().queryBuilder();
        qb.where(ClientCashOrderDao.Properties.Userid.eq(uid));
        listData = qb.list();
        if (listData.size() == 0) {
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
        } else {
            adapter = new Activity_CashQuery.ClientAdapter(this, listData);
            lv.setAdapter(adapter);
            summoney.setText(String.valueOf(adapter.getSum()));
        }
    }

    void query(String uid, String keyword) {
        // Clears in place before listData is reassigned below, so the old adapter, which holds
        // this object, sees an empty list if no new adapter is set.
        listData.clear();
        QueryBuilder<ClientCashOrder> qb = DbManager.getDaoSession(this).getClientCashOrderDao().queryBuilder();
        // Userid must equal uid, and either Clientid or Happendate must contain the keyword
        // anywhere, since it is wrapped in % on both sides; for example, keyword 12 matches client
        // id C120.
        qb.where(ClientCashOrderDao.Properties.Userid.eq(uid), qb.or(ClientCashOrderDao.Properties.Clientid.like("%" + keyword + "%"), ClientCashOrderDao.Properties.Happendate.like(("%" + keyword + "%"))));
        listData = qb.list();
        if (listData.size() == 0) {
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
            // the shown list was cleared above, so the list view and the total have to be told
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // getSum over the now empty list returns 0.0, so the total reads 0.0.
                summoney.setText(String.valueOf(adapter.getSum()));
            }
        } else {
            // A new adapter wraps the new list, keeping listData and the rows on screen in step
            // for lvClick.
            adapter = new Activity_CashQuery.ClientAdapter(this, listData);
            lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            summoney.setText(String.valueOf(adapter.getSum()));
        }
    }

    /**
     * Looks up the short name of a client by its ClientID; with no matching row the id itself is
     * shown.
     */
    String queryClientName(String clientid) {
        QueryBuilder<Client> qb = DbManager.getDaoSession(this).getClientDao().queryBuilder();
        qb.where(ClientDao.Properties.ClientID.eq(clientid));
        // unique() expects at most one client row per ClientID.
        Client client = qb.unique();
        return client == null ? clientid : client.getClientJC();
    }

    /**
     * Looks up an employee's name by EmpId, and shows the id the same way as queryClientName when
     * no row matches.
     */
    String queryEmpName(String empid) {
        QueryBuilder<Employee> qb = DbManager.getDaoSession(this).getEmployeeDao().queryBuilder();
        qb.where(EmployeeDao.Properties.EmpId.eq(empid));
        Employee employee = qb.unique();
        return employee == null ? empid : employee.getEmpName();
    }

    @OnClick(R.id.tx_back)
    public void click_back() {
        finish();
    }

    public class ClientAdapter extends BaseAdapter {
        Context context;
        LayoutInflater listContainer;//视图容器
        List<ClientCashOrder> mlist;
        /**
         * Row holder of the most recent getView call; it is reset on every call and only used
         * within it.
         */
        ListViewItem li;

        public ClientAdapter(Context context, List<ClientCashOrder> list) {
            this.context = context;
            //创建视图容器并设置上下文
            listContainer = LayoutInflater.from(context);
            mlist = list;
        }

        /**
         * Parses each order's pay string as a double, rounds it half up to one decimal and adds it
         * to the sum, so pays 12.25 and 3.04 give 12.3 + 3.0 = 15.3. A pay that is not a number
         * makes Double.valueOf throw NumberFormatException.
         */
        public double getSum() {
            double sum = 0d;
            for (int i = 0; i < mlist.size(); i++) {
                ClientCashOrder order = mlist.get(i);
                sum += BigDecimal.valueOf(Double.valueOf(order.getPay())).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

            }
            return sum;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int arg0) {
            return mlist.get(arg0);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change whenever the list is replaced.
            return position;
        }

        /**
         * ListView Item设置
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //自定义视图
            li = null;
            // A recycled row already carries its holder in its tag, so inflating and view lookups
            // happen once per row view.
            if (convertView == null) {
                li = new ListViewItem();
                //获取orderitem布局文件的视图
                convertView = listContainer.inflate(R.layout.orderitem, null);
                //获取控件对象
                li.saleno = convertView.findViewById(R.id.ClientOrderno);
                li.happendate = convertView.findViewById(R.id.Happendate);
                li.clientname = convertView.findViewById(R.id.Clientid);
                li.empname = convertView.findViewById(R.id.Empid);
                li.pay = convertView.findViewById(R.id.Pay);
                //设置控件集到convertView
                convertView.setTag(li);
            } else {
                li = (ListViewItem) convertView.getTag();
            }
            //获取数据，并且在相应的控件上设置数据
            ClientCashOrder order = mlist.get(position);
            li.saleno.setText(order.getSaleno());
            li.happendate.setText(order.getHappendate());
            // Shows names rather than ids; a client or employee id with no matching row shows the id.
            li.clientname.setText(queryClientName(order.getClientid()));
            li.empname.setText(queryEmpName(order.getEmpid()));
            // The row shows the stored pay string as is, while the total rounds each pay to one
            // decimal first.
            li.pay.setText(order.getPay());
            return convertView;
        }

        /**
         * Caches the five text views of one orderitem row so getView can refill them without
         * searching the layout again.
         */
        public class ListViewItem {
            public TextView saleno;
            public TextView happendate;
            public TextView clientname;
            public TextView empname;
            public TextView pay;

        }
    }
}
