/*
 * Shows one sale document with its item lines and can hand both on for printing. onCreate copies
 * the header values from the intent, resolves the client and employee ids to names, and maps sid
 * to a sale-mode label. query then loads the SaleOrderDetail rows for the sale number into
 * ClientAdapter. blueprintClick sends the shown header texts plus that same row list to
 * BluetoothActivity, so what is printed matches what was loaded on screen.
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

public class Activity_QueryDetail extends AppCompatActivity {
	ClientAdapter adapter;
	@BindView(R.id.lv)
	ListView lv;
	@BindView(R.id.clientid)
	TextView clientid;
	@BindView(R.id.happendate)
	TextView happendate;
	@BindView(R.id.empid)
	TextView empid;
	@BindView(R.id.modeid)
	TextView modeid;
	@BindView(R.id.hjine)
	TextView hjine;
	@BindView(R.id.jinej)
	TextView jinej;
	@BindView(R.id.tx_title)
	TextView title;
	@BindView(R.id.tvnote)
	TextView tvnote;
	private String flag,sid,hdate;
	private String uid,saleno,pay;
	private String eid="";
	private String cid="";
	private String note="";
	/**
	 * Starts empty and is replaced by query's result. blueprintClick sends whichever list is
	 * current, so an order without rows goes out as an empty list.
	 */
	private List<SaleOrderDetail> listData = new ArrayList<>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_querydetail);
		SysApplication.getInstance().addActivity(this);
		ButterKnife.bind(this);
		title.setText("单据信息");
		Intent intent=getIntent();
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
		// Client and employee names come from the database: unique() returns null on no match, and
		// the id is shown then.
		clientid.setText(queryClientName(cid));
		empid.setText(queryEmpName(eid));
		hjine.setText(pay);
		tvnote.setText(note);
		// The three codes map to sale-mode labels. An unknown code leaves the layout text in
		// modeid, and that text is what blueprintClick forwards as the mode.
		switch (sid){
			case "0":
				modeid.setText("赊销");
				break;
			case "1":
				modeid.setText("现金");
				break;
			case "2":
				modeid.setText("赠送");
				break;
		}
		// Runs after the header is filled and touches only listData and the list view, so the
		// header shows even when the order has no rows.
		query(saleno);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //表示Activity主窗口与软键盘总是隐藏
	}
	@OnClick(R.id.blueprint)
	void blueprintClick(){
		Intent intent=new Intent();
		intent.putExtra("uid",uid);
		// Flag "0" tells BluetoothActivity this is a sale document with item lines. The cash
		// detail screen sends "2" without a list.
		intent.putExtra("flag","0");
		intent.putExtra("saleno",saleno);
		intent.putExtra("happendate",hdate);
		// These come from the TextViews, so the resolved names are printed, or the raw ids when
		// the lookup found no row.
		intent.putExtra("clientname",clientid.getText().toString());
		intent.putExtra("empname",empid.getText().toString());
		intent.putExtra("mode",modeid.getText().toString());
		intent.putExtra("pay",pay);
		// The cast selects the Serializable overload of putExtra. The list object and each
		// SaleOrderDetail in it must therefore be serializable at runtime, or passing the intent
		// fails.
		intent.putExtra("mlist",(Serializable)listData);
		intent.setClass(Activity_QueryDetail.this,BluetoothActivity.class);
		startActivity(intent);
	}
	//根据单号搜索 单据明细
	void query(String saleno){
		QueryBuilder<SaleOrderDetail> builder=DbManager.getDaoSession(this).getSaleOrderDetailDao().queryBuilder();
		// Matches every detail row whose Saleno equals the given number and loads them all at
		// once.
		builder.where(SaleOrderDetailDao.Properties.Saleno.eq(saleno));
		listData=builder.list();
		// With no rows, the adapter is never set, so the list area stays empty while the header
		// still shows.
		if(listData.size()==0){
			Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
		}else{
			adapter = new ClientAdapter(this,listData);
			// 添加并且显示
			lv.setAdapter(adapter);
		}
	}
	/*客户名称查询*/
	String queryClientName(String clientid){
		QueryBuilder<Client> builder= DbManager.getDaoSession(this).getClientDao().queryBuilder();
		builder.where(ClientDao.Properties.ClientID.eq(clientid));
		// unique() gives null when no client has this id, and the raw id is displayed instead. It
		// throws if more than one row matches.
		Client client=builder.unique();
		return client == null ? clientid : client.getClientJC();
	}
	/*员工查询*/
	String queryEmpName(String empid){
		QueryBuilder<Employee> builder= DbManager.getDaoSession(this).getEmployeeDao().queryBuilder();
		builder.where(EmployeeDao.Properties.EmpId.eq(empid));
		// Same fallback as for clients: an unknown employee id is shown as is.
		Employee employee=builder.unique();
		return employee == null ? empid : employee.getEmpName();
	}
	@OnClick(R.id.tx_back)
	public void click_back(){
		finish();
	}

	/**
	 * listview的适配器
	 */

	public class ClientAdapter extends BaseAdapter {
		ListViewItem li;
		LayoutInflater listContainer;

		List<SaleOrderDetail> mlist;
		Context context;

		public ClientAdapter(Context context, List<SaleOrderDetail> mlist) {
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
		 * Uses the view-holder pattern. A new row inflates orderdetailitem and caches its eight
		 * TextViews in the tag, and a recycled row reuses them. Every field is then overwritten
		 * from the detail at this position, so no stale text survives recycling.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			li = null;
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
		public class ListViewItem {
			public TextView goodsno;
			public TextView goodsname;
			public TextView madein;
			public TextView desc;
			public TextView unit;
			public TextView price;
			public TextView quetity;
			public TextView sumpirce;
		}
	}

}
