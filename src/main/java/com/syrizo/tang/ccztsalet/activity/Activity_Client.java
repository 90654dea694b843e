/*
 * Lists the clients saved under the user id the screen is started with, and lets the user filter
 * them by short name or Letter, pick one, and return it to the screen that started it. Tapping a
 * row only records its short name in r and its id in cid. The submit button sends these back with
 * result code 1, while cancel, and back when flag is 1, send 0 for both. With flag 0 the submit
 * and cancel buttons are hidden, so the screen only browses. query(uid) runs once at start and
 * query(uid, keyword) on each search, and each hands its list to a new ClientAdapter.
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
import com.syrizo.tang.ccztsalet.entity.Client;
import com.syrizo.tang.ccztsalet.greendao.ClientDao;
import com.syrizo.tang.ccztsalet.greendao.DbManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class Activity_Client extends AppCompatActivity {
    /**
     * Short name of the last tapped client; it starts as 0, the same value cancel returns, so
     * submitting before any tap looks like a cancel in r.
     */
    private String r="0";
    /**
     * Starts empty, so submitting before any tap returns an empty cid, while cancel returns 0.
     */
    private String cid="";
    private List<Client> listData=new ArrayList<Client>();
    ClientAdapter adapter;
    private String uid;
    /**
     * Read from the intent: 0 hides submit and cancel, and 1 makes back return the cancel result;
     * with any other value the buttons stay and back just closes.
     */
    private String flag;
    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.clientname)
    EditText clientname;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tijiao)
    Button tijiao;
    @BindView(R.id.qx)
    Button qx;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        title.setText("客户信息");
        Intent intent=getIntent();
        uid =intent.getStringExtra("uid");
        flag=intent.getStringExtra("flag");
        if (flag.equals("0")){
            tijiao.setVisibility(View.GONE);
            qx.setVisibility(View.GONE);
        }
        query(uid);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//输入框不自动弹出
    }
    @OnClick(R.id.searchclient)
    void searchclientClick() {
        if ("".equals(clientname.getText().toString())) {
            Toast.makeText(this, "客户不能为空", Toast.LENGTH_LONG).show();
        } else {
            query(uid,clientname.getText().toString());
        }
    }

    @OnItemClick(R.id.lv)
    void lvClick(int position) {
        // A tap only remembers the client; nothing is returned until the submit button is pressed,
        // and a later tap overwrites the earlier choice.
        Client client=listData.get(position);
        r=client.getClientJC();
        cid=client.getClientID();
    }

    @OnClick(R.id.tijiao)
    void tijiaoClick() {
        Intent in = new Intent();
        in.putExtra("r", r);
        in.putExtra("cid",cid);
        // Submit and cancel both use result code 1; only the extras tell them apart.
        setResult(1, in);
        finish();
    }
    @OnClick(R.id.qx)
    void qxClick() {
        Intent in = new Intent();
        in.putExtra("r", "0");
        in.putExtra("cid","0");
        setResult(1, in);
        finish();
    }
    /**
     * Filters on Userid alone; with no rows no adapter is set and the list stays empty.
     */
    void query(String uid) {
        QueryBuilder<Client> qb = DbManager.getDaoSession(this).getClientDao().queryBuilder();
        qb.where(ClientDao.Properties.Userid.eq(uid));
        listData = qb.list();
        if (listData.size() == 0) {
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
        } else {
            adapter = new ClientAdapter(this, listData);
            lv.setAdapter(adapter);
        }
    }

    void query(String uid, String keyword) {
        // This also empties the list the current adapter holds; the no-hit branch tells it.
        listData.clear();
        QueryBuilder<Client> qb = DbManager.getDaoSession(this).getClientDao().queryBuilder();
            // Userid must equal uid, and either ClientJC or Letter must contain the keyword
            // anywhere, since it is wrapped in % on both sides.
            qb.where(ClientDao.Properties.Userid.eq(uid), qb.or(ClientDao.Properties.ClientJC.like("%" + keyword + "%"), ClientDao.Properties.Letter.like(("%" + keyword + "%"))));
        listData = qb.list();
        if (listData.size() == 0) {
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
            // the shown list was cleared above, so the list view has to be told
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // The new adapter shares listData, so lvClick indexes the same list the rows come
            // from.
            adapter = new ClientAdapter(this, listData);
            lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tx_back)
    public void click_back() {
        // With flag 1, back behaves like the cancel button and returns 0 for r and cid.
        if (flag.equals("1")){
            Intent in = new Intent();
            in.putExtra("r", "0");
            in.putExtra("cid","0");
            setResult(1, in);
            finish();
        }else {
            finish();
        }

    }

    public class ClientAdapter extends BaseAdapter {
        Context context;
        LayoutInflater listContainer;//视图容器
        List<Client> mlist;
        ListViewItem li;

        public ClientAdapter(Context context, List<Client> list) {
            this.context = context;
            //创建视图容器并设置上下文
            listContainer = LayoutInflater.from(context);
            mlist = list;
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
            return position;
        }

        /**
         * ListView Item设置
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //自定义视图
            li = null;
            // A recycled row already holds its holder in the tag, so inflating and view lookups
            // run once per row view.
            if (convertView == null) {
                li = new ListViewItem();
                //获取clientitem布局文件的视图
                convertView = listContainer.inflate(R.layout.clientitem, null);
                //获取控件对象
                li.Clientjc1 = convertView.findViewById(R.id.Clientjc1);
                li.Address1 = convertView.findViewById(R.id.Address1);
                li.areaid1 = convertView.findViewById(R.id.areaid1);
                li.Phone1 = convertView.findViewById(R.id.Phone1);
                li.HaiNo1 = convertView.findViewById(R.id.HaiNo1);
                //设置控件集到convertView
                convertView.setTag(li);
            } else {
                li = (ListViewItem) convertView.getTag();
            }
            //获取数据，并且在相应的控件上设置数据
            Client client = mlist.get(position);
            li.Clientjc1.setText(client.getClientJC());
            li.Address1.setText(client.getAddress());
            li.areaid1.setText(client.getAreaID());
            li.Phone1.setText(client.getPhone());
            // The view named HaiNo1 shows the client's Letter value, the same field the keyword
            // search matches.
            li.HaiNo1.setText(client.getLetter());
            return convertView;
        }

        public class ListViewItem {
            public TextView Clientjc1;//客户简称
            public TextView Address1;
            public TextView areaid1;
            public TextView Phone1;
            public TextView HaiNo1;

        }
    }
}
