/*
 * Builds a customer sale order and submits it to a SOAP service. The client, salesperson,
 * warehouse, bank and goods are chosen in child activities, and their results arrive in
 * onActivityResult. Picked goods become string maps in mapList. That list is shared by reference
 * with ClientOrderAdapterRecy, the price, quantity and unit edit dialogs, the XML builder and
 * insertOrder, and the running total is shown in tx_sum. Saving writes the header and rows to the
 * private file clientsale.xml, reads it back as text and calls SaveSaleMessage. On success the
 * order number from the reply is shown and the order and its detail rows are stored through
 * greenDAO. Printing then reloads those detail rows by order number and passes them to
 * BluetoothActivity.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.app.ProgressDialog;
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

/**
 * btn_save has two roles, chosen by its label: "保存" validates and submits the order, and "新增"
 * clears the rows for a new order. The label switches to "新增" once the server has saved it.
 */
public class Activity_SaleorderRecy extends AppCompatActivity {
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.tx_more)
    TextView tx_more;
    @BindView(R.id.btn_date)
    Button btn_date;
    @BindView(R.id.tx_oderno)
    TextView tx_oderno;
    @BindView(R.id.btn_client)
    Button btn_client;
    @BindView(R.id.btn_emp)
    Button btn_emp;
    @BindView(R.id.btn_mtype)
    Button btn_mtype;
    @BindView(R.id.btn_mbank)
    Button btn_mbank;
    @BindView(R.id.tx_stadmin)
    TextView tx_stadmin;
    @BindView(R.id.btn_store)
    Button btn_store;
    @BindView(R.id.tx_sum)
    TextView tx_sum;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.beizhu)
    EditText beizhu;
    /**
     * Fetched again through SoapUtil.getInstance in every getServer call.
     */
    SoapUtil soapUtil;
    private LinearLayoutManager mLayoutManager;
    /**
     * Taken from the launching Intent. It must be non-null and at least 12 characters long,
     * because onCreate takes its last four characters and the submit takes its first twelve.
     */
    private String uid;
    /**
     * Holds the last four characters of uid, e.g. uid "ABCDEFGHIJKLWXYZ" gives "WXYZ". It is sent
     * as Operator and saved on the local order.
     */
    private String opter;
    /**
     * Sale mode labels for the mode dialog. Index 0, 1 and 2 give salemodeid "0", "1" and "2".
     */
    private String[] mDatas = {"赊销", "现金", "赠送"};
    /**
     * Starts as today's date in yyyy-MM-dd. The submit replaces it with the text of btn_date.
     */
    private String nowdate;
    /**
     * Holds "T" plus HH:mm:ss, taken once in onCreate. The XML Happendate is nowdate + shijian,
     * giving a timestamp of the form yyyy-MM-ddTHH:mm:ss.
     */
    private String shijian;
    /**
     * Display text returned by the last picker. The value "0" means nothing was chosen.
     */
    private String r = "";
    private String salemodeid = "0";
    /**
     * The client, employee and store ids are each set together with their button label. The save
     * check only tests the labels, so a changed label implies the matching id is filled.
     */
    private String cid;
    private String eid;
    private String sid;
    /**
     * Both stay empty unless a bank is picked, and they are sent as BankCode and MBID in the XML
     * header.
     */
    private String smbid = "";
    private String smbtype;
    private String smbcode = "";
    /**
     * Order total as text. It stays "0" until the submit copies a non-empty tx_sum into it.
     */
    private String sum = "0";
    /**
     * Goods returned by the last goods pick. getMapList turns them into rows.
     */
    private List<Goods> checklist = new ArrayList<>();
    private List<Goods> checklist1 = new ArrayList<Goods>();
    /**
     * Reused buffer for the detail entities written by insertOrder. It is cleared on each call.
     */
    List<SaleOrderDetail> listorderdetail = new ArrayList<>();
    /**
     * The order rows. Every value is a string under the keys GoodsNo, GoodsName, MadeIn, Desc1,
     * Quantity, Price, Unit and Sumprice. The adapter holds this same list, so in-place edits show
     * after notifyDataSetChanged.
     */
    List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
    /**
     * Detail rows for the current order number, loaded by query and passed to the printer screen.
     */
    private List<SaleOrderDetail> listData = new ArrayList<SaleOrderDetail>();
    /**
     * Created only in bindAdapter after a goods pick. Every getSum call in this class relies on it
     * existing.
     */
    ClientOrderAdapterRecy adapter;
    /**
     * Progress dialog opened by getServer and closed by whichever listener callback runs.
     */
    private ProgressDialog dialog;
    Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saleorderrecy);
        SysApplication.getInstance().addActivity(this);
        // Must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);
        title.setText("客户销售开单");
        tx_more.setText("打印单据");
        uid = getIntent().getStringExtra("uid");
        btn_mtype.setText("赊销");
        opter = uid.substring(uid.length() - 4, uid.length());
        Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
        nowdate = dateAndTime.get(Calendar.YEAR) + "-" + (dateAndTime.get(Calendar.MONTH) + 1) + "-" + dateAndTime.get(Calendar.DAY_OF_MONTH);
        shijian = dateAndTime.get(Calendar.HOUR_OF_DAY) + ":" + dateAndTime.get(Calendar.MINUTE) + ":" + dateAndTime.get(Calendar.SECOND);
        // 设置日期格式
        Date date = new Date();
        // Both formatters use the default locale. The leading "T" lets nowdate and shijian be
        // joined into one timestamp.
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        shijian = "T" + df.format(date);
        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        nowdate = df1.format(date);
        // Keeps the soft keyboard hidden on entry, so the note field does not open it
        // automatically.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @OnClick(R.id.tx_more)
    void tx_moreClick() {
        // Refreshes listData from the local detail table before the order number is checked, so
        // the printer gets the rows saved under the displayed number.
        query(tx_oderno.getText().toString());
        // "单号" is the placeholder order number. It stays until a successful submit sets the number
        // returned by the server.
        if (tx_oderno.getText().toString().equals("单号")) {
            Toast.makeText(this, "请先保存单据", Toast.LENGTH_SHORT).show();
        } else {
            // 打印传递给蓝牙设备之前，先查询订单
            Intent intent = new Intent();
            intent.putExtra("uid", uid);
            intent.putExtra("flag", "0");
            intent.putExtra("saleno", tx_oderno.getText().toString());
            intent.putExtra("happendate", nowdate);
            intent.putExtra("clientname", btn_client.getText().toString());
            intent.putExtra("empname", btn_emp.getText().toString());
            intent.putExtra("mode", btn_mtype.getText().toString());
            intent.putExtra("pay", sum);
            // The cast is needed because putExtra has no overload for List; the receiver gets it
            // back as a Serializable extra.
            intent.putExtra("mlist", (Serializable) listData);
            intent.setClass(this, BluetoothActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_date)
    void btnDateClick() {
        // The picker writes the chosen date into btn_date. The save check compares that text with
        // the placeholder "日期".
        DateTimePickerUtil dateTime = new DateTimePickerUtil(this);
        dateTime.dateTimePicKDialog(btn_date, 1);
    }

    @OnClick(R.id.btn_client)
    void btnClientClick() {
        // Request codes 1 to 5 (client, employee, store, bank, goods) select the matching case in
        // onActivityResult.
        intent = new Intent(this, Activity_Client.class);
        intent.putExtra("uid", uid);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_emp)
    void btn_empClick() {
        intent = new Intent(this, Activity_Employee.class);
        intent.putExtra("uid", uid);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.btn_store)
    void btn_storeClick() {
        intent = new Intent(this, Activity_Store.class);
        intent.putExtra("uid", uid);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.btn_mtype)
    void btn_mtypeClick() {
        // The dialog always preselects index 0, whatever mode is currently shown.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setSingleChoiceItems(mDatas, 0,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                btn_mtype.setText(mDatas[which]);
                                if (mDatas[which].equals("赊销")) {
                                    salemodeid = "0";
                                } else if (mDatas[which].equals("现金")) {
                                    salemodeid = "1";
                                } else {
                                    salemodeid = "2";
                                }
                                // Credit and gift modes clear the bank label, smbid and smbcode.
                                if (btn_mtype.getText().equals("赊销")
                                        || btn_mtype.getText().equals("赠送")) {
                                    btn_mbank.setText("");
                                    smbid = "";
                                    smbcode = "";
                                }
                                dialog.dismiss();
                            }
                        }).show();
    }

    @OnClick(R.id.btn_mbank)
    void btn_mbankClick() {
        // A bank can be picked only in the cash mode. The mode is read from the button text, not
        // from salemodeid.
        if (btn_mtype.getText().equals("赊销")
                || btn_mtype.getText().equals("赠送")) {
            Toast.makeText(this, "当前模式不能选择银行", Toast.LENGTH_SHORT).show();
        } else {
            intent = new Intent(this, Activity_Mbank.class);
            intent.putExtra("uid", uid);
            intent.putExtra("flag", "1");
            startActivityForResult(intent, 4);
        }
    }

    @OnClick(R.id.btn_good)
    void btn_goodClick() {
        intent = new Intent(this, Activity_Goods.class);
        intent.putExtra("uid", uid);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 5);
    }

    /**
     * Row index shared by the three edit flows. It is set when a row's button is tapped and read
     * later in the matching confirm callback, so only one edit can be in progress at a time.
     */
    int position;
    /**
     * Unit names for the row being edited. They are the dialog items, and the chosen one is read
     * back by index.
     */
    public String[] unitNames ;
    /**
     * Opens a number dialog for the tapped row and routes its confirmation to onNumberListener,
     * which treats the value as a new unit price.
     */
    ClientOrderAdapterRecy.OnCarItemNumListener onNumListenerHandel = new ClientOrderAdapterRecy.OnCarItemNumListener() {
        @Override
        public void OnClick(int pos) {
            position = pos;
            EditTextDialog editDialog = new EditTextDialog(Activity_SaleorderRecy.this, 0);
            editDialog.setOnNumberListener(Activity_SaleorderRecy.this.onNumberListener);
        }
    };
    private EditTextDialog.OnNumberListenerE onNumberListener = new EditTextDialog.OnNumberListenerE() {
        @Override
        public void OnConfirm(String price) {
            String quantity = mapList.get(position).get("Quantity")
                    .toString();
            BigDecimal bd = new BigDecimal(Double.parseDouble(quantity)
                    * Double.parseDouble(price));
            mapList.get(position).put("Price", price);
            mapList.get(position).put("Sumprice",
                    String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue()));
            // The footer total is recomputed from adapter.getSum() rather than adjusted by the
            // difference, so it always follows whatever the adapter sums.
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2,
                    BigDecimal.ROUND_HALF_UP).doubleValue()));
            adapter.notifyDataSetChanged();
        }
    };
    ClientOrderAdapterRecy.OnCarItemNumListenerD onNumListenerHandelD = new ClientOrderAdapterRecy.OnCarItemNumListenerD() {
        @Override
        public void OnClick(int pos) {
            position = pos;
            EditTextDialog editDialog = new EditTextDialog(Activity_SaleorderRecy.this, 0);
            editDialog.setOnNumberListener(Activity_SaleorderRecy.this.onNumberListenerD);
        }
    };
    private EditTextDialog.OnNumberListenerE onNumberListenerD = new EditTextDialog.OnNumberListenerE() {
        @Override
        public void OnConfirm(String quantity) {
            String price = mapList.get(position).get("Price")
                    .toString();
            BigDecimal bd = new BigDecimal(Double.parseDouble(price)
                    * Double.parseDouble(quantity));
            mapList.get(position).put("Quantity", quantity);
            mapList.get(position).put("Sumprice",
                    String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue()));
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2,
                    BigDecimal.ROUND_HALF_UP).doubleValue()));
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Unit change: lists every GoodsSpec unit recorded for the row's GoodsNo and shows them as a
     * single choice. The chosen unit's MoneyPrice becomes the row's Price.
     */
    ClientOrderAdapterRecy.OnCarItemNumListenerG onNumListenerHandelG = new ClientOrderAdapterRecy.OnCarItemNumListenerG() {
        @Override
        public void OnClick(int pos) {
            position = pos;
            QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(
                    Activity_SaleorderRecy.this).getGoodsSpecDao().queryBuilder();
            builder.where(GoodsSpecDao.Properties.GoodsNo.eq(mapList.get(position)
                    .get("GoodsNo").toString()));
            // When no spec rows match, no unit is offered.
            if (builder.list().size() > 0) {
                unitNames = new String[builder.list().size()];
                for (int i = 0; i < builder.list().size(); i++) {
                    GoodsSpec goodsSpec = builder.list().get(i);
                    unitNames[i] = goodsSpec.getGoodsUnit();
                }
            } else {
                unitNames = new String[0];
            }
            //弹出框，让用户选择
            android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(Activity_SaleorderRecy.this);
            dialogBuilder.setSingleChoiceItems(unitNames,0,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(
                            Activity_SaleorderRecy.this).getGoodsSpecDao().queryBuilder();
                    builder.where(GoodsSpecDao.Properties.GoodsNo.eq(mapList.get(position)
                                    .get("GoodsNo").toString()),
                            GoodsSpecDao.Properties.GoodsUnit.eq(unitNames[which]));
                    // unique() expects exactly one spec per GoodsNo and unit pair. If none
                    // matches, the null return makes the next line throw.
                    GoodsSpec goodsSpec = builder.unique();
                    String MoneyPrice = goodsSpec.getMoneyPrice();
                    String quantity = mapList.get(position).get("Quantity").toString();
                    // The quantity may have decimals. E.g. "2" with MoneyPrice "3.5" gives
                    // Sumprice "7.0".
                    BigDecimal bd = new BigDecimal(
                            (Double.valueOf(quantity) * (Double.valueOf(MoneyPrice))));
                    mapList.get(position).put("Unit", unitNames[which]);
                    mapList.get(position).put("Price", MoneyPrice);
                    mapList.get(position)
                            .put("Sumprice",
                                    String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP)
                                            .doubleValue()));
                    BigDecimal bd1 = new BigDecimal(adapter.getSum());
                    tx_sum.setText(String.valueOf(bd1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }).show();
        }
    };

    @OnClick(R.id.btn_save)
    void btn_saveClick() {
        if (btn_save.getText().toString().equals("新增")) {
            // Starts a new order: the placeholder number comes back and the rows are cleared. The
            // header selections stay for the next order, and the total recomputes over the
            // now-empty list.
            btn_save.setText("保存");
            tx_oderno.setText("单号");
            mapList.clear();
            adapter.notifyDataSetChanged();
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2,
                    BigDecimal.ROUND_HALF_UP).doubleValue()));
        } else {
            // Each header button is checked against its initial placeholder label. The first one
            // still unset decides which message is shown, and nothing is sent.
            if (btn_date.getText().toString().equals("日期")) {
                Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
            } else if (btn_store.getText().toString().equals("出货仓")) {
                Toast.makeText(this, "未选择仓库", Toast.LENGTH_SHORT).show();
            } else if (btn_client.getText().toString().equals("客户")) {
                Toast.makeText(this, "未选择客户", Toast.LENGTH_SHORT).show();
            } else if (btn_emp.getText().toString().equals("业务员")) {
                Toast.makeText(this, "未选择业务员", Toast.LENGTH_SHORT).show();
            } else if (mapList.size() == 0) {
                Toast.makeText(this, "未选择货品", Toast.LENGTH_SHORT).show();
            } else {
                // The picked date replaces the date set at creation. The time part stays the one
                // captured in onCreate.
                nowdate = btn_date.getText().toString();
                if (!"".equals(tx_sum.getText().toString())) {
                    sum = tx_sum.getText().toString();
                }
                // Writes clientsale.xml first. getXmlToString then reads that file back, so the
                // two calls must stay in this order.
                getOderXml();
                // The first 12 characters of uid are sent as both creditor and password.
                // The label changes to "新增" in listener, once the server has saved the order.
                getServer("YOUR_SERVICE_KEY", uid.substring(0, 12), uid.substring(0, 12),
                        getXmlToString());
            }
        }
    }

    /**
     * Replaces listData with all detail rows whose Saleno equals the given order number.
     */
    void query(String saleno) {
        QueryBuilder<SaleOrderDetail> builder = DbManager.getDaoSession(this).getSaleOrderDetailDao().queryBuilder();
        builder.where(SaleOrderDetailDao.Properties.Saleno.eq(saleno));
        listData = builder.list();
    }

    /**
     * Receives the SaveSaleMessage reply. Every path first closes the progress dialog opened in
     * getServer.
     */
    SoapListener listener = new SoapListener() {

        @Override
        public void onSuccess(int statusCode, SoapObject object) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The first property of the reply is a JSON string whose "Message" field holds the new
            // order number. If that field is missing, a JSONException is told as a failed save.
            String result = object.getPropertyAsString(0);
            try {
                JSONObject json = new JSONObject(result);
                String result_ = json.getString("Message");
                if (result_ == null || result_.equals("null")) {
                    Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_LONG)
                            .show();
                } else {
                    // The number must be shown before insertOrder runs, because insertOrder reads
                    // Saleno from tx_oderno.
                    tx_oderno.setText(result_);
                    insertOrder();
                    btn_save.setText("新增");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_LONG).show();
            }
        }

        // Both failure overloads behave the same way: they close the dialog and report a
        // connection failure.
        @Override
        public void onFailure(int statusCode, SoapFault fault) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onFailure(int statusCode, String content,
                              Throwable error) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_LONG).show();

        }

    };

    public void getServer(String key, String creditor, String password,
                          String value) {
        // Shows an indeterminate progress dialog that the user cannot cancel (the last argument is
        // false). Only the listener callbacks close it.
        dialog = ProgressDialog.show(this, null, "", true, false);
        String methodName = "SaveSaleMessage";
        soapUtil = SoapUtil.getInstance(this);
        soapUtil.setDotNet(true);
        SoapParams params = new SoapParams();
        params.put("key", key);
        params.put("creditor", creditor);
        params.put("password", password);
        params.put("value", value);
        soapUtil.call(methodName, params, listener);
    }

    /**
     * Builds a SaleMessageInfo root holding the header elements, followed by a SaleDetailList with
     * one SaleDetailInfo per row of mapList. The result is written over clientsale.xml in
     * app-private storage. A write failure is only printed.
     */
    public void getOderXml() {
        Document document = new org.jdom2.Document();
        // 创建根节点 jdom里面Element类代表节点
        Element ClientOrderMassageInfo = new Element(
                "SaleMessageInfo");
        // 将跟节点加入到document这个容器里面去
        document.addContent(ClientOrderMassageInfo);
        // 创建子节点
        Element ClientOrderNO = new Element("SaleNO");
        // The same fixed SaleNO goes in the header and in every detail row. The number kept
        // afterwards is the one the server returns.
        ClientOrderNO.setText("1234567");
        ClientOrderMassageInfo.addContent(ClientOrderNO);

        Element Happendate = new Element("Happendate");
        // Combines the two parts into one timestamp, e.g. "yyyy-MM-dd" + "THH:mm:ss".
        Happendate.setText(nowdate + shijian);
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

        // ChFlag, BillSH and BillsType are always "0", and SequenceNO is always the same constant.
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
        Element ClientOrderDetailList = new Element(
                "SaleDetailList");
        ClientOrderMassageInfo.addContent(ClientOrderDetailList);
        // Each row is converted to base units using its spec's Relation: BasicQuy = Quantity ×
        // Relation and BasicPrice = Sumprice / BasicQuy. E.g. Quantity "2", Relation "12" and
        // Sumprice "48.0" give BasicQuy 24.0 and BasicPrice "2.0".
        for (int i = 0; i < mapList.size(); i++) {
            Map<String, String> map = mapList.get(i);
            QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(
                    Activity_SaleorderRecy.this).getGoodsSpecDao().queryBuilder();
            builder.where(GoodsSpecDao.Properties.GoodsNo.eq(map.get("GoodsNo")),
                    GoodsSpecDao.Properties.GoodsUnit.eq(map.get("Unit")));
            // Needs exactly one spec row for the GoodsNo and Unit pair, as in the unit dialog.
            GoodsSpec goodsSpec = builder.unique();
            String Relation = goodsSpec.getRelation();
            double doubleValue = Double.valueOf(Relation);
            Double basicquy = Double.valueOf(map.get("Quantity").toString())
                    * doubleValue;
            String basicprice = String.valueOf(Double.valueOf(map
                    .get("Sumprice").toString())
                    / basicquy);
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

            // BatchNO is always sent empty.
            Element BatchNO = new Element("BatchNO");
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
        // 下面准备生成xml文件
        // 获得一个格式化器，类似于一个模板吧，数据放进去，他给你生成一个相应格式的xml文件
        Format format = Format.getPrettyFormat();
        format.setEncoding("utf-8");
        format.setIndent("    ");// 设置xml文件的缩进为4个空格
        XMLOutputter out = new XMLOutputter(format);
        // MODE_PRIVATE replaces any earlier content of the file, so only the current order is
        // sent.
        try (FileOutputStream file = openFileOutput("clientsale.xml", MODE_PRIVATE)) {
            out.output(document, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only after a successful reply. It saves the order header under the returned number,
     * then all detail rows in one transaction with saveInTx. Each entity copies the string values
     * of its row unchanged.
     */
    public void insertOrder() {

        SaleOrder saleOrder = new SaleOrder();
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
        // Clearing first stops rows from an earlier order being written again under the new
        // number.
        listorderdetail.clear();
        for (int i = 0; i < mapList.size(); i++) {
            Map<String, String> map = mapList.get(i);
            SaleOrderDetail saleOrderDetail = new SaleOrderDetail();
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
        DbManager.getDaoSession(this).getSaleOrderDetailDao()
                .saveInTx(listorderdetail);
    }

    /**
     * Returns the saved XML as text, or "" if opening or reading the file throws.
     */
    public String getXmlToString() {
        String value = "";
        try {
            FileInputStream inputStream = openFileInput("clientsale.xml");
            value = StreamTool.streamToString(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Appends one row per picked goods and does not replace existing rows. Picking the same goods
     * twice therefore gives two rows. Each new row starts at Quantity "1", its Price is the spec
     * MoneyPrice, and its Sumprice is that price rounded to 2 places, e.g. "8.5" gives "8.5".
     */
    public List<Map<String, String>> getMapList() {
        for (int i = 0; i < checklist.size(); i++) {
            Goods goods = checklist.get(i);
            Map<String, String> map = new HashMap<String, String>();
            BigDecimal bd = new BigDecimal((Double.valueOf(querySpec(
                    goods.getGoodsNo(), goods.getGoodsUnit()))) * 1);
            map.put("GoodsNo", goods.getGoodsNo());
            map.put("GoodsName", goods.getGoodsName());
            map.put("MadeIn", goods.getMadeIn());
            map.put("Desc1", goods.getDesc1());
            map.put("Quantity", "1");
            map.put("Price",
                    querySpec(goods.getGoodsNo(), goods.getGoodsUnit()));
            map.put("Unit", goods.getGoodsUnit());
            map.put(
                    "Sumprice",
                    String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue()));
            mapList.add(map);
        }
        return mapList;
    }

    /**
     * Returns MoneyPrice for the goods and unit pair. The method throws if no spec row matches,
     * because goodsSpec is then null.
     */
    String querySpec(String goodno, String unit) {
        QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(this)
                .getGoodsSpecDao().queryBuilder();
        builder.where(GoodsSpecDao.Properties.GoodsNo.eq(goodno),
                GoodsSpecDao.Properties.GoodsUnit.eq(unit));
        GoodsSpec goodsSpec = builder.unique();
        return goodsSpec.getMoneyPrice();
    }

    /**
     * Runs after every goods pick. It creates a new adapter over the same mapList and rewires all
     * row listeners. The total is refreshed only when rows exist.
     */
    void bindAdapter() {
        mLayoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(mLayoutManager);
        if (lv.getItemDecorationCount() == 0) {
            lv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        }
        adapter = new ClientOrderAdapterRecy(coordinatorLayout,this, mapList, new ClientOrderAdapterRecy.Onc() {
            @Override
            public void chageData(String num, String pic,int postion) {
                // Strips every character except digits and dots before parsing. E.g. num "2件" and
                // pic "¥3.50" give quantity 2 and line total 7.0. A quantity text that still
                // contains a dot makes Integer.parseInt throw.
                updataUI.sendMessage(updataUI.obtainMessage(1,new ItemUpdate(Integer.parseInt(num.replaceAll("[^0-9.]","")),
                        new BigDecimal(Integer.parseInt(num.replaceAll("[^0-9.]","")) * Double.parseDouble(pic.replaceAll("[^0-9.]",""))).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue(),postion)));
            }
        }, new ClientOrderAdapterRecy.Spinne() {
            @Override
            public void changeSpinner(int p, String ditem, String price, String sump) {
                // A spinner change only redraws the rows; the total is not recomputed here.
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnNumListener(onNumListenerHandel);
        adapter.setOnNumListenerD(onNumListenerHandelD);
        adapter.setOnNumListenerG(onNumListenerHandelG);
        adapter.setOnChangeListenter(changeListenter);
        lv.setAdapter(adapter);
        if (mapList.size() > 0) {
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        }
    }


    /**
     * Recomputes the footer total from the adapter whenever it reports a row change.
     */
    private ClientOrderAdapterRecy.OnChangeListenter changeListenter = new ClientOrderAdapterRecy.OnChangeListenter() {
        @Override
        public void onChange(int  position) {
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        }
    };
    /**
     * resultCode is not checked, and each case reads data, so every child screen is expected to
     * return an Intent carrying the expected extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                r = data.getStringExtra("r");
                // A returned "r" or "cid" of "0" means nothing was picked, and the current
                // selection is kept.
                if (!r.equals("0")
                        && !(data.getStringExtra("cid").equals("0"))) {
                    btn_client.setText(r);
                    cid = data.getStringExtra("cid");
                }
                break;
            case 2:
                r = data.getStringExtra("r");
                if (!r.equals("0")
                        && !(data.getStringExtra("cid").equals("0"))) {
                    btn_emp.setText(r);
                    eid = data.getStringExtra("cid");
                }
                break;
            case 3:
                r = data.getStringExtra("r");
                if (!r.equals("0")
                        && !(data.getStringExtra("cid").equals("0"))) {
                    btn_store.setText(r);
                    sid = data.getStringExtra("cid");
                    // The "sadmin" extra holds the store admin label here and the bank type in
                    // case 4.
                    tx_stadmin.setText(data.getStringExtra("sadmin"));
                }
                break;
            case 4:
                r = data.getStringExtra("r");
                if (!r.equals("0")
                        && !(data.getStringExtra("cid").equals("0"))) {
                    smbid = data.getStringExtra("cid");
                    btn_mbank.setText(r);
                    smbtype = data.getStringExtra("sadmin");
                    smbcode = data.getStringExtra("bcode");
                }
                break;
            case 5:
                // Clears the previous pick before replacing it with the returned list. getMapList
                // then appends the new rows to the existing ones, and bindAdapter rebuilds the
                // list view.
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
    /**
     * Closes this screen without saving.
     */
    @OnClick(R.id.btn_back)
    public void click_back(){
        finish();
    }
    /**
     * Created on the UI thread, so handleMessage runs there and can update tx_sum directly.
     */
    Handler updataUI = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            ItemUpdate obj = (ItemUpdate) msg.obj;
            switch (msg.what){
                // Recomputes the total from the adapter instead of using the values carried in the
                // message.
                case 1:
                    BigDecimal bd1 = new BigDecimal(adapter.getSum());
                    tx_sum.setText(String.valueOf(bd1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                    break;
            }
        }
    };

    /**
     * Carries the parsed quantity, the rounded line total and the row index from chageData to
     * updataUI.
     */
    class ItemUpdate{
        public int num;
        public double sum;
        public int postion;

        public ItemUpdate(int num,double sum,int position){
            this.num = num;
            this.sum = sum;
            this.postion = position;
        }


    }
}
