/*
 * Drives a screen for entering a customer sales-return order. The user picks client,
 * salesperson, store and bank through child activities, and picks goods whose rows
 * live in mapList as string maps shown by ClientOrderAdapterRecy. Price, quantity and unit edits
 * from the adapter rewrite a row's Price, Quantity, Unit and Sumprice entries, then refresh the
 * total in tx_sum from adapter.getSum(). Saving writes the header and rows as XML to a private
 * file, reads that file back as a string and sends it to the SaveRecedeMessage SOAP method. When
 * the reply carries an order number, the order is stored in the local greenDAO database under that
 * number, which the print action later reads back for BluetoothActivity.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.SysApplication;
import com.syrizo.tang.ccztsalet.adapter.ClientOrderAdapterRecy;
import com.syrizo.tang.ccztsalet.entity.Goods;
import com.syrizo.tang.ccztsalet.entity.GoodsSpec;
import com.syrizo.tang.ccztsalet.entity.RecedeOrder;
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

/**
 * Implements OnChangeListenter so the adapter can call onChange whenever a row changes and the
 * total must be recomputed.
 */
public class Activity_RecedeorderRecy extends AppCompatActivity implements ClientOrderAdapterRecy.OnChangeListenter{

    /**
     * Progress dialog shown while the SOAP call runs; every listener callback dismisses it if it
     * is still showing.
     */
    private ProgressDialog dialog;
    SoapUtil soapUtil;
    Intent intent;
    /**
     * Login id from the starting intent; its first 12 characters are sent as both creditor and
     * password, and its last 4 become the operator code.
     */
    private String uid;
    private String opter;
    /**
     * Date as yyyy-MM-dd; replaced by the date button's text on save, then joined with shijian to
     * form Happendate.
     */
    private String nowdate;
    /**
     * Time part as "T" plus HH:mm:ss, appended directly after nowdate so Happendate reads as
     * yyyy-MM-ddTHH:mm:ss.
     */
    private String shijian;
    /**
     * Client id from request 1; eid and sid below hold the salesperson and store ids from requests
     * 2 and 3, all read from the "cid" extra and null until chosen.
     */
    private String cid;
    private String eid;
    private String smbtype;
    private String sid;
    /**
     * Units offered for the row being changed, filled from GoodsSpec before the unit chooser
     * opens; it is kept as a field so the click callback can map the chosen index back to a unit
     * name.
     */
    public String []unitNames;
    int ich;
    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.tx_more)
    TextView tx_more;
    @BindView(R.id.tx_oderno)
    TextView tx_oderno;
    @BindView(R.id.tx_stadmin)
    TextView tx_stadmin;
    @BindView(R.id.tx_sum)
    TextView tx_sum;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.btn_client)
    Button btn_client;
    @BindView(R.id.btn_emp)
    Button btn_emp;
    @BindView(R.id.btn_date)
    Button btn_date;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_store)
    Button btn_store;
    @BindView(R.id.btn_mbank)
    Button btn_mbank;
    @BindView(R.id.btn_mtype)
    Button btn_mtype;
    @BindView(R.id.beizhu)
    EditText beizhu;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Payment modes offered in the chooser; their order matches salemodeid 0, 1 and 2.
     */
    private String[] mDatas = new String[]{"转账", "现金", "赠送"};
    private String r="";
    /**
     * Payment mode code, sent as both SaleMode and RecedeMode and stored locally; it starts at "0"
     * to match the 转账 label set in onCreate.
     */
    private String salemodeid="0";
    /**
     * Bank id and bank code from request 4; both are empty strings until a bank is chosen, and
     * they are sent as MBID and BankCode.
     */
    private String smbid="";
    private String smbcode="";
    /**
     * Order total as text; copied from tx_sum on save unless that is empty, sent as Pay and stored
     * with the order.
     */
    private String sum="0";
    /**
     * Goods returned by the goods picker; each call to getMapList turns them into new rows.
     */
    private List<Goods> checklist = new ArrayList<>();
    private List<Goods> checklist1 = new ArrayList<>();
    List<SaleOrderDetail> listorderdetail = new ArrayList<>();
    /**
     * Index of the row whose price, quantity or unit button was last pressed; the dialog callbacks
     * read it later, so it must be set before the dialog opens.
     */
    int position;
    /**
     * Order rows, one map per item with the string keys GoodsNo, GoodsName, MadeIn, Desc1,
     * Quantity, Price, Unit and Sumprice; the adapter is given this same list, so edits here show
     * after notifyDataSetChanged.
     */
    List<Map<String,String>> mapList = new ArrayList<Map<String,String>>();
    private LinearLayoutManager mLayoutManager;
    ClientOrderAdapterRecy adapter;
    /**
     * Details read back from the local database by query, used only for printing.
     */
    private List<SaleOrderDetail> listData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recedeorderrecy);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        title.setText("客户销售退货");
        tx_more.setText("打印单据");
        uid=getIntent().getStringExtra("uid");
        btn_mtype.setText("转账");
        // Example: a uid ending in "A1B2" gives opter "A1B2"; uid needs at least 4 characters here
        // and 12 when saving.
        opter=uid.substring(uid.length()-4, uid.length());
        Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
        nowdate=dateAndTime.get(Calendar.YEAR) + "-" + (dateAndTime.get(Calendar.MONTH) + 1)
                + "-" + dateAndTime.get(Calendar.DAY_OF_MONTH);
        shijian=dateAndTime.get(Calendar.HOUR_OF_DAY)+":"+dateAndTime.get(Calendar.MINUTE)+
                ":"+dateAndTime.get(Calendar.SECOND);
        // The Calendar-built strings above are overwritten here; SimpleDateFormat zero-pads, so
        // 9:5:3 becomes T09:05:03 and month and day always have two digits.
        Date date = new Date();
        SimpleDateFormat fdf = new SimpleDateFormat("HH:mm:ss");
        shijian="T"+fdf.format(date);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        nowdate=df.format(date);
        // Keeps the soft keyboard hidden when the screen opens, even though the note field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );

    }

    @OnClick(R.id.tx_more)
    void tx_moreClick(){
        // The query runs even when no number exists yet; its result is used only in the else
        // branch.
        query(tx_oderno.getText().toString());
        if ( tx_oderno.getText().toString().equals("单号")){
            Toast.makeText(this, "请先保存单据",Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent();
            intent.putExtra("uid", uid);
            intent.putExtra("flag", "1");
            intent.putExtra("saleno", tx_oderno.getText().toString());
            intent.putExtra("happendate", nowdate);
            intent.putExtra("clientname", btn_client.getText().toString());
            intent.putExtra("empname", btn_emp.getText().toString());
            intent.putExtra("mode", btn_mtype.getText().toString());
            intent.putExtra("pay", sum);
            // Passes the rows read back by query rather than mapList, so the printout reflects
            // what was stored locally.
            intent.putExtra("mlist", (Serializable) listData);
            intent.setClass(this, BluetoothActivity.class);
            startActivity(intent);
        }
    }

    // 选择日期
    @OnClick(R.id.btn_date)
    void btnDateClick() {
        // btn_date is handed to the picker; save later compares that button's text with 日期 and
        // uses it as nowdate.
        DateTimePickerUtil dateTime = new DateTimePickerUtil(this);
        dateTime.dateTimePicKDialog(btn_date, 1);
    }

    // 选择客户
    @OnClick(R.id.btn_client)
    void btnClientClick() {
        // Request codes 1 to 5 (client, salesperson, store, bank, goods) are how onActivityResult
        // tells the results apart.
        intent = new Intent(this, Activity_Client.class);
        intent.putExtra("uid", uid);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 1);
    }

    // 选择业务员
    @OnClick(R.id.btn_emp)
    void btn_empClick() {
        intent = new Intent(this, Activity_Employee.class);
        intent.putExtra("uid", uid);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 2);
    }

    // 选择仓库
    @OnClick(R.id.btn_store)
    void btn_storeClick() {
        intent = new Intent(this, Activity_Store.class);
        intent.putExtra("uid", uid);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 3);
    }

    // 选择销售模式
    @OnClick(R.id.btn_mtype)
    void btn_mtypeClick() {
        // The chooser always opens with the first entry checked, whatever mode is current.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setSingleChoiceItems(mDatas, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        btn_mtype.setText(mDatas[which]);
                        if (mDatas[which].equals("转账")) {
                            salemodeid = "0";
                        } else if (mDatas[which].equals("现金")) {
                            salemodeid = "1";
                        } else {
                            salemodeid = "2";
                        }
                        // Clears the bank in the two modes that allow no bank;
                        // btn_mbankClick uses the same label test to refuse a bank.
                        if (btn_mtype.getText().equals("转账") || btn_mtype.getText().equals("赠送")) {
                            btn_mbank.setText("");
                            smbid = "";
                            smbcode = "";
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    // 选择银行
    @OnClick(R.id.btn_mbank)
    void btn_mbankClick() {
        // Only 现金 mode lets the bank picker open.
        if (btn_mtype.getText().equals("转账") || btn_mtype.getText().equals("赠送")) {
            Toast.makeText(this, "当前模式不能选择银行",Toast.LENGTH_SHORT).show();
        } else {
            intent = new Intent(this, Activity_Mbank.class);
            intent.putExtra("uid", uid);
            intent.putExtra("flag", "1");
            startActivityForResult(intent, 4);
        }
    }

    // 选择货物
    @OnClick(R.id.btn_good)
    void btn_goodClick() {
        // The result comes back as request 5, where the picked goods are appended as rows and the
        // list is rebound.
        intent = new Intent(this, Activity_Goods.class);
        intent.putExtra("uid", uid);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 5);

    }


    @OnClick(R.id.btn_save)
    void btn_saveClick(){
        if (btn_save.getText().toString().equals("新增")) {
            btn_save.setText("保存");
            tx_oderno.setText("单号");
            // Clearing mapList also empties the adapter's list, so the total that follows is
            // recomputed over no rows.
            mapList.clear();
            adapter.notifyDataSetChanged();
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
        } else {
            // Each header choice is checked by comparing the button text with its default label;
            // the first unset one shows a toast and nothing is sent.
            if (btn_date.getText().toString().equals("日期")) {
                Toast.makeText(this, "请选择日期",Toast.LENGTH_SHORT).show();
            } else if (btn_store.getText().toString().equals("入货仓")) {
                Toast.makeText(this, "未选择仓库",Toast.LENGTH_SHORT).show();
            } else if (btn_client.getText().toString().equals("客户")) {
                Toast.makeText(this, "未选择客户",Toast.LENGTH_SHORT).show();
            } else if (btn_emp.getText().toString().equals("业务员")) {
                Toast.makeText(this, "未选择业务员",Toast.LENGTH_SHORT).show();
            } else if (mapList.size()==0){
                Toast.makeText(this, "未选择货品",Toast.LENGTH_SHORT).show();
            } else {
                // The date button's text replaces the onCreate date, while shijian keeps the time
                // at which the screen opened.
                nowdate = btn_date.getText().toString();
                if (!"".equals(tx_sum.getText().toString())){
                    sum=tx_sum.getText().toString();
                }
                // Order matters: getOderXml writes recedeorder.xml and getXmlToString reads it
                // back as the value sent; getXmlToString returns "" if the file cannot be read.
                getOderXml();
                // The label switches to "新增" in listener, once the server has saved the order.
                getServer("YOUR_SERVICE_KEY",
                        uid.substring(0, 12),
                        uid.substring(0, 12),
                        getXmlToString());
            }
        }
    }

    /**
     * Loads into listData every stored detail whose Saleno equals the given order number.
     */
    void query(String saleno){
        QueryBuilder<SaleOrderDetail> builder = DbManager.getDaoSession(this).getSaleOrderDetailDao().queryBuilder();
        builder.where(SaleOrderDetailDao.Properties.Saleno.eq(saleno));
        listData=builder.list();
    }


    /**
     * 调用远程服务
     *
     */
    public void getServer(String key,String creditor,String password,String value) {
        // Shows an indeterminate, non-cancellable progress dialog, then calls SaveRecedeMessage
        // with key, creditor, password and the XML as value. The result arrives on listener, which
        // closes the dialog on every path.
        dialog = ProgressDialog.show(Activity_RecedeorderRecy.this, null, "", true,
                false);
        // 获得方法名称
        String methodName = "SaveRecedeMessage";
        // 获得工具箱
        soapUtil = SoapUtil.getInstance(this);
        soapUtil.setDotNet(true); //如果是.Net接口设置为 true
        SoapParams params = new SoapParams();
        params.put("key", key);
        params.put("creditor",creditor);
        params.put("password",password);
        params.put("value", value);
        // 调用远程方法，并监听远程方法执行结果
        soapUtil.call(methodName, params, listener);
    }
    /**
     * 远程访问监听器
     */
    SoapListener listener = new SoapListener() {
        @Override
        public void onSuccess(int statusCode, SoapObject object) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The first property is a JSON string whose Message field holds the new order number.
            String result = object.getPropertyAsString(0);
            try {
                JSONObject dataJson = new JSONObject(result);
                String result_=dataJson.getString("Message");
                // org.json returns a JSON null as the text "null", which is treated as failure; a
                // missing Message key throws JSONException, told the same way.
                if (
                        (result_ != null && !result_.equals("null"))) {
                    tx_oderno.setText(result_);
                    // insertOrder runs after the number is shown because it reads the order number
                    // back from tx_oderno.
                    insertOrder();
                    btn_save.setText("新增");
                }else {
                    Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(int statusCode, SoapFault fault) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Builds a RecedeMessageInfo document with the header fields and one RecedeDetailInfo per
     * mapList row, then writes it in pretty-printed UTF-8 to the private file recedeorder.xml.
     * MODE_PRIVATE replaces any earlier content.
     */
    public void getOderXml() {
        //1.创建Document对象，代表整个XML文档
        Document document = new Document();
        //2.创建根节点对象RecedeMessageInfo
        Element ClientOrderMassageInfo = new Element("RecedeMessageInfo");
        document.addContent(ClientOrderMassageInfo);
        // RecedeNO
        Element RecedeNO = new Element("RecedeNO");
        RecedeNO.setText("1234567");//需要保存数值"1234567";
        ClientOrderMassageInfo.addContent(RecedeNO);
        // SaleNO
        Element ClientOrderNO = new Element("SaleNO");
        ClientOrderNO.setText("1234567");//需要保存数值"1234567";
        ClientOrderMassageInfo.addContent(ClientOrderNO);
        // Happendate
        Element Happendate = new Element("Happendate");
        // The two strings are joined with no separator because shijian already starts with T.
        Happendate.setText(nowdate+shijian);//需要保存数值;
        ClientOrderMassageInfo.addContent(Happendate);
        //ClientID
        Element ClientID = new Element("ClientID");
        ClientID.setText(cid);//需要保存数值;
        ClientOrderMassageInfo.addContent(ClientID);
        // EmpID
        Element EmpID = new Element("EmpID");
        EmpID.setText(eid);//需要保存数值;
        ClientOrderMassageInfo.addContent(EmpID);
        // SaleMode
        Element SaleMode = new Element("SaleMode");
        SaleMode.setText(salemodeid);//需要保存数值;
        ClientOrderMassageInfo.addContent(SaleMode);
        // RecedeMode
        Element RecedeMode = new Element("RecedeMode");
        // RecedeMode carries the same code as SaleMode.
        RecedeMode.setText(salemodeid);//需要保存数值;
        ClientOrderMassageInfo.addContent(RecedeMode);
        // BankCode
        Element BankCode = new Element("BankCode");
        BankCode.setText(smbcode);//需要保存数值;
        ClientOrderMassageInfo.addContent(BankCode);
        // MBID
        Element MBID = new Element("MBID");
        MBID.setText(smbid);//需要保存数值;
        ClientOrderMassageInfo.addContent(MBID);
        // StoreID
        Element StoreID = new Element("StoreID");
        StoreID.setText(sid);//需要保存数值;
        ClientOrderMassageInfo.addContent(StoreID);
        // Pay 款项
        Element Pay = new Element("Pay");
        Pay.setText(sum);//需要保存数值;
        ClientOrderMassageInfo.addContent(Pay);
        // Note 备注
        Element Note = new Element("Note");
        Note.setText(beizhu.getText().toString());//需要保存数值;
        ClientOrderMassageInfo.addContent(Note);
        // BillsType 挂账
        Element BillsType = new Element("BillsType");
        BillsType.setText("0");//需要保存数值;
        ClientOrderMassageInfo.addContent(BillsType);
        // Operator 操作人
        Element Operator = new Element("Operator");
        Operator.setText(opter);//需要保存数值;
        ClientOrderMassageInfo.addContent(Operator);
        // CheckNO 审核人
        Element CheckNO = new Element("CheckNO");
        CheckNO.setText(opter);//需要保存数值;
        ClientOrderMassageInfo.addContent(CheckNO);
        Element ClientOrderDetailList = new Element("RecedeDetailList");
        ClientOrderMassageInfo.addContent(ClientOrderDetailList);
        // For each row, the GoodsSpec for its goods number and unit supplies the relation used to
        // convert to basic units; a spec must exist for every row's goods number and unit.
        for (int i = 0; i < mapList.size(); i++) {
            Map<String, String> map = mapList.get(i);
            QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(this).getGoodsSpecDao().queryBuilder();
            builder.where(GoodsSpecDao.Properties.GoodsNo.eq(map.get("GoodsNo")),
                    GoodsSpecDao.Properties.GoodsUnit.eq(map.get("Unit")));
            // Example: relation "12" and quantity "2" give basicquy 24.0.
            Double basicquy=Double.valueOf(builder.unique().getRelation())*Double.valueOf(map.get("Quantity").toString());
            // Example: Sumprice "48.0" divided by basicquy 24.0 gives basicprice "2.0"; a quantity
            // of 0 makes the divisor 0.0, so the text becomes Infinity or NaN.
            String basicprice=String.valueOf(Double.valueOf(map.get("Sumprice").toString()) / basicquy);

            Element RecedeDetailInfo = new Element("RecedeDetailInfo");
            ClientOrderDetailList.addContent(RecedeDetailInfo);
            // RecedeNO
            Element RecedeNO1 = new Element("RecedeNO");
            RecedeNO1.setText("1234567");//需要保存数值"1234567";
            RecedeDetailInfo.addContent(RecedeNO1);
            // SaleNO
            Element ClientOrderNO1 = new Element("SaleNO");
            ClientOrderNO1.setText("1234567");//需要保存数值"1234567";
            RecedeDetailInfo.addContent(ClientOrderNO1);
            //ClientID
            Element ClientID1 = new Element("ClientID");
            ClientID1.setText(cid);//需要保存数值;
            RecedeDetailInfo.addContent(ClientID1);
            // EmpID
            Element EmpID1 = new Element("EmpID");
            EmpID1.setText(eid);//需要保存数值;
            RecedeDetailInfo.addContent(EmpID1);
            // SaleMode
            Element SaleMode1 = new Element("SaleMode");
            SaleMode1.setText(salemodeid);//需要保存数值;
            RecedeDetailInfo.addContent(SaleMode1);
            // RecedeMode
            Element RecedeMode1 = new Element("RecedeMode");
            RecedeMode1.setText(salemodeid);//需要保存数值;
            RecedeDetailInfo.addContent(RecedeMode1);
            // StoreID
            Element StoreID1 = new Element("StoreID");
            StoreID1.setText(sid);//需要保存数值;
            RecedeDetailInfo.addContent(StoreID1);
            // GoodsNO
            Element GoodsNO = new Element("GoodsNO");
            GoodsNO.setText(map.get("GoodsNo"));//需要保存数值;
            RecedeDetailInfo.addContent(GoodsNO);
            // GoodsName
            Element GoodsName = new Element("GoodsName");
            RecedeDetailInfo.addContent(GoodsName);
            GoodsName.setText(map.get("GoodsName"));//需要保存数值;
            // MadeIn
            Element MadeIn = new Element("MadeIn");
            MadeIn.setText(map.get("MadeIn"));//需要保存数值;
            RecedeDetailInfo.addContent(MadeIn);
            // BatchNO
            Element BatchNO  = new Element("BatchNO");
            // BatchNO is added with no text.
            RecedeDetailInfo.addContent(BatchNO );
            //Desc1
            Element Desc1 = new Element("Desc1");
            Desc1.setText(map.get("Desc1"));//需要保存数值;
            RecedeDetailInfo.addContent(Desc1);
            // Unit
            Element Unit = new Element("Unit");
            Unit.setText(map.get("Unit"));//需要保存数值;
            RecedeDetailInfo.addContent(Unit);
            // Price
            Element Price = new Element("Price");
            Price.setText(map.get("Price").toString());//需要保存数值;
            RecedeDetailInfo.addContent(Price);
            // Quantity
            Element Quantity = new Element("Quantity");
            Quantity.setText(map.get("Quantity").toString());//需要保存数值;
            RecedeDetailInfo.addContent(Quantity);
            // SumPrice
            Element SumPrice = new Element("SumPrice");
            SumPrice.setText(map.get("Sumprice").toString());//需要保存数值;
            RecedeDetailInfo.addContent(SumPrice);
            // BasicQuy
            Element BasicQuy = new Element("BasicQuy");
            BasicQuy.setText(String.valueOf(basicquy));//需要保存数值;
            RecedeDetailInfo.addContent(BasicQuy);
            // BasicPrice
            Element BasicPrice = new Element("BasicPrice");
            BasicPrice.setText(basicprice);//需要保存数值;
            RecedeDetailInfo.addContent(BasicPrice);
        }
        // Uses pretty format with a four-space indent and declared UTF-8; the server receives
        // exactly this text, because getXmlToString reads the file back.
        Format format = Format.getPrettyFormat();
        format.setEncoding("utf-8");
        //设置缩进值
        format.setIndent("    ");

        XMLOutputter out = new XMLOutputter(format);
        // A write error is only printed, and the caller goes on to read the file regardless.
        try (FileOutputStream file = openFileOutput("recedeorder.xml", Context.MODE_PRIVATE)) {
            out.output(document, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the header as a RecedeOrder, and each mapList row as a SaleOrderDetail keyed by the
     * order number now shown in tx_oderno. listorderdetail is cleared and rebuilt on each call,
     * then written in one transaction by saveInTx.
     */
    public void insertOrder(){
        RecedeOrder recedeOrder = new RecedeOrder();
        recedeOrder.setUserid(uid);
        recedeOrder.setClientid(cid);
        recedeOrder.setEmpid(eid);
        recedeOrder.setHappendate(nowdate);
        recedeOrder.setOperator(opter);
        recedeOrder.setPay(sum);
        recedeOrder.setSaleno(tx_oderno.getText().toString());
        recedeOrder.setSalemode(salemodeid);
        recedeOrder.setStoreid(sid);
        recedeOrder.setNote(beizhu.getText().toString());
        DbManager.getDaoSession(this).getRecedeOrderDao().save(recedeOrder);
        listorderdetail.clear();
        for (int i = 0; i < mapList.size(); i++) {
            Map<String, String> map = mapList.get(i);
            SaleOrderDetail saleOrderDetail=new SaleOrderDetail();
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
        DbManager.getDaoSession(this).getSaleOrderDetailDao().saveInTx(listorderdetail);
    }

    /**
     * Reads recedeorder.xml back through StreamTool.streamToString; returns "" if opening or
     * reading throws.
     */
    public String getXmlToString() {
        FileInputStream inputStream;
        String value = "";
        try {
            inputStream = openFileInput("recedeorder.xml");
            value = StreamTool.streamToString(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Appends one row per picked goods item, with quantity "1" and the unit price from GoodsSpec
     * for that item's number and unit, so Sumprice starts as Price rounded to two places. Existing
     * rows are kept, and picking the same item twice adds two rows.
     */
    public List<Map<String, String>> getMapList() {
        for (int i = 0; i < checklist.size(); i++) {
            Goods goods = checklist.get(i);
            Map<String, String> map = new HashMap<>();
            // Example: MoneyPrice "3.456" gives Sumprice "3.46", while Price keeps "3.456".
            BigDecimal bd = new BigDecimal(Double.valueOf(querySpec(goods.getGoodsNo(),goods.getGoodsUnit())) * 1d);
            map.put("GoodsNo", goods.getGoodsNo());
            map.put("GoodsName",goods.getGoodsName());
            map.put("MadeIn",goods.getMadeIn());
            map.put("Desc1",goods.getDesc1());
            map.put("Quantity", "1");
            map.put("Price", querySpec(goods.getGoodsNo(),goods.getGoodsUnit()));
            map.put("Unit", goods.getGoodsUnit());
            map.put("Sumprice", String.valueOf(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
            mapList.add(map);

        }
        return mapList;
    }

    /**
     * Returns the MoneyPrice of the single GoodsSpec matching both goods number and unit; such a
     * spec must exist.
     */
    String querySpec(String goodno, String unit){
        QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(this).getGoodsSpecDao().queryBuilder();
        builder.where(GoodsSpecDao.Properties.GoodsNo.eq(goodno),
                GoodsSpecDao.Properties.GoodsUnit.eq(unit));
        GoodsSpec goodsSpec = builder.unique();
        return goodsSpec.getMoneyPrice();
    }
    /**
     * Price button on a row: records the row index and opens a number dialog whose confirm goes to
     * onNumberListener.
     */
    ClientOrderAdapterRecy.OnCarItemNumListener onNumListenerHandel = new ClientOrderAdapterRecy.OnCarItemNumListener(){
        @Override
        public void OnClick(int pos) {
            position=pos;
            EditTextDialog editDialog = new EditTextDialog(Activity_RecedeorderRecy.this,0);
            editDialog.setOnNumberListener(onNumberListener);
        }
    };

    private EditTextDialog.OnNumberListenerE onNumberListener = new EditTextDialog.OnNumberListenerE() {
        @Override
        public void OnConfirm(String price) {
            // Price edit: new Sumprice is the current quantity times the entered price, e.g.
            // quantity "3" and price "2.5" give "7.5"; the total is then summed again through the
            // adapter.
            String quantity=mapList.get(position).get("Quantity").toString();
            BigDecimal bd =new BigDecimal(Double.parseDouble(quantity) * Double.parseDouble(price));
            mapList.get(position).put("Price",price);
            mapList.get(position).put("Sumprice",String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Quantity button: same flow, but the confirm goes to onNumberListenerD with the new quantity.
     */
    ClientOrderAdapterRecy.OnCarItemNumListenerD onNumListenerHandelD = new ClientOrderAdapterRecy.OnCarItemNumListenerD(){
        @Override
        public void OnClick(int pos) {
            position=pos;
            EditTextDialog editDialog = new EditTextDialog(Activity_RecedeorderRecy.this,0);
            editDialog.setOnNumberListener(onNumberListenerD);
        }
    };

    private EditTextDialog.OnNumberListenerE onNumberListenerD = new EditTextDialog.OnNumberListenerE() {
        @Override
        public void OnConfirm(String quantity) {
            // Quantity edit: Sumprice is the current price times the entered quantity, e.g. price
            // "2.5" and quantity "4" give "10.0".
            String price=mapList.get(position).get("Price").toString();
            BigDecimal bd =new BigDecimal( Double.parseDouble(price) * Double.parseDouble(quantity));
            mapList.get(position).put("Quantity",quantity);
            mapList.get(position).put("Sumprice",String.valueOf(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Unit button: lists every GoodsSpec unit for the row's goods; on a choice, that unit's
     * MoneyPrice becomes the new price and Sumprice is recomputed from the quantity.
     */
    ClientOrderAdapterRecy.OnCarItemNumListenerG onNumListenerHandelG = new ClientOrderAdapterRecy.OnCarItemNumListenerG(){
        @Override
        public void OnClick(int pos) {
            position=pos;
            QueryBuilder<GoodsSpec> builder1 = DbManager.getDaoSession(Activity_RecedeorderRecy.this).getGoodsSpecDao().queryBuilder();
            builder1.where(GoodsSpecDao.Properties.GoodsNo.eq(mapList.get(position).get("GoodsNo").toString()));
            // The array is sized to the number of specs, so the dialog's index which maps straight
            // to a unit name.
            if (builder1.list().size() > 0) {
                unitNames = new String[builder1.list().size()];
                for (int i = 0; i < builder1.list().size(); i++) {
                    GoodsSpec goodsSpec=builder1.list().get(i);
                    unitNames[i] = goodsSpec.getGoodsUnit();
                }
            } else {
                unitNames = new String[0];
            }
            // 选择计量方式
            new AlertDialog.Builder(Activity_RecedeorderRecy.this)
                    .setSingleChoiceItems(unitNames, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(Activity_RecedeorderRecy.this).getGoodsSpecDao().queryBuilder();
                            builder.where(GoodsSpecDao.Properties.GoodsNo.eq(mapList.get(position).get("GoodsNo").toString()),
                                    GoodsSpecDao.Properties.GoodsUnit.eq(unitNames[which]));
                            GoodsSpec goodsSpec = builder.unique();
                            String MoneyPrice=goodsSpec.getMoneyPrice();
                            String quantity = mapList.get(position).get("Quantity").toString();
                            // Quantity may have decimals; for example "2" with price "3.5" gives
                            // Sumprice "7.0".
                            BigDecimal bd =new BigDecimal( Double.valueOf(quantity) * Double.valueOf(MoneyPrice));
                            mapList.get(position).put("Unit",unitNames[which]);
                            mapList.get(position).put("Price",MoneyPrice);
                            mapList.get(position).put("Sumprice",String.valueOf(bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
                            BigDecimal bd1 = new BigDecimal(adapter.getSum());
                            tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    })
                    .show();

        }
    };
    /**
     * Created during construction on the main thread, so it handles messages there; message 1
     * recomputes tx_sum from the adapter, rounded HALF_UP to two places.
     */
    Handler updataUI = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            UpdateInfo obj = (UpdateInfo) msg.obj;
            switch (msg.what) {
                case 1:
                    BigDecimal bd1 = new BigDecimal(adapter.getSum());
                    tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 用来更新界面
     *
     */
    class UpdateInfo {
        public UpdateInfo(int num,double sum,int postion) {
            this.num = num;
            this.sum = sum;
            this.postion = postion;
        }
        public int num;
        public double sum;
        public int postion;
    }
    /**
     * Called after each goods pick. Sets a vertical list layout with dividers, builds a new
     * adapter over mapList, and wires the price, quantity and unit listeners plus onChange.
     */
    void bindAdapter(){
        mLayoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(mLayoutManager);
        if (lv.getItemDecorationCount() == 0) {
            lv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        //实例化适配器
        adapter = new ClientOrderAdapterRecy(coordinatorLayout,
                this, mapList,
                new ClientOrderAdapterRecy.Onc() {
                    @Override
                    public void chageData(String num, String pic, int postion) {
                        // Strips everything except digits and dots before parsing, e.g. num "3件"
                        // and pic "¥2.50" give 3 and 2.5, for an amount of 7.5.
                        updataUI.sendMessage(updataUI.obtainMessage(1, new UpdateInfo(Integer.parseInt(num.replaceAll("[^0-9.]", "")),
                                (new BigDecimal(Integer.parseInt(num.replaceAll("[^0-9.]", "")) * Double.parseDouble(pic.replaceAll("[^0-9.]", "")))).
                                        setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), postion)));
                    }
                }, new ClientOrderAdapterRecy.Spinne() {
                                // The spinner callback only redraws the rows.
                                @Override
                                public void changeSpinner(int p, String ditem, String price,String sump) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
        );

        adapter.setOnNumListener(onNumListenerHandel);
        adapter.setOnNumListenerD(onNumListenerHandelD);
        adapter.setOnNumListenerG(onNumListenerHandelG);
        adapter.setOnChangeListenter(this);
        lv.setAdapter(adapter);
        // Shows the total at once when there are already rows.
        if (mapList.size() > 0) {
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
        }

    }


    @Override
    public void onChange(int position) {
        BigDecimal bd1 = new BigDecimal(adapter.getSum());
        tx_sum.setText(String.valueOf(bd1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                r = data.getStringExtra("r");
                if (r.equals("0") || data.getStringExtra("cid").equals("0")) {

                } else {
                    btn_client.setText(r);
                    cid = data.getStringExtra("cid");

                }
                break;
            case 2:
                r = data.getStringExtra("r");
                if (r.equals("0")  || data.getStringExtra("cid").equals("0")) {

                } else {
                    btn_emp.setText(r);
                    eid = data.getStringExtra("cid");

                }
                break;
            case 3:
                r = data.getStringExtra("r");
                if (r.equals("0") || data.getStringExtra("cid").equals("0")) {

                } else {
                    btn_store.setText(r);
                    sid = data.getStringExtra("cid");
                    // The store result also carries the store admin, which is shown in tx_stadmin.
                    tx_stadmin.setText(data.getStringExtra("sadmin"));
                }
                break;
            case 4:
                r = data.getStringExtra("r");
                if (r.equals("0") || data.getStringExtra("cid").equals("0")) {

                } else {
                    smbid = data.getStringExtra("cid");
                    btn_mbank.setText(r);
                    // The bank result gives the id (cid), name (r), type (sadmin) and code
                    // (bcode); smbid and smbcode are sent as MBID and BankCode.
                    smbtype = data.getStringExtra("sadmin");
                    smbcode = data.getStringExtra("bcode");

                }
                break;
            case 5:
                // The picked list replaces checklist, so getMapList adds only the new picks while
                // mapList keeps its earlier rows; bindAdapter then rebuilds the adapter over the
                // grown list.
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
    @OnClick(R.id.click_back)
    public void click_back() {
        finish();
    }
}
