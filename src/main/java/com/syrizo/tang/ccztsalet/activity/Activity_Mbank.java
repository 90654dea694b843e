/*
 * Lists the bank records stored for one user id and lets the caller pick one. onCreate reads the
 * uid and flag extras and hides the submit and cancel buttons when flag is "0". query then loads
 * the MoneyBank rows into ClientAdapter. Tapping a row copies that bank's four values into the
 * bid, bname, btype and bcode fields, and tijiaoClick sends them back under result code 4.
 * qxClick, and the back button when flag is "1", send "0" placeholders under the same code
 * instead.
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.SysApplication;
import com.syrizo.tang.ccztsalet.entity.MoneyBank;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.MoneyBankDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class Activity_Mbank extends AppCompatActivity {
	ClientAdapter adapter;
	@BindView(R.id.lv)
	ListView lv;
	@BindView(R.id.tijiao)
	Button tijiao;
	@BindView(R.id.qx)
	Button qx;
	@BindView(R.id.tx_title)
	TextView title;
	private String uid,flag;
	/**
	 * The selection fields start at "0", so submitting before any row is tapped returns "0" for
	 * the name, id, type and code.
	 */
	private String bid="0";
	private String bname="0";
	private String btype="0";
	private String bcode="0";
	/**
	 * query replaces this list wholesale. lvClick indexes it by list position, which matches the
	 * adapter positions because the adapter is given this same list.
	 */
	private List<MoneyBank> listData = new ArrayList<>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mbank);
		SysApplication.getInstance().addActivity(this);
		ButterKnife.bind(this);
		title.setText("银行信息");
		Intent intent=getIntent();
		uid=intent.getStringExtra("uid");
		flag=intent.getStringExtra("flag");
		// Flag "0" opens a view-only list. Without the two buttons, row taps still update the
		// fields, but nothing is ever returned.
		if(flag.equals("0")){
			tijiao.setVisibility(View.GONE);
			qx.setVisibility(View.GONE);
		}
		query(uid);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //表示Activity主窗口与软键盘总是隐藏
	}
	//	ListView监听事件
	@OnItemClick(R.id.lv)
	void lvClick(int position){
		MoneyBank bank=listData.get(position);
		bid=bank.getMBid();
		bname=bank.getMBname();
		btype=bank.getMBtype();
		bcode=bank.getBankcode();
	}
	@OnClick(R.id.tijiao)
	void tijiaoClick(){
		Intent in=new Intent();
		in.putExtra("r",bname);
		in.putExtra("cid",bid);
		in.putExtra("sadmin",btype);
		in.putExtra("bcode",bcode);
		// Result code 4 with the keys r, cid, sadmin and bcode is shared with qxClick and
		// click_back, so the caller reads the same keys whichever path finished the screen.
		setResult(4,in);
		finish();
	}
	@OnClick(R.id.qx)
	void qxClick(){
		Intent in=new Intent();
		in.putExtra("r","0");
		in.putExtra("cid","0");
		in.putExtra("sadmin","");
		in.putExtra("bcode",bcode);
		setResult(4,in);
		finish();
	}
	/*查询方法*/
	void query(String uid){
		QueryBuilder<MoneyBank> builder=DbManager.getDaoSession(this).getMoneyBankDao().queryBuilder();
		builder.where(MoneyBankDao.Properties.Userid.eq(uid));
		listData=builder.list();
		// With no rows, no adapter is set, so the list stays blank and lvClick can never fire.
		if(listData.size()==0){
			Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
		}else{
			adapter = new ClientAdapter(this,listData);
			// 添加并且显示
			lv.setAdapter(adapter);
		}
	}

	@OnClick(R.id.tx_back)
	public void click_back(){
		// Only flag "1" sends the reset result. Any other flag just finishes without calling
		// setResult, so the caller gets RESULT_CANCELED and no data.
		if(flag.equals("1")){
			Intent in=new Intent();
			in.putExtra("r","0");
			in.putExtra("cid","0");
			in.putExtra("sadmin","");
			in.putExtra("bcode",bcode);
			setResult(4,in);
			finish();
		}else{
			finish();
		}
	}
	/**
	 * listview的适配器
	 */
	public class ClientAdapter extends BaseAdapter {
		ListViewItem li;
		LayoutInflater listContainer;

		List<MoneyBank> mlist;
		Context context;

		public ClientAdapter(Context context, List<MoneyBank> mlist) {
			this.context = context;
			listContainer = LayoutInflater.from(context);
			this.mlist = mlist;
		}

		public int getCount() {
			return mlist.size();
		}

		public Object getItem(int position) {
			return mlist.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Uses the view-holder pattern. A fresh row inflates employeetitem and caches its
		 * TextViews in the tag, while a recycled row reuses the cached holder. Every shown field
		 * is then overwritten from the bank at this position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			li = null;
			if (convertView == null) {
				li = new ListViewItem();
				convertView = listContainer.inflate(R.layout.employeetitem, null);
				li.Clientjc1 = convertView.findViewById(R.id.Clientjc1);
				li.Address1 = convertView.findViewById(R.id.Address1);
				li.areaid1 = convertView.findViewById(R.id.areaid1);
				li.Phone1 = convertView.findViewById(R.id.Phone1);
				convertView.setTag(li);
			} else {
				li = (ListViewItem) convertView.getTag();
			}
			MoneyBank bank = mlist.get(position);
			li.Clientjc1.setText(bank.getMBid());
			li.Address1.setText(bank.getMBname());
			li.areaid1.setText(bank.getMBtype());
			li.Phone1.setText(bank.getBankcode());
			return convertView;
		}
		public class ListViewItem {
			public TextView Clientjc1;
			public TextView Address1;
			public TextView areaid1;
			public TextView Phone1;
			public TextView HaiNo1;
		}
	}

}
