/*
 * Lets a user record a customer payment, send it to a SOAP web service, keep a local copy and then
 * print it. Choices come from pickers, from child activities that return a name and an id, and
 * from a payment-mode dialog; all of them are held in fields. Saving validates those choices and
 * builds an XML document in the private file clientcash.xml. It reads that file back as a string
 * and posts it through SoapUtil. The listener takes the order number the server returns, shows it,
 * and stores the order through greenDAO. The print link only opens BluetoothActivity once an order
 * number has replaced the placeholder label.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import com.syrizo.tang.ccztsalet.entity.ClientCashOrder;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.utils.DateTimePickerUtil;
import com.syrizo.tang.ccztsalet.utils.StreamTool;
import com.syrizo.tang.ccztsalet.webserver.SoapListener;
import com.syrizo.tang.ccztsalet.webserver.SoapParams;
import com.syrizo.tang.ccztsalet.webserver.SoapUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;

public class Activity_clientcashorder extends AppCompatActivity {

    Intent intent;
    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.tx_more)
    TextView tx_more;
    @BindView(R.id.tx_oderno)
    TextView tx_oderno;
    @BindView(R.id.et_money)
    EditText et_money;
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
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.beizhu)
    EditText beizhu;
    /**
     * uid comes from the launching intent and must not be null; opter, cid, eid, nowdate and
     * shijian are filled in later and are read when the XML and the database row are built.
     */
    private String uid, opter, nowdate, shijian, cid, eid;
    /**
     * Holds the display name from the most recent child-activity result.
     */
    private String r = "";
    /**
     * Payment mode sent as PayType: "0", "1" or "2", matching the index of the chosen entry in
     * mDatas; it starts as "0" to match the default label set in onCreate.
     */
    private String salemodeid = "0";
    /////////////////
    private ProgressDialog dialog;
    SoapUtil soapUtil;
    private String sid;
    /**
     * Id of the chosen bank, sent as PaySource; it stays empty until a bank is picked.
     */
    private String smbid = "";
    private String smbtype;
    private String smbcode = "";
    /**
     * Payment-mode options, shown in this order in the choice dialog; their index decides
     * salemodeid.
     */
    private String[] mDatas = {"应收账款", "预收账款", "预收冲应收"};
    /**
     * Amount stored in the local row; getServer refreshes it only when the amount field is
     * non-empty, so it otherwise keeps its previous value, which is "0" at first.
     */
    private String money = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashorder);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        title.setText("客户销售回款");
        tx_more.setText("打印单据");

        //获取用户信息
        uid = getIntent().getStringExtra("uid");
        btn_mtype.setText("应收账款");
        // The operator code is the last four characters of uid; for example, "ABCDEFGH1234" gives
        // "1234". uid needs at least four characters here.
        opter = uid.substring(uid.length() - 4, uid.length());
        //////////////////////////////////////////
        final Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
        nowdate = dateAndTime.get(Calendar.YEAR) + "-" + (dateAndTime.get(Calendar.MONTH) + 1) + "-"
                + dateAndTime.get(Calendar.DAY_OF_MONTH);
        shijian = dateAndTime.get(Calendar.HOUR_OF_DAY) + ":" + dateAndTime.get(Calendar.MINUTE) + ":"
                + dateAndTime.get(Calendar.SECOND);
        //////////////////////////
        Date date = new Date();
        // The Calendar-based strings above are replaced here: shijian becomes "T" plus HH:mm:ss,
        // so appending it to a yyyy-MM-dd date gives a date-time string joined by "T".
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        shijian = "T" + df.format(date);
        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        nowdate = df1.format(date);
        // Keeps the soft keyboard closed when the screen opens, so the amount field does not grab
        // input at once.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @OnClick(R.id.tx_more)
    void tx_moreClick() {
        //点击进入蓝牙并把数据传入蓝牙,
        if (tx_oderno.getText().toString().equals("单号")) {
            Toast.makeText(this, "请先保存单据", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("uid", uid);
            // Flag "2" tells BluetoothActivity not to read an "mlist" extra, because a payment has
            // no detail lines.
            intent.putExtra("flag", "2");
            intent.putExtra("saleno", tx_oderno.getText().toString());
            intent.putExtra("happendate", nowdate);
            intent.putExtra("clientname", btn_client.getText().toString());
            intent.putExtra("empname", btn_emp.getText().toString());
            intent.putExtra("mode", btn_mtype.getText().toString());
            intent.putExtra("pay", et_money.getText().toString());
            intent.setClass(this, BluetoothActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_date)
    void btnDateClick() {
        DateTimePickerUtil dateTime = new DateTimePickerUtil(this);
        // btn_saveClick takes btn_date's text as the date and refuses to save while it still shows
        // the default label, so the picker must write the chosen date into this button.
        dateTime.dateTimePicKDialog(btn_date, 1);
    }

    @OnClick(R.id.btn_client)
    void btnClientClick() {
        intent = new Intent(Activity_clientcashorder.this,
                Activity_Client.class);
        intent.putExtra("uid", uid);
        intent.putExtra("flag", "1");
        // Request code 1 sends the result to the client branch of onActivityResult; 2 is used for
        // the employee and 4 for the bank.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_emp)
    void btn_empClick() {
        intent = new Intent(Activity_clientcashorder.this,
                Activity_Employee.class);
        intent.putExtra("uid", uid);
        intent.putExtra("flag", "1");
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.btn_mtype)
    void btn_mtypeClick() {
        // The dialog always pre-checks the first entry, whatever mode is currently selected.
        new AlertDialog.Builder(Activity_clientcashorder.this)
                .setSingleChoiceItems(mDatas, 0,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                btn_mtype.setText(mDatas[which]);
                                if (mDatas[which].equals("应收账款")) {
                                    salemodeid = "0";
                                } else if (mDatas[which].equals("预收账款")) {
                                    salemodeid = "1";
                                } else
                                    salemodeid = "2";
                                // The first and third modes cannot have a bank, so the bank is
                                // cleared when either is chosen.
                                if (btn_mtype.getText().equals("应收账款") || btn_mtype.getText().equals("预收冲应收")) {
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
        //当为应收账款时将银行选择不可用
        if (btn_mtype.getText().equals("应收账款") || btn_mtype.getText().equals("预收冲应收")) {
            Toast.makeText(this, "当前模式不能选择银行", Toast.LENGTH_SHORT).show();
        } else {
            intent = new Intent(Activity_clientcashorder.this,
                    Activity_Mbank.class);
            intent.putExtra("uid", uid);
            intent.putExtra("flag", "1");
            startActivityForResult(intent, 4);
        }
    }

    @OnClick(R.id.btn_save)
    void btn_saveClick() {
        // The button toggles between modes by its label: after a save it reads as "new", and
        // pressing it only resets the label and the order-number placeholder for the next entry.
        if (btn_save.getText().toString().equals("新增")) {
            btn_save.setText("保存");
            tx_oderno.setText("单号");
        } else {
            //判断数据是否应该提交到服务器
            if (btn_date.getText().toString().equals("日期")) {
                Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
            } else if (btn_client.getText().toString().equals("客户")) {
                Toast.makeText(this, "未选择客户", Toast.LENGTH_SHORT).show();
            } else if (btn_emp.getText().toString().equals("业务员")) {
                Toast.makeText(this, "未选择业务员", Toast.LENGTH_SHORT).show();
            } else if ("".equals(et_money.getText().toString())) {
                Toast.makeText(this, "请填写金额", Toast.LENGTH_SHORT).show();
            } else {
                // The date saved is the picked date; the time part is still the shijian captured
                // in onCreate.
                nowdate = btn_date.getText().toString();
                getOderXml();
                // The XML must be written before getXmlToString reads it back. Both the creditor
                // and password arguments are the first 12 characters of uid, so uid must be at
                // least that long.
                // The label switches to "new" in listener, once the server has saved the payment.
                getServer("YOUR_SERVICE_KEY", uid.substring(0, 12), uid.substring(0, 12), getXmlToString());
            }
        }

    }

    //调用服务器保存回款单
    public void getServer(String key, String creditor, String password, String value) {
        // Shows an indeterminate dialog that cannot be cancelled; each listener callback dismisses
        // it.
        dialog = ProgressDialog.show(this, null, "", true, false);
        // money is refreshed from the field here because insertOrder later reads the field, not
        // the text box.
        if (!"".equals(et_money.getText().toString())) {
            money = et_money.getText().toString();
        }
        String methodName = "SaveClientCashMessage";
        soapUtil = SoapUtil.getInstance(this);
        soapUtil.setDotNet(true);
        SoapParams params = new SoapParams();
        params.put("key", key);
        params.put("creditor", creditor);
        params.put("password", password);
        params.put("value", value);
        soapUtil.call(methodName, params, listener);
    }

    SoapListener listener = new SoapListener() {
        @Override
        public void onSuccess(int statusCode, SoapObject object) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The first property of the SOAP response is expected to be a JSON string with a
            // "Message" field that holds the new order number.
            String result = object.getPropertyAsString(0);
            try {
                JSONObject bill_collection = new JSONObject(result);
                //获取返回的单号
                String result_ = bill_collection.getString("Message");

                // A missing number arrives as the literal text "null", so it is checked as well as
                // a Java null.
                if (result_ == null || result_.equals("null")) {
                    Toast.makeText(getApplicationContext(),
                            "保存失败", Toast.LENGTH_LONG).show();
                } else {
                    tx_oderno.setText(result_);
                    // The local row is written only after the server has assigned a number,
                    // because insertOrder takes saleno from tx_oderno.
                    insertOrder();
                    btn_save.setText("新增");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "保存失败", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onFailure(int statusCode, SoapFault fault) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(getApplicationContext(),
                    "连接失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(getApplicationContext(),
                    "连接失败", Toast.LENGTH_LONG).show();
        }
    };

    //生成回款单的xml
    public void getOderXml() {
        // Builds one root element whose children appear in a fixed order; the receiving service
        // reads these element names.
        Document document = new Document();
        //创建根节点
        Element ClientOrderMassageInfo = new Element("ClientCashMessageInfo");
        document.addContent(ClientOrderMassageInfo);
        Element ClientOrderNO = new Element("ClientCashNO");
        ClientOrderNO.setText("1234567");
        ClientOrderMassageInfo.addContent(ClientOrderNO);
        Element ClientCashDate = new Element("ClientCashDate");
        // nowdate plus shijian gives the date, a "T", and then the time.
        ClientCashDate.setText(nowdate + shijian);
        ClientOrderMassageInfo.addContent(ClientCashDate);
        Element ClientID = new Element("ClientID");
        ClientID.setText(cid);
        ClientOrderMassageInfo.addContent(ClientID);
        Element EmpID = new Element("EmpID");
        EmpID.setText(eid);
        ClientOrderMassageInfo.addContent(EmpID);
        Element PayType = new Element("PayType");
        PayType.setText(salemodeid);
        ClientOrderMassageInfo.addContent(PayType);
        Element Payamt = new Element("Payamt");
        Payamt.setText(et_money.getText().toString());
        ClientOrderMassageInfo.addContent(Payamt);
        Element PaySource = new Element("PaySource");
        // smbid is empty unless the second mode was used and a bank was picked.
        PaySource.setText(smbid);
        ClientOrderMassageInfo.addContent(PaySource);
        Element Note = new Element("Note");
        Note.setText(beizhu.getText().toString());
        ClientOrderMassageInfo.addContent(Note);
        Element CheckNO = new Element("CheckNO");
        CheckNO.setText("201307250001");
        ClientOrderMassageInfo.addContent(CheckNO);
        Element BillsType = new Element("BillsType");
        BillsType.setText("0");
        ClientOrderMassageInfo.addContent(BillsType);
        Element Operator = new Element("Operator");
        Operator.setText(opter);
        ClientOrderMassageInfo.addContent(Operator);

        Format format = Format.getPrettyFormat();
        format.setEncoding("utf-8");
        format.setIndent("    ");
        //修改生成的xml格式
        XMLOutputter out = new XMLOutputter(format);
        // Overwrites any earlier clientcash.xml. An exception here is only logged, so the read
        // that follows can return older content, or an empty string if the file cannot be
        // opened.
        try (FileOutputStream file = this.openFileOutput("clientcash.xml", Context.MODE_PRIVATE)) {
            out.output(document, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //将回款单数据插入到sqlite数据库
    public void insertOrder() {
        // Copies the same form state that was sent to the server, plus the returned order number,
        // into a ClientCashOrder entity.
        ClientCashOrder cashOrder = new ClientCashOrder();
        cashOrder.setUserid(uid);
        cashOrder.setClientid(cid);
        cashOrder.setEmpid(eid);
        cashOrder.setHappendate(nowdate);
        cashOrder.setOperator(opter);
        cashOrder.setPay(money);
        cashOrder.setSaleno(tx_oderno.getText().toString());
        cashOrder.setSalemode(salemodeid);
        cashOrder.setNote(beizhu.getText().toString());
        // save() on the greenDAO DAO inserts the entity, or updates it when it already has a key.
        DbManager.getDaoSession(Activity_clientcashorder.this).getClientCashOrderDao().save(cashOrder);
    }

    //将生成的xml数据转为string
    public String getXmlToString() {
        FileInputStream inputStream;
        String value = "";
        try {
            // Reads back the file that getOderXml just wrote; on any exception the method returns
            // the empty string it started with.
            inputStream = openFileInput("clientcash.xml");
            value = StreamTool.streamToString(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picker returns "r" (a display name) and "cid" (an id); request codes 1, 2 and 4
        // pick the client, the employee and the bank.
        switch (requestCode) {
            case 1:
                r = data.getStringExtra("r");
                // A value of "0" in either extra means nothing was picked, so the earlier
                // selection and label are kept.
                if (r.equals("0") || data.getStringExtra("cid").equals("0")) {
                } else {
                    btn_client.setText(r);
                    cid = data.getStringExtra("cid");
                }

                break;
            case 2:
                r = data.getStringExtra("r");
                if (r.equals("0") || data.getStringExtra("cid").equals("0")) {

                } else {
                    btn_emp.setText(r);
                    eid = data.getStringExtra("cid");
                }

                break;
            case 4:
                r = data.getStringExtra("r");
                if (r.equals("0") || data.getStringExtra("cid").equals("0")) {

                } else {
                    // A bank result also carries "sadmin" and "bcode", which are kept in smbtype
                    // and smbcode.
                    smbid = data.getStringExtra("cid");
                    btn_mbank.setText(r);
                    smbtype = data.getStringExtra("sadmin");
                    smbcode = data.getStringExtra("bcode");
                }

                break;
        }
    }

    /**
     * 返回方法
     */
    @OnClick(R.id.tx_back)
    public void click_back() {
        finish();
    }
}
