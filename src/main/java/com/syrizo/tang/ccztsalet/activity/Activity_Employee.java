/*
 * Shows the employees stored for one user id in the local greenDAO database and, unless the caller
 * passes flag "0", lets the user pick one and hand it back. onCreate reads uid and flag from the
 * intent and loads every matching row through query(uid). The search button swaps in rows whose
 * name or letter field contains the typed text. Tapping a row records its name and id in r and
 * cid. Submit returns them with result code 2, while cancel, and back when flag is "1", return "0"
 * for both. listData is shared by both query methods, the row-tap handler and the adapter.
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
import com.syrizo.tang.ccztsalet.entity.Employee;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.EmployeeDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class Activity_Employee extends AppCompatActivity {
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Null until a query finds rows. Each non-empty query replaces it with a new adapter over the
     * new list.
     */
    ClientAdapter adapter;
    @BindView(R.id.clientname)
    EditText clientname;
    @BindView(R.id.tijiao)
    Button tijiao;
    @BindView(R.id.qx)
    Button qx;
    @BindView(R.id.tx_title)
    TextView title;
    /**
     * flag must be present in the intent, because onCreate and click_back call equals on it.
     */
    private String uid,flag;
    /**
     * r and cid hold the last tapped employee. Submitting without a tap returns r as "0" and cid
     * as "".
     */
    private String r = "0";
    private String cid="";
    /**
     * lvClick indexes this list by row position, which is only valid because the current adapter
     * was built over this same list object.
     */
    private List<Employee> listData=new ArrayList<Employee>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        title.setText("业务员信息");
        Intent intent=this.getIntent();
        uid=intent.getStringExtra("uid");
        flag=intent.getStringExtra("flag");
        // With flag "0" the screen is browse-only: submit and cancel are hidden, so no result is
        // ever set.
        if(flag.equals("0")){
            tijiao.setVisibility(View.GONE);
            qx.setVisibility(View.GONE);
        }
        query(uid);
        // Keeps the soft keyboard closed when the screen opens, even though the search box is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    @OnClick(R.id.searchclient)
    void searchclientClick(){
        // Only a completely empty box is rejected; a box holding spaces still runs a search for
        // them.
        if ("".equals(clientname.getText().toString())) {
            Toast.makeText(this,"业务员不能为空",Toast.LENGTH_LONG).show();
        } else{
            query(uid,clientname.getText().toString());
        }
    }
    @OnItemClick(R.id.lv)
    void lvClick(int position){
        Employee employee = listData.get(position);
        r = employee.getEmpName();
        cid = employee.getEmpId();
    }
    @OnClick(R.id.tijiao)
    void tijiaoClick(){
        Intent in=new Intent();
        in.putExtra("r",r);
        in.putExtra("cid",cid);
        // Result code 2 with extras "r" (name) and "cid" (id) is what the caller reads back.
        setResult(2,in);
        finish();
    }
    @OnClick(R.id.qx)
    void qxClick(){
        Intent in=new Intent();
        in.putExtra("r","0");
        in.putExtra("cid","0");
        setResult(2,in);
        finish();
    }
    /**
     * If no rows match, only a toast is shown; no adapter is set, so the list stays empty and
     * adapter stays null.
     */
    void query(String uid) {
        QueryBuilder<Employee> builder = DbManager.getDaoSession(this).getEmployeeDao().queryBuilder();
        builder.where(EmployeeDao.Properties.Userid.eq(uid));
        listData= builder.list();
        if(listData.size()==0){
            Toast.makeText(this,"暂无信息",Toast.LENGTH_SHORT).show();
        }else{
            adapter = new ClientAdapter(this, listData);
            lv.setAdapter(adapter); //装载数据
        }
    }
    void query(String uid,String keyword) {
        // listData is still the list the current adapter shows, so clearing it empties the visible
        // rows before listData is pointed at the new result.
        listData.clear();
        QueryBuilder<Employee> builder = DbManager.getDaoSession(this).getEmployeeDao().queryBuilder();
        // Keeps rows of this uid whose EmpName or Letter contains the keyword. Because this is SQL
        // LIKE, a % or _ typed by the user acts as a wildcard.
        builder.where(EmployeeDao.Properties.Userid.eq(uid),builder.or(EmployeeDao.Properties.EmpName.like("%"+keyword+"%"),EmployeeDao.Properties.Letter.like("%"+keyword+"%")));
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

    //返回键
    @OnClick(R.id.tx_back)
    public void click_back() {
        // Back with flag "1" answers like cancel ("0" and "0", code 2). Any other flag value just
        // closes without setting a result.
        if (flag.equals("1")) {
            Intent in = new Intent();
            in.putExtra("r", "0");
            in.putExtra("cid","0");
            setResult(2, in);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Binds a list of Employee to rows inflated from employeetitem. Item ids are simply the row
     * positions.
     */
    public class ClientAdapter extends BaseAdapter
    {
        Context context;
        List<Employee> mlist;
        LayoutInflater listContainer;
        /**
         * Row view holder stored as the row's tag, so recycled rows skip the findViewById lookups.
         */
        public class ListViewItem
        {
            public TextView Clientjc1;
            public TextView Phone1;
            public TextView Address1;
            public TextView areaid1;
            public TextView HaiNo1;
        }
        ListViewItem li=null;
        public ClientAdapter(Context context,List<Employee> mlist)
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
         * Fills the row's views with EmpId in Clientjc1, EmpName in Address1, Letter in areaid1
         * and Phone in Phone1.
         */
        public View getView(int position,View convertView,ViewGroup parent) {
            li=null;
            if(convertView==null){
                li=new ListViewItem();
                convertView= listContainer.inflate(R.layout.employeetitem, null);
                li.Clientjc1 =convertView.findViewById(R.id.Clientjc1);
                li.Address1=convertView.findViewById(R.id.Address1);
                li.areaid1=convertView.findViewById(R.id.areaid1);
                li.Phone1=convertView.findViewById(R.id.Phone1);
                convertView.setTag(li);
            } else{
                li=(ListViewItem)convertView.getTag();
            }
            Employee employee = mlist.get(position);
            li.Clientjc1.setText(employee.getEmpId());
            li.Address1.setText(employee.getEmpName());
            li.areaid1.setText(employee.getLetter());
            li.Phone1.setText(employee.getPhone());
            return convertView;
        }
    }
}
