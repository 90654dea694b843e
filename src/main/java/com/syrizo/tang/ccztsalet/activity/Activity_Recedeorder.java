/*
 * Runs the customer sales return screen. Child activities started for result supply the client,
 * salesperson, warehouse, bank and goods, and each chosen goods item becomes a row map in mapList
 * shown by ClientOrderAdapter. Editing a row's price or quantity recomputes that row's Sumprice
 * and the total in tx_sum. Saving builds a return XML from the header fields and mapList, writes
 * it to a private file, reads it back and sends it to the SaveRecedeMessage SOAP method; the
 * returned number becomes the order number, and header and rows are then stored locally through
 * greenDAO. Both the XML and the local save walk mapList, which loses a row when one is removed.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.app.ProgressDialog;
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
 * Implements the adapter's change callback so that row edits inside ClientOrderAdapter can ask
 * this screen to recompute the displayed total.
 */
public class Activity_Recedeorder extends AppCompatActivity implements ClientOrderAdapter.OnChangeListenter{
    @BindView(R.id.beizhu)
    EditText beizhu;
    @BindView(R.id.btn_date)
    Button btn_date;
    @BindView(R.id.btn_client)
    Button btn_client;
    @BindView(R.id.btn_emp)
    Button btn_emp;
    @BindView(R.id.btn_mtype)
    Button btn_mtype;
    @BindView(R.id.btn_mbank)
    Button btn_mbank;
    @BindView(R.id.btn_store)
    Button btn_store;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.tx_oderno)
    TextView tx_oderno;
    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.tx_stadmin)
    TextView tx_stadmin;
    @BindView(R.id.tx_more)
    TextView tx_more;
    @BindView(R.id.tx_sum)
    TextView tx_sum;

    /**
     * After onCreate, nowdate holds yyyy-MM-dd and shijian holds "T" followed by HH:mm:ss, so
     * nowdate+shijian forms one date-time value for the Happendate element; a save takes the date
     * picked on btn_date.
     */
    private String nowdate,shijian;//当前系统时间
    /**
     * The order of these labels matches the salemodeid codes "0", "1" and "2" assigned in
     * btn_mtypeClick.
     */
    private String[] mDatas = {"转账", "现金", "赠送"};
    /**
     * uid comes from the launching Intent; cid, eid and sid are filled from child-activity results
     * and go into both the XML and the local records.
     */
    private String uid,cid,eid,sid,opter,smbtype;
    /**
     * Both stay empty until a bank is chosen, and are then sent as BankCode and MBID.
     */
    private String smbcode = "";
    private String smbid = "";
    /**
     * Refreshed from tx_sum before a save builds its XML, then sent and used for the stored order's
     * Pay and for printing.
     */
    private String sum = "0";
    /**
     * position is the row index remembered when a price or quantity dialog opens, and the confirm
     * handlers edit that row.
     */
    int position, ich;
    /**
     * Holds the display name last returned by a picker activity; "0" means nothing was picked.
     */
    private String r = "";
    private String  salemodeid="0";//用来表示选择的是 mDatas 的哪一项
    private ProgressDialog dialog;
    SoapUtil soapUtil;
    @BindView(R.id.lv)
    ListView lv;
    ClientOrderAdapter adapter;
    /**
     * checklist holds only the latest batch returned by the goods picker, while checklist1
     * accumulates every batch; the rows themselves are the maps of mapList.
     */
    private List<Goods> checklist = new ArrayList<Goods>();
    private List<Goods> checklist1 = new ArrayList<Goods>();
    List<SaleOrderDetail> listorderdetail = new ArrayList<>();
    List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
    Intent intent;
    /**
     * Filled by query() with the locally stored detail rows of the current order number, for
     * printing.
     */
    private List<SaleOrderDetail> listData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recedeorder);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        title.setText("客户销售退货");
        tx_more.setText("打印单据");
        uid = getIntent().getStringExtra("uid");
        btn_mtype.setText("转账");
        // Takes the last four characters of uid as the operator code, so uid must have at least
        // four characters; btn_saveClick further needs at least twelve.
        opter = uid.substring(uid.length() - 4, uid.length());
        // 获得当前时间，日历控件使用Calendar
        Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
        nowdate = dateAndTime.get(Calendar.YEAR) + "-"
                + (dateAndTime.get(Calendar.MONTH) + 1) + "-"
                + dateAndTime.get(Calendar.DAY_OF_MONTH);
        shijian = dateAndTime.get(Calendar.HOUR_OF_DAY) + ":"
                + dateAndTime.get(Calendar.MINUTE) + ":"
                + dateAndTime.get(Calendar.SECOND);
        // These formatted values replace the Calendar-built ones above, and only these are read
        // later.
        Date date = new Date();
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        shijian ="T"+ df.format(date);
        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        nowdate = df1.format(date);
        // Keeps the soft keyboard hidden when the screen opens, even though the note field is an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @OnClick(R.id.tx_more)
    void tx_moreClick() {
        //打印
        query(tx_oderno.getText().toString());
        // The order number label keeps its placeholder text until a save succeeds, so this text
        // means the order is not saved yet.
        if(tx_oderno.getText().toString().equals("单号"))
        {
            Toast.makeText(this,"请先保存单据",Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent();
            intent.putExtra("uid",uid);
            intent.putExtra("flag", "1");
            intent.putExtra("saleno", tx_oderno.getText().toString());
            intent.putExtra("happendate", nowdate);
            intent.putExtra("clientname", btn_client.getText().toString());
            intent.putExtra("empname", btn_emp.getText().toString());
            intent.putExtra("mode", btn_mtype.getText().toString());
            intent.putExtra("pay", sum);
            // The list goes through the Intent as Serializable, so SaleOrderDetail and the list
            // holding it must be serializable for this to work.
            intent.putExtra("mlist", (Serializable) listData);
            intent.setClass(this, BluetoothActivity.class);
            startActivity(intent);
        }

    }
    @OnClick(R.id.btn_date)
    void btnDateClick()
    {
        DateTimePickerUtil dateTime = new DateTimePickerUtil(this);
        // The picker writes the chosen date back into btn_date's text; a save takes it as nowdate.
        dateTime.dateTimePicKDialog(btn_date,1);
    }
    @OnClick(R.id.btn_client)
    void btnClientClick() {
        intent = new Intent(this, Activity_Client.class);
        intent.putExtra("uid",uid);
        intent.putExtra("flag", "1");
        // Request code 1 is handled by case 1 of onActivityResult, which fills btn_client and cid.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_emp)
    void btn_empClick() {
        intent = new Intent(this, Activity_Employee.class);
        intent.putExtra("uid",uid);
        intent.putExtra("flag", "1");
        // Request code 2 fills btn_emp and eid through the same "r"/"cid" extras as the client
        // picker.
        startActivityForResult(intent, 2);

    }

    @OnClick(R.id.btn_store)
    void btn_storeClick() {
        intent = new Intent(this, Activity_Store.class);
        intent.putExtra("uid",uid);
        intent.putExtra("flag", "1");
        // Request code 3 fills btn_store, sid and the warehouse keeper label.
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.btn_mtype)
    void btn_mtypeClick() {
        // Index 0 is always preselected, whatever mode is current; the choice sets both the button
        // label and salemodeid.
        new AlertDialog.Builder(this).setSingleChoiceItems(mDatas, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                btn_mtype.setText(mDatas[which]);
                if (mDatas[which].equals("转账"))
                    salemodeid = "0";
                else if(mDatas[which].equals("现金"))
                    salemodeid = "1";
                else
                    salemodeid="2";
                // Transfer and gift modes carry no bank, so any bank shown earlier is cleared.
                if(btn_mtype.getText().equals("转账")||btn_mtype.getText().equals("赠送")) {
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
        // Only cash mode may open the bank picker, and request code 4 then fills smbid, smbcode
        // and the bank label.
        if(btn_mtype.getText().equals("转账")||btn_mtype.getText().equals("赠送"))
        {
            Toast.makeText(this,"当前模式不能选择银行",Toast.LENGTH_SHORT).show();
        }else{
           intent = new Intent(this, Activity_Mbank.class);
            intent.putExtra("uid",uid);
            intent.putExtra("flag", "1");
            startActivityForResult(intent, 4);
        }

    }
    @OnClick(R.id.btn_good)
    void btn_goodClick() {
        intent = new Intent(this, Activity_Goods.class);
        intent.putExtra("uid",uid);
        intent.putExtra("flag", "1");
        // Request code 5 returns a list of Goods that is appended to the rows and causes the
        // adapter to be rebuilt.
        startActivityForResult(intent, 5);
    }
    @OnClick(R.id.btn_save)
    void btn_saveClick() {
        // The button toggles: after a save it reads "新增", and pressing it starts a new order.
        // adapter exists here because a save needs at least one row, and rows only appear after
        // bindAdapter has run.
        if(btn_save.getText().toString().equals("新增")){
            btn_save.setText("保存");
            tx_oderno.setText("单号");
            mapList.clear();
            checklist1.clear();
            adapter.notifyDataSetChanged();
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        }else {
            // Each check compares a button's text with its default placeholder label, so an
            // unchanged label means nothing was chosen; the first missing item found is reported.
            if (btn_store.getText().toString().equals("入货仓")) {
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
                // An empty total label leaves sum at its previous value, which starts as "0".
                if(!tx_sum.getText().toString().equals(""))
                    sum=tx_sum.getText().toString();
                // getOderXml must run first, because getXmlToString reads back the file it writes.
                // The first twelve characters of uid are sent as both creditor and password. The
                // label flips to "新增" in listener, once the server has saved the order.
                getOderXml();
                getServer("YOUR_SERVICE_KEY", uid.substring(0, 12)
                        , uid.substring(0, 12), getXmlToString());
            }
        }
    }



    /**
     * The parameter is matched against the detail rows' Saleno, so callers pass an order number.
     */
    void query(String saleno)
    {
        QueryBuilder<SaleOrderDetail> builder = DbManager.getDaoSession(this).getSaleOrderDetailDao().queryBuilder();
        builder.where(SaleOrderDetailDao.Properties.Saleno.eq(saleno));
        listData = builder.list();
    }
    /***
     * 调用 SaveRecedeMessage 服务，上传退货单 XML
     */
    public void  getServer(String key, String creditor, String password,   String value)  {
        // The progress dialog can't be cancelled by the user; every listener callback dismisses
        // it.
        dialog = ProgressDialog.show(this, null, "", true, false);
        String methodName ="SaveRecedeMessage";
        soapUtil = SoapUtil.getInstance(this);
        soapUtil.setDotNet(true);
        SoapParams params = new SoapParams();
        params.put("key", key);
        params.put("creditor", creditor);
        params.put("password", password);
        params.put("value", value);
        // The result comes back through listener, not as a return value.
        soapUtil.call(methodName, params, listener);
    }
    SoapListener listener = new SoapListener() {
        @Override
        public void onSuccess(int statusCode, SoapObject object) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The first property of the SOAP response is a JSON text whose Message field holds the
            // new order number.
            String result = object.getPropertyAsString(0);
            try{
                JSONObject json=new JSONObject(result);
                String result_ = json.getString("Message");
                // A JSON null or the literal text "null" both count as a refused save.
                if(result_ == null || result_.equals("null"))
                {
                    Toast.makeText(getApplicationContext(),"保存失败",Toast.LENGTH_LONG).show();
                }else{
                    // The number must be in the label before insertOrder runs, because insertOrder
                    // reads the order number from tx_oderno.
                    tx_oderno.setText(result_);
                    insertOrder();
                    btn_save.setText("新增");
                }
            } catch (JSONException e) {
                // A malformed reply is told as a failed save; the dialog is already gone.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"保存失败",Toast.LENGTH_LONG).show();
            }
        }
        @Override
        public void onFailure(int statusCode, SoapFault fault) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(getApplicationContext(),"连接失败",Toast.LENGTH_LONG).show();
        }
        @Override
        public void onFailure(int statusCode, String content,
                              Throwable error) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(getApplicationContext(),"连接失败",Toast.LENGTH_LONG).show();
        }
    };



    /**
     * Builds a RecedeMessageInfo document with the header values followed by a RecedeDetailList
     * holding one RecedeDetailInfo per row, then writes it to the private file recedeorder.xml,
     * which is overwritten on each call.
     */
    public  void  getOderXml()
    {
        Document document = new Document();
        Element ClientOrderMassageInfo = new Element("RecedeMessageInfo");
        document.addContent(ClientOrderMassageInfo);
        Element RecedeNO = new Element("RecedeNO");
        // RecedeNO and SaleNO carry the same fixed value in the header and in every detail row.
        RecedeNO.setText("1234567");
        ClientOrderMassageInfo.addContent(RecedeNO);

        Element ClientOrderNO = new Element("SaleNO");
        ClientOrderNO.setText("1234567");
        ClientOrderMassageInfo.addContent(ClientOrderNO);

        Element Happendate = new Element("Happendate");
        Happendate.setText(nowdate+shijian );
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

        Element RecedeMode = new Element("RecedeMode");
        // SaleMode and RecedeMode both carry the payment choice made in btn_mtypeClick.
        RecedeMode.setText(salemodeid);
        ClientOrderMassageInfo.addContent(RecedeMode);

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

        Element BillsType = new Element("BillsType");
        BillsType.setText("0");
        ClientOrderMassageInfo.addContent(BillsType);

        Element Operator = new Element("Operator");
        Operator.setText(opter);
        ClientOrderMassageInfo.addContent(Operator);

        Element CheckNO = new Element("CheckNO");
        // Operator and CheckNO both carry the four-character operator code.
        CheckNO.setText(opter);
        ClientOrderMassageInfo.addContent(CheckNO);

            Element ClientOrderDetailList = new Element("RecedeDetailList");
            ClientOrderMassageInfo.addContent(ClientOrderDetailList);
            // One detail per row of mapList, with the spec of the row's goods number and unit.
            for(int i=0;i<mapList.size();i++)
            {
                Map<String, String> map = mapList.get(i);
                QueryBuilder<GoodsSpec> builder =DbManager.getDaoSession(this).getGoodsSpecDao().queryBuilder();
                builder.where(GoodsSpecDao.Properties.GoodsNo.eq(map.get("GoodsNo")),GoodsSpecDao.Properties.GoodsUnit.eq(map.get("Unit")));
                // Each goods number and unit pair must match exactly one GoodsSpec row; if none
                // matches, goodsSpec is null and reading its relation throws.
                GoodsSpec goodsSpec = builder.unique();
                double doubleValue = Double.valueOf(goodsSpec.getRelation()).doubleValue();
                // The basic quantity is the row quantity times the unit's relation. For example,
                // quantity 2 with relation 12 gives 24.0, and a Sumprice of 48.0 then gives a
                // BasicPrice of 2.0. A quantity of 0 makes the division 0/0, so BasicPrice becomes
                // "NaN".
                Double basicquy = Double.valueOf(map.get("Quantity").toString()) * doubleValue;
                String  basicprice = String.valueOf(Double.valueOf(map.get("Sumprice").toString()) / basicquy.doubleValue());
                Element RecedeDetailInfo = new Element("RecedeDetailInfo");
                ClientOrderDetailList.addContent(RecedeDetailInfo);
                Element RecedeNO1 = new Element("RecedeNO");
                RecedeNO1.setText("1234567");
                RecedeDetailInfo.addContent(RecedeNO1);
                Element ClientOrderNO1 = new Element("SaleNO");
                ClientOrderNO1.setText("1234567");
                RecedeDetailInfo.addContent(ClientOrderNO1);

                Element ClientID1 = new Element("ClientID");
                ClientID1.setText(cid);
                RecedeDetailInfo.addContent(ClientID1);

                Element EmpID1 = new Element("EmpID");
                EmpID1.setText(eid);
                RecedeDetailInfo.addContent(EmpID1);

                Element SaleMode1 = new Element("SaleMode");
                SaleMode1.setText(salemodeid);
                RecedeDetailInfo.addContent(SaleMode1);

                Element RecedeMode1 = new Element("RecedeMode");
                RecedeMode1.setText(salemodeid);
                RecedeDetailInfo.addContent(RecedeMode1);

                Element StoreID1 = new Element("StoreID");
                StoreID1.setText(sid);
                RecedeDetailInfo.addContent(StoreID1);

                Element GoodsNO = new Element("GoodsNO");
                GoodsNO.setText(map.get("GoodsNo"));
                RecedeDetailInfo.addContent(GoodsNO);

                Element GoodsName = new Element("GoodsName");
                RecedeDetailInfo.addContent(GoodsName);
                GoodsName.setText(map.get("GoodsName"));

                Element MadeIn = new Element("MadeIn");
                MadeIn.setText(map.get("MadeIn"));
                RecedeDetailInfo.addContent(MadeIn);

                Element BatchNO = new Element("BatchNO");
                // BatchNO is always sent as an empty element.
                RecedeDetailInfo.addContent(BatchNO);

                Element Desc1 = new Element("Desc1");
                Desc1.setText(map.get("Desc1"));
                RecedeDetailInfo.addContent(Desc1);

                Element Unit = new Element("Unit");
                Unit.setText(map.get("Unit"));
                RecedeDetailInfo.addContent(Unit);

                Element Price = new Element("Price");
                Price.setText(map.get("Price").toString());
                RecedeDetailInfo.addContent(Price);

                Element Quantity = new Element("Quantity");
                Quantity.setText(map.get("Quantity").toString());
                RecedeDetailInfo.addContent(Quantity);

                Element SumPrice = new Element("SumPrice");
                SumPrice.setText(map.get("Sumprice").toString());
                RecedeDetailInfo.addContent(SumPrice);

                Element BasicQuy = new Element("BasicQuy");
                BasicQuy.setText(String.valueOf(basicquy));
                RecedeDetailInfo.addContent(BasicQuy);

                Element BasicPrice = new Element("BasicPrice");
                BasicPrice.setText(basicprice);
                RecedeDetailInfo.addContent(BasicPrice);
            }
        // Pretty printing with a four-space indent and UTF-8 encoding; a write error is only
        // printed, and getXmlToString then reads whatever the file holds, or returns "".
        Format format = Format.getPrettyFormat();
        format.setEncoding("utf-8");
        format.setIndent("    ");
        XMLOutputter out = new XMLOutputter(format);
        try (FileOutputStream file = openFileOutput("recedeorder.xml", MODE_PRIVATE)) {
            out.output(document, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the saved return locally: one RecedeOrder header, then one SaleOrderDetail per row.
     * Both use the server-issued number as Saleno, which is the key query() uses when printing.
     */
    public void insertOrder()
    {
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

        // Emptying the list first keeps rows from an earlier save out of this order's details.
        listorderdetail.clear();
        for( int i=0;i<mapList.size();i++)
        {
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
        // saveInTx writes all detail rows in a single transaction.
        DbManager.getDaoSession(this).getSaleOrderDetailDao().saveInTx(listorderdetail);
    }

    public  String getXmlToString()
    {
        // Returns "" if the file can't be opened or read, and that empty text is then sent as the
        // SOAP value.
        String value = "";
        try {
            FileInputStream inputStream = this.openFileInput("recedeorder.xml");
            value = StreamTool.streamToString(inputStream);

        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Appends one row map per goods in the latest batch only; the rows of older batches are already
     * in mapList. Each new row starts at quantity "1", with price and Sumprice taken
     * from the spec price. For example, a price of "3.456" gives a Sumprice of 3.46 after half-up
     * rounding to two places.
     */
    public List<Map<String, String>> getMapList(){
        for(int i=0;i<checklist.size();i++)
        {
            Goods goods = checklist.get(i);
            Map<String, String> map = new HashMap<>();
            BigDecimal bd = new BigDecimal(Double.valueOf(querySpec(goods.getGoodsNo(), goods.getGoodsUnit())).doubleValue() * 1.0);
            map.put("GoodsNo", goods.getGoodsNo());
            map.put("GoodsName",goods.getGoodsName());
            map.put("MadeIn",goods.getMadeIn());
            map.put("Desc1",goods.getDesc1());
            map.put("Quantity", "1");
            map.put("Price",querySpec(goods.getGoodsNo(), goods.getGoodsUnit()));
            map.put("Unit", goods.getGoodsUnit());
            map.put("Sumprice",String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            mapList.add(map);
        }
        return  mapList;
    }
    /**
     * Returns the spec's money price for a goods number and unit; a missing spec row makes
     * goodsSpec null and the call throws.
     */
    String querySpec(String goodno,String unit) {
        QueryBuilder<GoodsSpec> builder = DbManager.getDaoSession(this).getGoodsSpecDao().queryBuilder();
        builder.where(GoodsSpecDao.Properties.GoodsNo.eq(goodno), GoodsSpecDao.Properties.GoodsUnit.eq(unit));
        GoodsSpec goodsSpec = builder.unique();
        return goodsSpec.getMoneyPrice();
    }

    ClientOrderAdapter.OnCarItemNumListener onNumListenerHandel = new ClientOrderAdapter.OnCarItemNumListener() {
        @Override
        public void OnClick(int pos) {
            // The dialog's confirm handler reads this index later, so it must be set before the
            // dialog is created.
            position = pos;
            EditTextDialog editDialog = new EditTextDialog(Activity_Recedeorder.this, 0);
            editDialog.setOnNumberListener(onNumberListener);
        }
    };

    private EditTextDialog.OnNumberListenerE onNumberListener = new EditTextDialog.OnNumberListenerE() {
        @Override
        public void OnConfirm(String price) {
            String quantity = mapList.get(position).get("Quantity").toString();
            BigDecimal bd = new BigDecimal(Double.parseDouble(quantity) * Double.parseDouble(price));
            mapList.get(position).put("Price",price);
            mapList.get(position).put("Sumprice",String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            adapter.notifyDataSetChanged();
        }
    };
    ClientOrderAdapter.OnCarItemNumListenerD onNumListenerHandelD = new ClientOrderAdapter.OnCarItemNumListenerD() {
        @Override
        public void OnClick(int pos) {
            position = pos;
            EditTextDialog editDialog = new EditTextDialog(Activity_Recedeorder.this, 0);
            editDialog.setOnNumberListener(onNumberListenerD);
        }
    };

    private EditTextDialog.OnNumberListenerE onNumberListenerD = new EditTextDialog.OnNumberListenerE() {
        @Override
        public void OnConfirm(String quantity) {
            String price=mapList.get(position).get("Price").toString();
            BigDecimal bd = new BigDecimal(Double.parseDouble(price) * Double.parseDouble(quantity));
            mapList.get(position).put("Quantity",quantity);
            mapList.get(position).put("Sumprice",String.valueOf(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * A new adapter is built over the shared mapList each time goods are added, and the row,
     * spinner, dialog and change callbacks are wired to this activity.
     */
    void bindAdapter(){
        adapter = new ClientOrderAdapter(this,mapList,new ClientOrderAdapter.Onc() {
            @Override
            public void chageData(final String num, final String pic, final int postion) {
                // Every character except digits and dots is stripped, so "3 pcs" becomes "3". The
                // quantity must then be a whole number for Integer.parseInt. The message goes to
                // updataUI, which only recomputes the total.
                updataUI.sendMessage(updataUI.obtainMessage(1, new UpdateMessage(Integer.parseInt(num.replaceAll("[^0-9.]", ""))
                        ,new BigDecimal(Integer.parseInt(num.replaceAll("[^0-9.]", "")) * Double.parseDouble(pic.replaceAll("[^0-9.]", "")))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(),postion)));
            }
        },new ClientOrderAdapter.Spinne(){

            @Override
            public void changeSpinner(int p, String ditem,String price, String sump) {
                // A spinner change in a row only redraws the list; the total isn't recomputed
                // here.
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnNumListener(onNumListenerHandel);
        adapter.setOnNumListenerD(onNumListenerHandelD);
        adapter.setOnChangeListenter(this);
        lv.setAdapter(adapter);
        // The total is shown only when rows exist; a new order's total is reset in btn_saveClick
        // instead.
        if(mapList.size()>0)
        {
            BigDecimal bd1 = new BigDecimal(adapter.getSum());
            tx_sum.setText(String.valueOf(bd1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        }
    }
    @Override
    public void onChange(int position){
        // getSum comes from the adapter, and the result is rounded half-up to two decimals for
        // display.
        BigDecimal bd1 = new BigDecimal(adapter.getSum());
        tx_sum.setText(String.valueOf(bd1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
    }
    /**
     * Carries a row's parsed quantity, amount and index through a Message; the handler below only
     * reads what and ignores these fields.
     */
    class UpdateMessage {
        public int num;
        public double sum;
        public  int postion ;
        public UpdateMessage(int num, double sum,int postion) {
            this.num=num;
            this.sum=sum;
            this.postion=postion;
        }
    }
    /**
     * Created as a field on the thread that builds the activity, so its messages are handled on
     * that thread, where tx_sum may be updated.
     */
    Handler updataUI = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            UpdateMessage obj = (UpdateMessage) msg.obj;
            switch (msg.what) {
                case 1:
                    BigDecimal bd1 = new BigDecimal(adapter.getSum());
                    tx_sum.setText(String.valueOf(bd1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                    break;
            }
        };
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is read without a null check, so every child activity must return an Intent
        // carrying the expected extras. For codes 1 to 4, a "0" in either "r" or "cid" means
        // nothing was picked, and the previous choice stays.
        switch (requestCode) {
            case 1:
                r = data.getStringExtra("r");
                if(r.equals("0")||data.getStringExtra("cid").equals("0"))
                    break;
                else {
                    btn_client.setText(r);
                    cid = data.getStringExtra("cid");
                }
                break;
            case 2:
                r = data.getStringExtra("r");
                if(r.equals("0")||data.getStringExtra("cid").equals("0"))
                    break;
                else {
                    btn_emp.setText(r);
                    eid = data.getStringExtra("cid");
                }
                break;
            case 3:
                r = data.getStringExtra("r");
                if(r.equals("0")||data.getStringExtra("cid").equals("0"))
                    break;
                else {
                    btn_store.setText(r);
                    sid = data.getStringExtra("cid");
                    tx_stadmin.setText(data.getStringExtra("sadmin"));
                }
                break;
            case 4:
                r = data.getStringExtra("r");
                if(r.equals("0")||data.getStringExtra("cid").equals("0"))
                    break;
                else {
                    smbid = data.getStringExtra("cid");
                    btn_mbank.setText(r);
                    // The bank picker sends its type in "sadmin" and its code in "bcode"; the code
                    // is sent as BankCode.
                    smbtype = data.getStringExtra("sadmin");
                    smbcode = data.getStringExtra("bcode");
                }
                break;
            case 5:
                // Clearing the old batch doesn't touch checklist1, because addAll copied its
                // elements. The new batch is appended to checklist1, and getMapList adds its rows.
                checklist.clear();
                checklist = (List<Goods>) data.getSerializableExtra("checklist");
                if (checklist.size() > 0) {
                    checklist1.addAll(checklist);
                    getMapList();
                    bindAdapter();
                }
                break;
        }
    }
    @OnClick(R.id.tx_back)
    public void  click_back()
    {
        // Closes the screen without saving anything still being edited.
        this.finish();
    }

}
