/*
 * Shows one cash document from values passed in the starting intent and can hand it on for
 * printing. onCreate copies the extras into fields and resolves the client and employee ids to
 * names through the DAO session. It also maps the sid code to a mode label and fills the
 * TextViews. blueprintClick then reads the displayed texts back, so the printing screen receives
 * whatever names or fallback ids were shown.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.SysApplication;
import com.syrizo.tang.ccztsalet.entity.Client;
import com.syrizo.tang.ccztsalet.entity.Employee;
import com.syrizo.tang.ccztsalet.greendao.ClientDao;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.EmployeeDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class Activity_QueryCashDetail extends AppCompatActivity{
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
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_querycashdetail);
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
		// Both lookups run during onCreate. If no row matches, unique() returns null and the id
		// is shown instead of a name.
		clientid.setText(queryClientName(cid));
		empid.setText(queryEmpName(eid));
		hjine.setText(pay);
		tvnote.setText(note);
		// Codes "0", "1" and "2" map to the three labels. Any other value leaves modeid with its
		// layout text, which blueprintClick then forwards as the mode.
		switch (sid){

			case "0":
				modeid.setText("应收账款");
				break;
			case "1":
				modeid.setText("预收账款");
				break;
			case "2":
				modeid.setText("预收冲应收");
				break;

		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //表示Activity主窗口与软键盘总是隐藏
	}
	@OnClick(R.id.blueprint)
	void blueprintClick(){
		Intent intent=new Intent();
		intent.putExtra("uid",uid);
		// Flag "2" marks a cash document for BluetoothActivity. The sale detail screen sends "0"
		// together with an item list, while no list is sent here.
		intent.putExtra("flag","2");
		intent.putExtra("saleno",saleno);
		intent.putExtra("happendate",hdate);
		// Reading the TextViews instead of cid and eid sends the resolved names, or the raw ids
		// when no row matched.
		intent.putExtra("clientname",clientid.getText().toString());
		intent.putExtra("empname",empid.getText().toString());
		intent.putExtra("mode",modeid.getText().toString());
		intent.putExtra("pay",pay);
		intent.setClass(Activity_QueryCashDetail.this,BluetoothActivity.class);
		startActivity(intent);
	}
	/*客户名称查询*/
	String queryClientName(String clientid){
		QueryBuilder<Client> builder= DbManager.getDaoSession(this).getClientDao().queryBuilder();
		builder.where(ClientDao.Properties.ClientID.eq(clientid));
		// unique() yields the single row for this ClientID, or null when there is none. It throws
		// if more than one row matches.
		Client client=builder.unique();
		return client == null ? clientid : client.getClientJC();
	}
	/*员工查询*/
	String queryEmpName(String empid){
		QueryBuilder<Employee> builder= DbManager.getDaoSession(this).getEmployeeDao().queryBuilder();
		builder.where(EmployeeDao.Properties.EmpId.eq(empid));
		Employee employee=builder.unique();
		return employee == null ? empid : employee.getEmpName();
	}
	@OnClick(R.id.tx_back)
	public void click_back(){
		finish();
	}

}
