/*
 * Lists the stores tied to a user id from the local greenDAO database, lets the user filter them
 * by keyword and pick one, and hands the pick back to the calling screen. onCreate reads uid and
 * flag from the launching intent and loads the full list, and searchclientClick reloads it with a
 * keyword filter. A tap on a row copies that store's getStore, getStoreid and getStoreadmin values
 * into r, cid and sadmin. The submit, clear and back handlers put these values, or fixed defaults,
 * into a result intent with result code 3 before finishing. listData is the list that row taps
 * index into, so it has to match what the list view shows.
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
import com.syrizo.tang.ccztsalet.entity.Store;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.EmployeeDao;
import com.syrizo.tang.ccztsalet.greendao.StoreDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class Activity_Store extends AppCompatActivity {
    /**
     * Rebuilt by each query that finds rows; it stays null until the first one does.
     */
    ClientAdapter adapter;

    @BindView(R.id.clientname)
    EditText clientname;

    /**
     * The current pick. r takes getStore(), cid takes getStoreid() and sadmin takes
     * getStoreadmin(). They start as "0", "" and "", which is what submit returns if no row was
     * tapped. uid and flag come from the intent.
     */
    private String r = "0", cid = "", uid, flag, sadmin = "";
    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.qx)
    Button qx;
    @BindView(R.id.tijiao)
    Button tijiao;


    @BindView(R.id.lv)
    ListView lv;

    /**
     * Rows behind the list view; each query replaces the list rather than appending to it.
     */
    private List<Store> listData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        title.setText("仓库信息");
        // uid and flag must both be present in the intent, because flag is compared with equals
        // here and in click_back.
        Intent in = getIntent();
        uid = in.getStringExtra("uid");
        flag = in.getStringExtra("flag");
        // With flag "0" the submit and clear buttons are hidden. The screen can then only be
        // browsed and left by back, which in that case sets no result.
        if (flag.equals("0")) {
            tijiao.setVisibility(View.GONE);
            qx.setVisibility(View.GONE);
        }
        query(uid);

        // Keeps the keyboard from opening for the search box when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @OnClick(R.id.searchclient)
    void searchclientClick() {
        // An empty box shows a toast and keeps the current list. Any other text, even a single
        // space, runs the filtered query.
        if ("".equals(clientname.getText().toString())) {
            Toast.makeText(this, "关键字不能为空", Toast.LENGTH_LONG).show();
        } else {
            query(uid, clientname.getText().toString());
        }
    }

    @OnItemClick(R.id.lv)
    void lvClick(int i) {
        // i is the tapped row's position. It indexes listData because the adapter was built from
        // that same list.
        Store store = listData.get(i);
        r = store.getStore();
        cid = store.getStoreid();
        sadmin = store.getStoreadmin();
    }

    @OnClick(R.id.tijiao)
    void tijiaoClick() {
        // Returns the last tapped store, or r "0", cid "" and sadmin "" if none was tapped.
        Intent in = new Intent();
        in.putExtra("r", r);
        in.putExtra("cid", cid);
        in.putExtra("sadmin", sadmin);
        setResult(3, in);
        finish();
    }

    @OnClick(R.id.qx)
    void qxClick() {
        // Returns a fixed empty pick, r and cid "0" and sadmin "", no matter what was tapped.
        Intent in = new Intent();
        in.putExtra("r", "0");
        in.putExtra("cid", "0");
        in.putExtra("sadmin", "");
        setResult(3, in);
        finish();
    }

    //查询 uid
    void query(String uid) {
        // Matches rows whose Userid equals uid exactly; qb.list() runs the query and gives a new
        // list.
        QueryBuilder<Store> qb = DbManager.getDaoSession(this).getStoreDao().queryBuilder();
        qb.where(StoreDao.Properties.Userid.eq(uid));
        listData = qb.list();
        // With no rows the adapter is never set, so the list view stays empty.
        if (listData.size() == 0) {
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
        } else {
            adapter = new ClientAdapter(this, listData);
            lv.setAdapter(adapter);
        }
    }

    //查询 uid 店名简称
    void query(String uid, String keyword) {
        // Clears the old list before it is replaced by the query result. If the old list is the
        // one the current adapter holds, the no-match branch below tells the adapter.
        listData.clear();
        QueryBuilder<Store> qb = DbManager.getDaoSession(this).getStoreDao().queryBuilder();
        // Keeps this user's rows whose Store or Letter column contains keyword anywhere; for
        // keyword "ab", both patterns are "%ab%". Characters such as % or _ in keyword act as LIKE
        // wildcards.
        qb.where(StoreDao.Properties.Userid.eq(uid), qb.or(StoreDao.Properties.Store.like("%" + keyword + "%"), StoreDao.Properties.Letter.like("%" + keyword + "%")));
        listData = qb.list();
        if (listData.size() == 0) {
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
            // the shown list was cleared above, so the list view has to be told
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // A new adapter over the new list keeps taps and display in step.
            adapter = new ClientAdapter(this, listData);
            lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tx_back)
    public void click_back() {
        // With flag "1", back also sets result 3 with r and cid "0" but keeps the last tapped
        // sadmin. Any other flag just finishes, which leaves the default canceled result.
        if (flag.equals("1")) {
            Intent in = new Intent();
            in.putExtra("r", "0");
            in.putExtra("cid", "0");
            in.putExtra("sadmin", sadmin);
            setResult(3, in);
            finish();
        } else {
            finish();
        }

    }

    /**
     * Adapter over a fixed store list. It shows only the list it was given, so a new listData
     * needs a new adapter.
     */
    public class ClientAdapter extends BaseAdapter {
        Context context;
        List<Store> mlist;
        ListViewItem li;
        LayoutInflater listContainer;

        public ClientAdapter(Context con, List<Store> list) {
            this.context = con;
            listContainer = LayoutInflater.from(context);
            //将context转换成LayoutInflater 对象
            this.mlist = list;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int pos) {
            return mlist.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // The position doubles as the row id.
            return pos;
        }

        @Override
        public View getView(int pos, View v, ViewGroup viewGroup) {
            li = null;
            // Reuses the holder stored as the tag of a recycled row, so findViewById runs only
            // when a row is first inflated.
            if (v == null) {//如果没有缓存对象，则新建对象
                li = new ListViewItem();
                v = listContainer.inflate(R.layout.employeetitem, null);
                li.Clientjc1 = v.findViewById(R.id.Clientjc1);
                li.Address1 = v.findViewById(R.id.Address1);
                li.areaid1 = v.findViewById(R.id.areaid1);
                li.Phone1 = v.findViewById(R.id.Phone1);
                v.setTag(li);//将对象保存在缓存中
            } else {
                li = (ListViewItem) v.getTag();//获取缓存中的对象
            }

            Store store = mlist.get(pos);
            // Fills four text views with the store's id, name, admin and station, read from the
            // row at pos in mlist.
            li.Clientjc1.setText(store.getStoreid());
            li.Address1.setText(store.getStore());
            li.areaid1.setText(store.getStoreadmin());
            li.Phone1.setText(store.getStation());

            return v;
        }

        public class ListViewItem {
            public TextView Clientjc1, HaiNo1, Address1, areaid1, Phone1;
        }

    }

}
