/*
 * Shows a receipt preview before Bluetooth printing. onCreate reads the order data from the intent
 * extras and loads the company details for the user id from the greenDAO database. initListener
 * then writes a text receipt into the print_data view, and the two-letter prefix of saleno chooses
 * a sale, return or payment layout. The filled TextView is handed to a PrintDataAction that serves
 * as click listener for both buttons, and the print service connection is dropped when the
 * activity is destroyed.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.adapter.PrintDataAction;
import com.syrizo.tang.ccztsalet.entity.Company;
import com.syrizo.tang.ccztsalet.entity.SaleOrderDetail;
import com.syrizo.tang.ccztsalet.greendao.CompanyDao;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.service.PrintDataService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PrintDataActivity extends Activity {
    String happendate,clientname,empname,saleno,pay,uid,mode;
    private Context context = null;
    SQLiteDatabase db = null;
    String flag;
    double heji;
    /**
     * "0" marks a company field that was not found; initListener checks comname against it.
     */
    String comname="0";
    String comadress="0";
    String comphone="0";
    String bankid="0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("蓝牙打印");
        setContentView(R.layout.printdata_layout);
        context = this;
        Intent in=getIntent();
        happendate=in.getStringExtra("happendate");
        clientname=in.getStringExtra("clientname");
        empname=in.getStringExtra("empname");
        saleno=in.getStringExtra("saleno");
        pay=in.getStringExtra("pay");
        uid=in.getStringExtra("uid");
        mode=in.getStringExtra("mode");
        // saleno must be present with at least two characters, otherwise this line throws.
        flag=saleno.substring(0,2);
        // The caller must supply mlist, because the row loop in initListener calls size() on it.
        mlist=(List<SaleOrderDetail>)in.getSerializableExtra("mlist");
        // Must run before initListener, which reads the company fields this fills.
        queryCompany();
        initListener();
    }
    void queryCompany() {
        QueryBuilder<Company> queryBuilder = DbManager.getDaoSession(PrintDataActivity.this).getCompanyDao().queryBuilder();
        queryBuilder.where(CompanyDao.Properties.Uid.eq(uid));
        List<Company> companies=queryBuilder.list();
        // Each matching row overwrites the fields, so the last one wins; no match leaves them at
        // "0".
        for(int i=0;i<companies.size();i++){
            Company company=companies.get(i);
            comname=company.getComname();
            comadress=company.getComadress();
            comphone=company.getPhone();
            bankid=company.getBankid();
        }
    }
    private String getDeviceAddress() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra("deviceAddress");
        }
        return null;
    }

    List<SaleOrderDetail> mlist= new ArrayList<>();
    private void initListener() {
        TextView deviceName = findViewById(R.id.device_name);
        TextView connectState = findViewById(R.id.connect_state);
        PrintDataAction printDataAction = new PrintDataAction(context, getDeviceAddress(), deviceName,
                connectState);
        TextView printData = findViewById(R.id.print_data);
        // Any other prefix sets no title, so the lines below are appended after the layout's own
        // text.
        if(flag.equals("XS")){
            printData.setText("销售开单："+saleno);
        }
        if(flag.equals("XT")){
            printData.setText("销售退货："+saleno);
        }
        if(flag.equals("HK")){
            printData.setText("销售回款："+saleno);
        }

        printData.append("模式："+mode);
        printData.append(Html.fromHtml("<br/>"));
        printData.append("客户："+clientname+"    业务员："+empname);
        printData.append(Html.fromHtml("<br/>"));
        // Only sale and return receipts get the column header; an HK receipt still prints any rows
        // in mlist, without one.
        if(flag.equals("XT")||flag.equals("XS")){
            printData.append("-------------------------------------");
            printData.append(Html.fromHtml("<br/>"));
            printData.append("名称    规格    单价    数量    总价");
            printData.append(Html.fromHtml("<br/>"));
            printData.append("-------------------------------------");
            printData.append(Html.fromHtml("<br/>"));
        }

        for(int i=0;i<mlist.size();i++){
            SaleOrderDetail sale_dtl=mlist.get(i);
            printData.append(sale_dtl.getGoodsName()+"    "+sale_dtl.getDesc1()+"    ");
            printData.append(sale_dtl.getMoneyPrice()+"    "+sale_dtl.getQuantity()+"    "+sale_dtl.getSumprice());
            // heji is a field starting at 0; each row's total text must parse as a number, or this
            // throws NumberFormatException.
            heji+=Double.parseDouble(sale_dtl.getSumprice());
            printData.append(Html.fromHtml("<br/>"));
        }
        // Rounds the sum to two decimals half-up, so 7.456 becomes 7.46; BigDecimal takes the
        // double's exact binary value, so halfway cases can round differently from decimal
        // arithmetic.
        double sm=new BigDecimal(heji).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        printData.append("-------------------------------------");
        printData.append(Html.fromHtml("<br/>"));
        // A payment shows the pay extra as its total instead of the summed rows.
        if(flag.equals("HK")){
            printData.append("日期："+happendate+"   合计："+pay);
        }else{
            printData.append("日期："+happendate+"   合计："+sm);
        }

        if(comname.equals("0")){
            Toast.makeText(getApplicationContext(),"",Toast.LENGTH_LONG).show();
        }else{
            printData.append(Html.fromHtml("<br/>"));
            printData.append("公司名称："+comname+"   地址："+comadress);
            printData.append(Html.fromHtml("<br/>"));
            printData.append("电话："+comphone+"   银行卡号："+bankid);
        }
        Button send = findViewById(R.id.send);
        Button command = findViewById(R.id.command);

        // The action gets the finished view first, and then both buttons share this one action as
        // their listener.
        printDataAction.setPrintData(printData);
        send.setOnClickListener(printDataAction);
        command.setOnClickListener(printDataAction);
    }

    @Override
    protected void onDestroy() {
        // Drops the print service connection when the screen closes.
        PrintDataService.disconnect();
        super.onDestroy();
    }

}
