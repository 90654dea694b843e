/*
 * Shows a screen for choosing a Bluetooth device and passes an order's values on for printing.
 * onCreate copies the order values out of the launching intent into fields. initListener hands
 * them, the two device lists and the control buttons to one BluetoothAction, which also acts as
 * the click listener for the buttons. The hardware back key is blocked, so the screen is left
 * through the return button.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.adapter.BluetoothAction;
import com.syrizo.tang.ccztsalet.entity.SaleOrderDetail;

import java.util.ArrayList;
import java.util.List;

public class BluetoothActivity extends Activity {
String uid,happendate,clientname,empname,saleno,pay,mode,flag1;
private Context context = null;
List<SaleOrderDetail> mlist=new ArrayList<SaleOrderDetail>();
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.context = this;
	setTitle("蓝牙设备");
	setContentView(R.layout.bluetooth_layout);
	Intent in=getIntent();
	happendate=in.getStringExtra("happendate");
	clientname=in.getStringExtra("clientname");
	empname=in.getStringExtra("empname");
	saleno=in.getStringExtra("saleno");
	pay=in.getStringExtra("pay");
	uid=in.getStringExtra("uid");
	mode=in.getStringExtra("mode");
	flag1=in.getStringExtra("flag");
	// The "flag" extra must be present. When it equals "2", no detail list is read and mlist stays
	// the empty list created above; otherwise the cast expects a serialized List of
	// SaleOrderDetail.
	if(!flag1.equals("2"))
	mlist=(List<SaleOrderDetail>) in.getSerializableExtra("mlist");
	initListener();
}

private void initListener() {
	// 设备列表
	ListView unbondDevices = findViewById(R.id.unbondDevices);
	ListView bondDevices = findViewById(R.id.bondDevices);
	// 蓝牙开关
	Button switchBT = findViewById(R.id.openBluetooth_tb);
	// 蓝牙搜索按钮
	Button searchDevices = findViewById(R.id.searchDevices);
	// Every order field is passed here, so they must all be set before initListener runs.
	BluetoothAction bluetoothAction = new BluetoothAction(this.context,
			unbondDevices, bondDevices,switchBT,searchDevices,this,happendate,clientname,empname,saleno,pay,uid,mode,mlist);
	// 返回按钮
	Button returnButton = findViewById(R.id.return_Bluetooth_btn);
	bluetoothAction.setSearchDevices(searchDevices);
	// 初始化视图
	bluetoothAction.initView();
	// 设置监听器
	switchBT.setOnClickListener(bluetoothAction);
	searchDevices.setOnClickListener(bluetoothAction);
	returnButton.setOnClickListener(bluetoothAction);

}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	switch (keyCode) {
	// Returning true consumes the back key, so only the return button handled by BluetoothAction
	// closes the screen.
	case KeyEvent.KEYCODE_BACK:// 屏蔽返回键
		return true;
	default:
		return super.onKeyDown(keyCode, event);
	}
}
}
