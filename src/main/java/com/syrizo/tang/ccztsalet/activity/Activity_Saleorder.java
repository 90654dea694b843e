/*
 * Drives a sales-order entry screen. The user picks client, salesperson, warehouse and bank through
 * child screens that answer in onActivityResult and the payment mode in a dialog, then adds goods
 * whose rows live in mapList and are shown and edited through ClientOrderAdapter. Saving checks the
 * picks, writes the header and rows to an XML file with getOderXml, reads it back as a string and
 * submits it to the SaveSaleMessage SOAP method. On a successful reply the server's order number is
 * shown, and insertOrder stores the order with its rows in the local greenDAO database. Printing
 * reloads those stored rows by order number and hands them to BluetoothActivity, while the texts of
 * btn_save and tx_oderno mark whether the current order has been submitted.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.SysApplication;
import com.syrizo.tang.ccztsalet.adapter.ClientOrderAdapter;
import com.syrizo.tang.ccztsalet.entity.Goods;
import com.syrizo.tang.ccztsalet.entity.GoodsSpec;
import com.syrizo.tang.ccztsalet.entity.SaleOrder;
import com.syrizo.tang.ccztsalet.entity.SaleOrderDetail;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.GoodsSpecDao;
import com.syrizo.tang.ccztsalet.greendao.SaleOrderDetailDao;
import com.syrizo.tang.ccztsalet.utils.DateTimePickerUtil;
import com.syrizo.tang.ccztsalet.utils.EditTextDialog;
import com.syrizo.tang.ccztsalet.utils.StreamTool;
import com.syrizo.tang.ccztsalet.webserver.SoapListener;
import com.syrizo.tang.ccztsalet.webserver.SoapParams;
import com.syrizo.tang.ccztsalet.webserver.SoapUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;

public class Activity_Saleorder extends AppCompatActivity {
    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.tx_more)
    TextView tx_more;
    @BindView(R.id.tx_oderno)
    TextView tx_oderno;

    @BindView(R.id.btn_date)
    Button btn_date;
    @BindView(R.id.btn_client)
    Button btn_client;
    @BindView(R.id.btn_emp)
    Button btn_emp;
    @BindView(R.id.tx_stadmin)
    TextView tx_stadmin;
    @BindView(R.id.btn_store)
    Button btn_store;
    @BindView(R.id.btn_mtype)
    Button btn_mtype;
    @BindView(R.id.btn_mbank)
    Button btn_mbank;
    @BindView(R.id.tx_sum)
    TextView tx_sum;

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.btn_save)
    Button btn_save;

    @BindView(R.id.beizhu)
    EditText beizhu;



    private String uid;
    /**
     * Index order matters: choice 0, 1 and 2 maps to salemodeid "0", "1" and "2" in
     * btn_mtypeClick.
     */
    private String[] mDatas = new String[]{"赊销", "现金", "赠送"};
    /**
     * Display name from the last child screen that answered; "0" means nothing was chosen there.
     */
    private String r="";
    /**
     * Payment mode sent in the XML and stored locally; it starts at "0" to match the "赊销" label
     * set in onCreate.
     */
    private String salemodeid="0";
    /**
     * Bank id and bank code from the bank picker; they are sent as empty text until a bank is
     * chosen.
     */
    private String smbid="";
    private String smbcode="";

    /**
     * Refreshed from tx_sum before a save builds its XML unless the label is empty, then sent and
     * stored as Pay with the order.
     */
    private String sum ="0";//应收

    /**
     * Ids of the chosen client, salesperson and warehouse, filled in onActivityResult;
     * btn_saveClick refuses to save while the matching button labels are still their defaults.
     */
    private String cid;
    private String eid;
    private String sid;


    /**
     * Goods returned by the goods picker, replaced on each pick; checklist1 collects every pick
     * made on this screen.
     */
    private List<Goods> checklist = new ArrayList<>();
    private List<Goods> checklist1 = new ArrayList<>();
    List<SaleOrderDetail> listorderdetail = new ArrayList<SaleOrderDetail>();
    /**
     * One map per order row, with keys GoodsNo, GoodsName, MadeIn, Desc1, Quantity, Price, Unit
     * and Sumprice, all held as strings; the adapter, the edit listeners, getOderXml and
     * insertOrder all read this same list.
     */
    List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
    ClientOrderAdapter adapter;
    /**
     * Detail rows reloaded from the local database by order number and passed to the print screen.
     */
    private List<SaleOrderDetail> listData = new ArrayList<SaleOrderDetail>();
    SoapUtil soapUtil;
    /**
     * Last four characters of uid, sent as Operator and stored with the order.
     */
    private String opter;
    /**
     * Order date as yyyy-MM-dd and time as "T" plus HH:mm:ss, both fixed when the screen is
     * created; a save takes the date picked on btn_date. Joined, they form the Happendate value.
     */
    private String nowdate;
    private String shijian;
    Intent intent;

    //弹框
    private ProgressDialog dialog;
    /**
     * Row whose price or quantity dialog is open; the row click handlers set it before the dialog
     * confirm listeners read it.
     */
    int position;
    int ich;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saleorder);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);

        title.setText("客户销售开单");
        tx_more.setText("打印单据");

        uid = getIntent().getStringExtra("uid");
        btn_mtype.setText("赊销");
        // uid needs at least four characters here or substring throws; saving also needs at least
        // twelve for uid.substring(0, 12).
        opter = uid.substring(uid.length() - 4, uid.length());

        Calendar dateAndTime=Calendar.getInstance(Locale.CHINA);// 获取当前时间
        // These Calendar-based texts are replaced a few lines below, so the SimpleDateFormat
        // values are the ones sent and stored.
        nowdate= dateAndTime.get(Calendar.YEAR)+"-"+(dateAndTime.get(Calendar.MONTH)+1)+"-"+dateAndTime.get(Calendar.DATE);
        shijian=dateAndTime.get(Calendar.HOUR_OF_DAY)+":"+dateAndTime.get(Calendar.MINUTE)+":"+dateAndTime.get(Calendar.SECOND);
        Date date = new Date();
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        shijian= "T"+df.format(date);

        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        nowdate=df1.format(date);

        // Keeps the soft keyboard hidden when the screen opens, even though beizhu is an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }



    @OnClick(R.id.tx_more)
    void tx_moreClick(){
        // Loads the stored detail rows for the shown order number into listData before the check,
        // so the print screen gets the rows written by insertOrder; the label "单号" means no order
        // number has come back yet.
        query(tx_oderno.getText().toString());
        if(tx_oderno.getText().toString().equals("单号")){
            Toast.makeText(this,"请先保存单据",Toast.LENGTH_SHORT).show();
        }
        else{
            Intent intent = new Intent();
            intent.putExtra("uid", uid);
            intent.putExtra("flag", "0");
            intent.putExtra("saleno", tx_oderno.getText().toString());
            intent.putExtra("happendate", nowdate);//开单日期
            intent.putExtra("clientname", btn_client.getText().toString());
            intent.putExtra("empname", btn_emp.getText().toString());
            intent.putExtra("mode", btn_mtype.getText().toString());
            // Carries the value taken from tx_sum at the last save, not a fresh total.
            intent.putExtra("pay", sum);
            // The cast lets the list travel as a Serializable extra; the print screen reads it
            // under the key mlist.
            intent.putExtra("mlist", (Serializable) listData);
            intent.setClass(this, BluetoothActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_date)
    void btnDateClick(){
        // The picker writes the chosen date onto btn_date; a save takes it as nowdate.
        DateTimePickerUtil dateTime=new DateTimePickerUtil(Activity_Saleorder.this);
        dateTime.dateTimePicKDialog(btn_date, 1);
    }



    @OnClick(R.id.btn_client)
    void btnClientClick(){
        // Request codes 1 to 5 tell onActivityResult which picker answered.
        intent = new Intent(this, Activity_Client.class);
        intent.putExtra("uid", uid);//写入用户名
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_emp)
    void btn_empClick(){
        intent = new Intent(this, Activity_Employee.class);
        intent.putExtra("uid", uid);//写入用户名
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 2);
    }


    @OnClick(R.id.btn_store)
    void btn_storeClick(){
        intent = new Intent(this, Activity_Store.class);
        intent.putExtra("uid", uid);//写入用户名
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.btn_mtype)
    void btn_mtypeClick(){
        // Choice 0 is always preselected, whatever mode is current.
        new android.support.v7.app.AlertDialog.Builder(Activity_Saleorder.this).setSingleChoiceItems(mDatas, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                btn_mtype.setText(mDatas[which]);
                // Maps the chosen label back to the numeric mode sent to the server.
                if(mDatas[which].equals("赊销")){
                    salemodeid="0";
                }
                else if(mDatas[which].equals("现金")){
                    salemodeid="1";
                }
                else{
                    salemodeid="2";
                }
                // Credit and gift modes carry no bank, so the bank label and its id and code are
                // cleared.
                if(btn_mtype.getText().equals("赊销") || btn_mtype.getText().equals("赠送")){
                    btn_mbank.setText("");
                    smbid = "";
                    smbcode = "";
                }

                dialog.dismiss();
            }
        }).show();

    }

    @OnClick(R.id.btn_mbank)
    void btn_mbankClick(){
        // Only cash mode may open the bank picker.
        if(btn_mtype.getText().equals("赊销") || btn_mtype.getText().equals("赠送")){
            Toast.makeText(this,"当前模式不能选择银行",Toast.LENGTH_SHORT).show();
        }
        else {
            intent = new Intent(this, Activity_Mbank.class);
            intent.putExtra("uid", uid);//写入用户名
            intent.putExtra("flag", "1");
            startActivityForResult(intent, 4);
        }
    }


    @OnClick(R.id.btn_good)
    void btn_goodClick(){
        intent = new Intent(this, Activity_Goods.class);
        intent.putExtra("uid", uid);//写入用户名
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 5);

    }

    @OnClick(R.id.btn_save)
    void btn_saveClick(){
        // The button text is the screen's state: "新增" means the last order was submitted and a
        // press starts a blank order, while "保存" means a press submits the current one.
        if(btn_save.getText().toString().equals("新增")){
            btn_save.setText("保存");
            // Resetting the label makes the print button refuse until the next save returns an
            // order number.
            tx_oderno.setText("单号");
            mapList.clear();
            // Relies on bindAdapter having run; the total is then recomputed from the emptied
            // list.
            adapter.notifyDataSetChanged();
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
        }
        else {
            // A pick counts as missing while its button still shows the default label, so a chosen
            // name equal to that label would read as unselected.
            if (btn_store.getText().toString().equals("出货仓")) {
                Toast.makeText(this, "未选择仓库", Toast.LENGTH_SHORT).show();
            } else if (btn_client.getText().toString().equals("客户")) {
                Toast.makeText(this, "未选择客户", Toast.LENGTH_SHORT).show();
            } else if (btn_emp.getText().toString().equals("业务员")) {
                Toast.makeText(this, "未选择业务员", Toast.LENGTH_SHORT).show();
            } else if (mapList.size() == 0) {
                Toast.makeText(this, "未选择货品", Toast.LENGTH_SHORT).show();
            } else {
                // A picked date replaces the one of onCreate; the time stays the one taken then.
                if (!btn_date.getText().toString().equals("日期")) {
                    nowdate = btn_date.getText().toString();
                }
                // An empty total label leaves sum at its previous value.
                if(!"".equals(tx_sum.getText().toString())) {
                    sum = tx_sum.getText().toString();
                }
                // getOderXml must run first, because it writes the file that getXmlToString reads
                // back as the request value.
                getOderXml();
                // Both creditor and password are the first twelve characters of uid. The label
                // switches to "新增" only when the server has saved the order.
                getServer("YOUR_SERVICE_KEY", uid.substring(0, 12), uid.substring(0, 12), getXmlToString());
            }
        }
    }

    //查询数据库
    void query(String saleno) {
        // The parameter is the order number, matched against Saleno; an unknown number gives an
        // empty list.
        QueryBuilder<SaleOrderDetail> builder = DbManager.getDaoSession(this).getSaleOrderDetailDao().queryBuilder();
        builder.where(SaleOrderDetailDao.Properties.Saleno.eq(saleno));
        listData = builder.list();
    }

    public  void getServer( String key,String creditor,String password,String value) {
        //显示加载
        dialog = ProgressDialog.show(this, null, "", true, false);

        String methodName="SaveSaleMessage";
        soapUtil = SoapUtil.getInstance(this);
        // The call runs in .NET mode with four string parameters; the answer arrives later on
        // listener.
        soapUtil.setDotNet(true);

        //SaveSaleMessage(string key, string creditor, string password, string value)
        SoapParams params = new SoapParams();
        params.put("key", key);
        params.put("creditor", creditor);
        params.put("password", password);
        params.put("value", value);
        soapUtil.call(methodName, params, listener);



    }



    /**
     * Callbacks for SaveSaleMessage; each one dismisses the progress dialog before doing anything
     * else.
     */
    SoapListener listener=new SoapListener(){
        @Override
        public void onSuccess(int statusCode, SoapObject object) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            // The first property is a JSON text whose Message field holds the server's order
            // number; a null value or the text "null" marks a failed save.
            String result=object.getPropertyAsString(0);
            try {
                JSONObject j_result = new JSONObject(result);
                String result_= j_result.getString("Message");
                if(result_!=null&&!result_.equals("null")) {
                    // The number goes onto the label before insertOrder, because insertOrder reads
                    // the order number from tx_oderno for the header and for every detail row.
                    tx_oderno.setText(result_);
                    insertOrder();
                    btn_save.setText("新增");
                }
                else{
                    Toast.makeText(getApplicationContext(),"保存失败",Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                // A reply that is not valid JSON is told as a failed save; nothing is stored
                // locally.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"保存失败",Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onFailure(int statusCode, SoapFault soapFault) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            Toast.makeText(getApplicationContext(),"连接失败",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            Toast.makeText(getApplicationContext(),"连接失败",Toast.LENGTH_LONG).show();
        }
    };



    /**
     * Builds one SaleMessageInfo element holding the header fields, then a SaleDetailList with one
     * SaleDetailInfo per row of mapList, and writes the result pretty-printed as UTF-8 with a
     * four-space indent to the private file clientsale.xml.
     */
    public void getOderXml(){
        Document document = new Document();
        Element ClientOrderMassageInfo = new Element("SaleMessageInfo");
        document.addContent(ClientOrderMassageInfo);
        Element ClientOrderNO = new Element("SaleNO");
        // SaleNO, SequenceNO and the flag fields are fixed texts; the order number shown afterward
        // comes from the server reply.
        ClientOrderNO.setText("1234567");
        ClientOrderMassageInfo.addContent(ClientOrderNO);
        Element Happendate = new Element("Happendate");
        // Date and time are joined with no separator beyond the "T" already in shijian, giving
        // yyyy-MM-ddTHH:mm:ss.
        Happendate.setText(nowdate+shijian);
        ClientOrderMassageInfo.addContent(Happendate);
        Element ClientID = new Element("ClientID");
        ClientID.setText(cid);
        ClientOrderMassageInfo.addContent(ClientID);
        Element EmpID = new Element("EmpID");
        EmpID.setText(eid);
        ClientOrderMassageInfo.addContent(EmpID);
        Element SaleMode = new Element("SaleMode");
        SaleMode.setText(salemodeid);
        ClientOrderMassageInfo.addContent(SaleMode);
        Element BankCode = new Element("BankCode");
        BankCode.setText(smbcode);
        ClientOrderMassageInfo.addContent(BankCode);
        Element MBID = new Element("MBID");
        MBID.setText(smbid);
        ClientOrderMassageInfo.addContent(MBID);
        Element StoreID = new Element("StoreID");
        StoreID.setText(sid);
        ClientOrderMassageInfo.addContent(StoreID);
        Element Pay = new Element("Pay");
        Pay.setText(sum);
        ClientOrderMassageInfo.addContent(Pay);

        Element Note = new Element("Note");
        Note.setText(beizhu.getText().toString());
        ClientOrderMassageInfo.addContent(Note);
        Element ChFlag = new Element("ChFlag");
        ChFlag.setText("0");
        ClientOrderMassageInfo.addContent(ChFlag);
        Element StoreAdmin = new Element("StoreAdmin");
        StoreAdmin.setText(tx_stadmin.getText().toString());
        ClientOrderMassageInfo.addContent(StoreAdmin);
        Element BillSH = new Element("BillSH");
        BillSH.setText("0");
        ClientOrderMassageInfo.addContent(BillSH);
        Element BillsType = new Element("BillsType");
        BillsType.setText("0");
        ClientOrderMassageInfo.addContent(BillsType);
        Element SequenceNO = new Element("SequenceNO");
        SequenceNO.setText("201307");
        ClientOrderMassageInfo.addContent(SequenceNO);
        Element Operator = new Element("Operator");
        Operator.setText(opter);
        ClientOrderMassageInfo.addContent(Operator);


        Element ClientOrderDetailList = new Element("SaleDetailList");
        ClientOrderMassageInfo.addContent(ClientOrderDetailList);
        for(int i=0;i<mapList.size();i++){
             Map<String, String> map=mapList.get(i);

            // Exactly one GoodsSpec row is expected for this goods number and unit.
            QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(this).getGoodsSpecDao().queryBuilder();
            builder.where(GoodsSpecDao.Properties.GoodsNo.eq(map.get("GoodsNo")),
                    GoodsSpecDao.Properties.GoodsUnit.eq(map.get("Unit")));
            // The spec's Relation text is the factor that turns the row's Quantity into BasicQuy.
            double relation =Double.valueOf(builder.unique().getRelation());

            Double basicquy = Double.valueOf(map.get("Quantity").toString())*relation;
            // Worked example: Quantity 2, relation 12 and Sumprice 30 give BasicQuy 24.0 and
            // BasicPrice 1.25; a zero quantity or relation makes the double division give Infinity
            // or NaN rather than throw.
            String basicprice =String.valueOf(Double.valueOf(map.get("Sumprice").toString())/basicquy);


            Element SaleDetailInfo = new Element("SaleDetailInfo");
            ClientOrderDetailList.addContent(SaleDetailInfo);

            Element ClientOrderNO1 = new Element("SaleNO");
            ClientOrderNO1.setText("1234567");
            SaleDetailInfo.addContent(ClientOrderNO1);
            Element ClientID1 = new Element("ClientID");
            ClientID1.setText(cid);
            SaleDetailInfo.addContent(ClientID1);
            Element EmpID1 = new Element("EmpID");
            EmpID1.setText(eid);
            SaleDetailInfo.addContent(EmpID1);
            Element SaleMode1 = new Element("SaleMode");
            SaleMode1.setText(salemodeid);
            SaleDetailInfo.addContent(SaleMode1);
            Element StoreID1 = new Element("StoreID");
            StoreID1.setText(sid);
            SaleDetailInfo.addContent(StoreID1);
            Element GoodsNO = new Element("GoodsNO");
            GoodsNO.setText(map.get("GoodsNo"));
            SaleDetailInfo.addContent(GoodsNO);
            Element GoodsName = new Element("GoodsName");
            SaleDetailInfo.addContent(GoodsName);
            GoodsName.setText(map.get("GoodsName"));
            Element MadeIn = new Element("MadeIn");
            MadeIn.setText(map.get("MadeIn"));
            SaleDetailInfo.addContent(MadeIn);
            Element BatchNO = new Element("BatchNO");
            // BatchNO is always sent empty.
            SaleDetailInfo.addContent(BatchNO);
            Element Desc1 = new Element("Desc1");
            Desc1.setText(map.get("Desc1"));
            SaleDetailInfo.addContent(Desc1);
            Element Unit = new Element("Unit");
            Unit.setText(map.get("Unit"));
            SaleDetailInfo.addContent(Unit);
            Element Price = new Element("Price");
            Price.setText(map.get("Price").toString());
            SaleDetailInfo.addContent(Price);
            Element Quantity = new Element("Quantity");
            Quantity.setText(map.get("Quantity").toString());
            SaleDetailInfo.addContent(Quantity);
            Element SumPrice = new Element("SumPrice");
            SumPrice.setText(map.get("Sumprice").toString());
            SaleDetailInfo.addContent(SumPrice);

            Element BasicQuy = new Element("BasicQuy");
            BasicQuy.setText(String.valueOf(basicquy));
            SaleDetailInfo.addContent(BasicQuy);


            Element BasicPrice = new Element("BasicPrice");
            BasicPrice.setText(basicprice);
            SaleDetailInfo.addContent(BasicPrice);

        }

        Format format = Format.getPrettyFormat();
        format.setEncoding("utf-8");
        format.setIndent("    ");
        XMLOutputter out = new XMLOutputter(format);
        // MODE_PRIVATE replaces the earlier file on each save; a write failure is only logged.
        try (FileOutputStream file = this.openFileOutput("clientsale.xml", Context.MODE_PRIVATE)) {
            out.output(document, file);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Stores the saved order locally: one SaleOrder header and one SaleOrderDetail per row of
     * mapList, all keyed by the user id and the server's order number taken from tx_oderno.
     */
    public void insertOrder() {
        SaleOrder saleOrder= new SaleOrder();
        saleOrder.setUserid(uid);
        saleOrder.setClientid(cid);
        saleOrder.setEmpid(eid);
        saleOrder.setHappendate(nowdate);
        saleOrder.setOperator(opter);
        saleOrder.setPay(sum);
        saleOrder.setSaleno(tx_oderno.getText().toString());
        saleOrder.setSalemode(salemodeid);
        saleOrder.setStoreid(sid);
        saleOrder.setNote(beizhu.getText().toString());
        DbManager.getDaoSession(this).getSaleOrderDao().save(saleOrder);

        // Cleared first so rows from an earlier order on this screen are not stored again.
        listorderdetail.clear();
        for(int i=0;i<mapList.size();i++){
            Map<String, String> map=mapList.get(i);
            SaleOrderDetail saleOrderDetail =new  SaleOrderDetail();
            saleOrderDetail.setUserid(uid);
            saleOrderDetail.setSaleno(tx_oderno.getText().toString());
            saleOrderDetail.setGoodsNo(map.get("GoodsNo"));
            saleOrderDetail.setGoodsName(map.get("GoodsName"));
            saleOrderDetail.setGoodsUnit(map.get("Unit"));
            saleOrderDetail.setDesc1(map.get("Desc1"));
            saleOrderDetail.setMadeIn(map.get("MadeIn"));
            saleOrderDetail.setMoneyPrice(map.get("Price"));
            saleOrderDetail.setQuantity(map.get("Quantity"));
            saleOrderDetail.setSumprice(map.get("Sumprice"));
            listorderdetail.add(saleOrderDetail);
        }
        DbManager.getDaoSession(this).getSaleOrderDetailDao().saveInTx(listorderdetail);//批量插入

    }



    /**
     * Reads back the file written by getOderXml; if it can't be opened or read, the empty string
     * is returned and sent as the request value.
     */
    public String getXmlToString(){
        String value = "";
        try {
            FileInputStream inputStream = this.openFileInput ("clientsale.xml");
            value = StreamTool.streamToString (inputStream);
        } catch (Exception e) {
            e.printStackTrace ();
        }
        return value;
    }




    /**
     * Appends one row per picked goods to mapList, so new picks add to the rows already there.
     * Each new row starts at quantity 1 with the unit price from GoodsSpec; a price of 8.125 gives
     * a Sumprice of 8.13 through HALF_UP rounding to two places.
     */
    public List<Map<String, String>> getMapList(){
        for(int i=0; i<checklist.size();i++){
            Goods goods = checklist.get(i);
            Map<String, String> map = new HashMap<String, String>();
            // The price text is parsed as a double, so a spec whose price is not numeric throws
            // here.
            BigDecimal bd = new BigDecimal(Double.valueOf(querySpec(goods.getGoodsNo(),goods.getGoodsUnit()))*1);
            map.put("GoodsNo",goods.getGoodsNo());
            map.put("GoodsName",goods.getGoodsName());
            map.put("MadeIn",goods.getMadeIn());
            map.put("Desc1", goods.getDesc1());
            map.put("Quantity", "1");
            map.put("Price", querySpec(goods.getGoodsNo(),goods.getGoodsUnit()));
            map.put("Unit", goods.getGoodsUnit());
            map.put("Sumprice",String.valueOf(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
            mapList.add(map);
        }
        return mapList;
    }


    /**
     * Returns the MoneyPrice text of the single GoodsSpec for this goods number and unit; callers
     * parse it as a number.
     */
    String querySpec(String goodno,String unit) {
        QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(this).getGoodsSpecDao().queryBuilder();
        builder.where(GoodsSpecDao.Properties.GoodsNo.eq(goodno),
                GoodsSpecDao.Properties.GoodsUnit.eq(unit));
        GoodsSpec goodsSpec = builder.unique();
        return goodsSpec.getMoneyPrice();
    }


    /**
     * Creates a new adapter over the shared mapList each time goods are added and attaches the row
     * listeners; the total label is refreshed only when rows exist.
     */
    void bindAdapter() {
        //实例化适配器
        adapter = new ClientOrderAdapter(this, mapList, new ClientOrderAdapter.Onc() {
            @Override
            public void chageData(String num, String pic,int postion) {

                // Everything except digits and dots is stripped from both texts before parsing:
                // quantity "3件" and price "2.50" give 3 and 2.5, a row sum of 7.5. The handler
                // then recomputes the whole total from the adapter.
                updataUI.sendMessage(updataUI.obtainMessage(1,new UpdateInfo(Integer.parseInt(num.replaceAll("[^0-9.]", "")),
                        new BigDecimal(Integer.parseInt(num.replaceAll("[^0-9.]", ""))
                                *Double.parseDouble(pic.replaceAll("[^0-9.]", ""))).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue(), postion)));

            }
        }, new ClientOrderAdapter.Spinne() {

            @Override
            public void changeSpinner(int p, String ditem, String price,String sump) {
                // A spinner change only refreshes the list; the total is left to the other
                // callbacks.
                adapter.notifyDataSetChanged();
            }
        });
        //设置监听
        adapter.setOnNumListener(onNumListenerHandel);
        adapter.setOnNumListenerD(onNumListenerHandelD);
        adapter.setOnChangeListenter(changeListenter);
        //将适配器关联到控件
        lv.setAdapter(adapter);
        if(mapList.size()>0){
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
        }

    }

        /**
         * Opens the number dialog for the clicked row's price, remembering the row in position.
         */
        ClientOrderAdapter.OnCarItemNumListener onNumListenerHandel = new  ClientOrderAdapter.OnCarItemNumListener(){
            @Override
            public void OnClick(int pos) {
                position = pos;
                EditTextDialog editDialog = new EditTextDialog(Activity_Saleorder.this, 0);
                editDialog.setOnNumberListener(onNumberListener);
            }
        };

        private EditTextDialog.OnNumberListenerE onNumberListener = new EditTextDialog.OnNumberListenerE() {
            @Override
            public void OnConfirm(String price) {
                // Worked example: quantity "2" and a confirmed price "3.5" give Sumprice "7.0",
                // because doubleValue drops trailing zeros after rounding to two places.
                String quantity = mapList.get(position).get("Quantity").toString();
                BigDecimal bd = new BigDecimal(Double.parseDouble(quantity)*Double.parseDouble(price));
                mapList.get(position).put("Price",price);
                mapList.get(position).put("Sumprice",String.valueOf(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
                // The total is recomputed from the adapter only after the row has been updated.
                BigDecimal bd1 = new BigDecimal(adapter.getSum());
                tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
                adapter.notifyDataSetChanged();//更新数据了要再重新刷新
            }
        };

        /**
         * Same flow as onNumListenerHandel, but the confirmed number becomes the row's quantity
         * through onNumberListenerD.
         */
        ClientOrderAdapter.OnCarItemNumListenerD onNumListenerHandelD =new ClientOrderAdapter.OnCarItemNumListenerD() {
            @Override
            public void OnClick(int pos) {
                position = pos;
                EditTextDialog editDialog = new EditTextDialog(Activity_Saleorder.this, 0);
                editDialog.setOnNumberListener(onNumberListenerD);
            }
        };

        private EditTextDialog.OnNumberListenerE onNumberListenerD = new EditTextDialog.OnNumberListenerE() {
            @Override
            public void OnConfirm(String quantity) {
                String price = mapList.get(position).get("Price").toString();
                BigDecimal bd = new BigDecimal(Double.parseDouble(price)*Double.parseDouble(quantity));
                mapList.get(position).put("Quantity",quantity);
                mapList.get(position).put("Sumprice",String.valueOf(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
                BigDecimal bd1 = new BigDecimal(adapter.getSum());
                tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
                adapter.notifyDataSetChanged();
            }
        };

        /**
         * Called by the adapter when a row changes; it refreshes only the total label.
         */
        private ClientOrderAdapter.OnChangeListenter changeListenter = new ClientOrderAdapter.OnChangeListenter(){

            @Override
            public void onChange(int position) {
                BigDecimal bd1 = new BigDecimal(adapter.getSum());
                tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
            }
        };

    /**
     * Receives the messages posted by chageData; code 1 recomputes the total label on the thread
     * that created the activity.
     */
    Handler updataUI = new Handler()
    {
        public void handleMessage(Message msg)
        {
            UpdateInfo obj = (UpdateInfo) msg.obj;
            switch (msg.what)
            {
                case 1:
                    BigDecimal bd1 = new BigDecimal(adapter.getSum());
                    tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
                    break;

            }
        }
    };

    /**
     * Payload for updataUI messages: a row's quantity, its rounded row sum and its row index.
     */
    class UpdateInfo
    {
        public int num,postion;
        public double sum;
        public UpdateInfo(int num, double sum, int postion)
        {
            this.num = num;
            this.sum = sum;
            this.postion =postion;
        }

    }

    /**
     * Each picker answers with "r" as the display name and "cid" as the id; "0" in either leaves
     * the earlier choice in place, and the goods picker answers with "checklist" instead.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                r = data.getStringExtra("r");
                if(!r.equals("0")){
                    if(!data.getStringExtra("cid").equals("0")) {
                        btn_client.setText(r);
                        cid = data.getStringExtra("cid");
                    }
                }
                break;
            case 2:
                r = data.getStringExtra("r");
                if(!r.equals("0")){
                    if(!data.getStringExtra("cid").equals("0")) {
                        btn_emp.setText(r);
                        eid = data.getStringExtra("cid");
                    }
                }
                break;
            case 3:
                r = data.getStringExtra("r");
                if(!r.equals("0")){
                    if(!data.getStringExtra("cid").equals("0")) {
                        btn_store.setText(r);
                        sid = data.getStringExtra("cid");
                        // The warehouse picker also returns its administrator, shown in tx_stadmin
                        // and sent as StoreAdmin.
                        tx_stadmin.setText(data.getStringExtra("sadmin"));
                    }
                }
                break;
            case 4:
                r = data.getStringExtra("r");
                if(!r.equals("0")){
                    if(!data.getStringExtra("cid").equals("0")) {
                        smbid= data.getStringExtra("cid");
                        btn_mbank.setText(r);
                        // For banks, the sadmin extra goes to smbtype and bcode becomes the
                        // BankCode sent in the XML.
                        smbtype=data.getStringExtra("sadmin");
                        smbcode=data.getStringExtra("bcode");
                    }
                }
                break;
            case 5:
                // The old list is cleared before the returned one replaces it; rows are added to
                // mapList only when something was picked.
                checklist.clear();
                checklist = (List<Goods>) data.getSerializableExtra("checklist");
                if (checklist.size() > 0) {
                    checklist1.addAll(checklist);
                    getMapList();
                    bindAdapter();
                }
                break;
            default:
                break;

        }
    }

    private String smbtype;

    @OnClick(R.id.tx_back)
    public void click_back(){
        // Closes the screen without saving.
        finish();
    }


}
