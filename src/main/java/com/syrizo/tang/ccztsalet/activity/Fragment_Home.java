/*
 * Home screen of the sales app. It reads the logged-in uid and pwd from the hosting activity's
 * intent and shows a nine-tile grid whose taps open the matching screens with that uid. It also
 * warns when no employee rows are stored yet for that uid. The fetch button binds Service_DB and
 * sends one SOAP request. The listener cuts the JSON reply into six sections, a parser method per
 * section fills its field list with entities stamped with the uid, and the filled lists go to the
 * service binder for insertion.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.adapter.GridHomeAdapter;
import com.syrizo.tang.ccztsalet.entity.Client;
import com.syrizo.tang.ccztsalet.entity.Employee;
import com.syrizo.tang.ccztsalet.entity.Goods;
import com.syrizo.tang.ccztsalet.entity.GoodsSpec;
import com.syrizo.tang.ccztsalet.entity.MoneyBank;
import com.syrizo.tang.ccztsalet.entity.Store;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.EmployeeDao;
import com.syrizo.tang.ccztsalet.service.Service_DB;
import com.syrizo.tang.ccztsalet.webserver.SoapListener;
import com.syrizo.tang.ccztsalet.webserver.SoapParams;
import com.syrizo.tang.ccztsalet.webserver.SoapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;

public class Fragment_Home extends Fragment {
    static final String tt = "=======";
    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.grid_home)
    GridView grid_home;
    GridHomeAdapter adapter_;
    TextView tx;
    SoapUtil soapUtil;
    /**
     * Taken from the intent's "uid" extra. It is stamped on every parsed entity, used as the
     * database filter in getCount and passed to each launched screen. Its first 12 characters are
     * sent as both creditor and password.
     */
    String uid=""; //用户信息
    String pwd="";
    String ifr;
    /**
     * Tile icons, one per label in textData and in the same order. Both arrays go to
     * GridHomeAdapter, and itemClicked's positions 0 to 8 follow this order, so adding a tile
     * means updating all three places together.
     */
    int[] imgdata = new int[]{
            R.drawable.ichome_saleorder,
            R.drawable.ichome_recede,
            R.drawable.ichome_cash,
            R.drawable.ichome_clientq,
            R.drawable.ichome_empq,
            R.drawable.ichome_goodsq,
            R.drawable.ichome_soderq,
            R.drawable.ichome_reoderq,
            R.drawable.ichome_coderq
    };
    String[] textData;
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();//全部信息数据

    //集合原始数据
    List<Employee> mlistemployee = new ArrayList<>();
    List<Client> mlistclient = new ArrayList<>();
    List<Goods> mlistgoods = new ArrayList<>();
    List<GoodsSpec> mlistgoodsspec = new ArrayList<>();
    List<Store> mliststore = new ArrayList<>();
    List<MoneyBank> mlistmoneybank = new ArrayList<>();
    Intent intentService=null;
    /**
     * Assigned only in onServiceConnected, after btn_getDataclick binds the service; onSuccess
     * calls insertSql on it.
     */
    private Service_DB.BinderSql binderSql = null;
    //进度条处理
    private ProgressDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        ButterKnife.bind(this, v);
        // getStringExtra returns null for an extra the launching intent did not carry, so uid and
        // pwd are then null.
        Intent in = getActivity().getIntent();
        uid = in.getStringExtra("uid");
        pwd = in.getStringExtra("pwd");

        title.setText("首页");

        // Labels must line up index for index with imgdata, since itemClicked switches on the grid
        // position alone.
        textData=new String[]{"销售开单","销售退货","销售回款","客户信息","业务员信息","货品信息","开单查询","退货查询","回款查询"};
        adapter_ = new GridHomeAdapter(getActivity(),textData,imgdata);
        grid_home.setAdapter(adapter_);
        // Built once here and reused by every bindService call from btn_getDataclick.
        intentService=new Intent(getActivity(),Service_DB.class);
        getCount();
        return v;
    }

    /**
     * Checks whether basic data was ever fetched for this uid by listing the Employee rows whose
     * Userid equals uid; zero rows brings up the long toast asking the user to fetch basic data
     * first.
     */
    void getCount() {//查相应表的数量
        QueryBuilder<Employee> queryBuilder = DbManager.getDaoSession(getActivity()).getEmployeeDao().queryBuilder();
        queryBuilder.where(EmployeeDao.Properties.Userid.eq(uid));
        if (queryBuilder.list().size()<=0){
            //说明一次都没有获取过
            Toast.makeText(getActivity(),"请先获取基本资料",Toast.LENGTH_LONG).show();
        }
    }


    @OnClick(R.id.btn_getData)
    void btn_getDataclick() {
        // BIND_AUTO_CREATE starts Service_DB if it is not running. The binder reaches binderSql
        // only through the asynchronous onServiceConnected callback, while the SOAP request on the
        // next line is sent right away.
        getActivity().bindService(intentService,connection,Context.BIND_AUTO_CREATE);
        // substring(0,12) needs uid to hold at least 12 characters, otherwise
        // StringIndexOutOfBoundsException is thrown before any request or dialog; the same
        // 12-character prefix is sent as creditor and as password.
        GetAllBasicDataMessageInfo("YOUR_SERVICE_KEY",uid.substring(0,12),uid.substring(0,12));

    }

    @OnItemClick(R.id.grid_home)
    void itemClicked(int position) {
        // Positions follow textData: 0 to 2 open sale order, sale return and payment entry, 3 to 5
        // open the client, employee and goods lists with flag "0", and 6 to 8 open the three query
        // screens. Every case passes uid, and a position outside 0 to 8 does nothing.
        switch (position) {
            case 0://销售开单
                Intent inte1 = new Intent();
                inte1.putExtra("uid",uid);
                inte1.setClass(getActivity(), Activity_SaleorderRecy.class);
                startActivity(inte1);
                break;
            case 1://销售退货
                Intent inte2 = new Intent();
                inte2.putExtra("uid",uid);
                inte2.setClass(getActivity(), Activity_RecedeorderRecy.class);
                startActivity(inte2);
                break;
            case 2://销售回款
                Intent inte3 = new Intent();
                inte3.putExtra("uid",uid);
                inte3.setClass(getActivity(), Activity_clientcashorder.class);
                startActivity(inte3);
                break;
            case 3://客户信息
                Intent inte4 = new Intent();
                inte4.putExtra("uid",uid);
                inte4.putExtra("flag","0");
                inte4.setClass(getActivity(), Activity_Client.class);
                startActivity(inte4);
                break;
            case 4://业务员信息
                Intent inte5 = new Intent();
                inte5.putExtra("uid",uid);
                inte5.putExtra("flag","0");
                inte5.setClass(getActivity(), Activity_Employee.class);
                startActivity(inte5);
                break;
            case 5://货品信息
                Intent inte6 = new Intent();
                inte6.putExtra("uid",uid);
                inte6.putExtra("flag","0");
                inte6.setClass(getActivity(), Activity_Goods.class);
                startActivity(inte6);
                break;
            case 6://查询开单
                Intent inte7 = new Intent();
                inte7.putExtra("uid",uid);
                inte7.setClass(getActivity(), Activity_SaleQuery.class);
                startActivity(inte7);
                break;
            case 7://查询退货
                Intent inte8 = new Intent();
                inte8.putExtra("uid",uid);
                inte8.setClass(getActivity(), Activity_RecedeQuery.class);
                startActivity(inte8);
                break;
            case 8://查询回款
                Intent inte9 = new Intent();
                inte9.putExtra("uid",uid);
                inte9.setClass(getActivity(), Activity_CashQuery.class);
                startActivity(inte9);
                break;
        }
    }
    /**
     * Receives the reply to GetAllBasicDataMessageInfoByJson. Every callback dismisses the
     * progress dialog first, and both failure variants show the same connection-failed toast.
     */
    SoapListener listener = new SoapListener() {
        @Override
        public void onSuccess(int statusCode, SoapObject object) {
            if (dialog!=null){
                dialog.dismiss();
            }
            // The reply's first property carries the whole JSON text.
            String result = object.getPropertyAsString(0);
            try{
                JSONObject json_entity=new JSONObject(result);
                String values=json_entity.getString("EmployeeList");
                // getString turns a JSON null EmployeeList into the string "null", which marks a
                // reply with no data; then nothing is parsed or stored.
                if (values.equals("null")){
                    Toast.makeText(getActivity(),"暂无数据",Toast.LENGTH_LONG).show();
                }else {
                //解析出想要的内容存入内存
                String empvalue= result.substring(0,result.indexOf(",\"ClientList\""))+"}"; //业务员
                // Each slice runs from its key's opening quote to the comma before the next key
                // and is wrapped in braces; the employee slice keeps the reply's own opening brace
                // and only gets a closing one. For example
                // {"EmployeeList":[a],"ClientList":[b],"GoodsList":[c],...} gives
                // {"EmployeeList":[a]} and {"ClientList":[b]}. This needs the keys in exactly this
                // order. If a key is absent, indexOf returns -1, substring throws, and nothing is
                // stored.
                String clientvalue="{"+result.substring(result.indexOf("\"ClientList\""),result.indexOf(",\"GoodsList\""))+"}"; //客户
                String goodvalue="{"+result.substring(result.indexOf("\"GoodsList\""),result.indexOf(",\"GoodsSpecList\""))+"}"; //货品
                String goodspecvalue="{"+result.substring(result.indexOf("\"GoodsSpecList\""),result.indexOf(",\"StoreList\""))+"}"; //货品规格
                String storevalue="{"+result.substring(result.indexOf("\"StoreList\""),result.indexOf(",\"MoneyBankList\""))+"}"; //仓库
                // The last slice runs to the end of the reply, so it keeps the reply's closing
                // brace and needs only the added opening one.
                String moneyBanvalue="{"+result.substring(result.indexOf("\"MoneyBankList\""),result.length()); //资金账户
                Getempjson(empvalue);
                Getclientjson(clientvalue);
                Getgoodjson(goodvalue);
                Getgoodspecjson(goodspecvalue);
                Getstorejson(storevalue);
                Getmoneybankjson(moneyBanvalue);
                //全部存入
                if (mlistemployee!=null&&mlistemployee.size()>0){
                    // Insertion happens only when at least one employee was parsed, and the
                    // service is unbound only after insertSql returns.
                    binderSql.insertSql(mlistemployee,mlistclient,mlistgoods,mlistgoodsspec,mliststore,mlistmoneybank);
                    getActivity().unbindService(connection);
                }
                }
            }catch (Exception e){
                // Catches both JSON errors and slicing exceptions; the dialog was already
                // dismissed and the error is only printed.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, SoapFault fault) {
            if (dialog!=null){
                dialog.dismiss();
            }
            Toast.makeText(getActivity(),"连接失败",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            if (dialog!=null){
                dialog.dismiss();
            }
            Toast.makeText(getActivity(),"连接失败",Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Only captures the binder; onServiceDisconnected leaves binderSql unchanged.
     */
    ServiceConnection connection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            binderSql=(Service_DB.BinderSql) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    /**
     * Shows the spinner, then issues the SOAP call with key, creditor and password as named
     * parameters. The answer arrives asynchronously in listener, not as a return value.
     */
    public void GetAllBasicDataMessageInfo(String key,String creditor,String password){
        // Arguments: no title, empty message, indeterminate, not cancelable.
        dialog= ProgressDialog.show(getActivity(), null,"" ,
                true, false);
        String methodName="GetAllBasicDataMessageInfoByJson";
        soapUtil=SoapUtil.getInstance(getActivity());
        soapUtil.setDotNet(true);
        SoapParams params=new SoapParams();
        params.put("key", key);
        params.put("creditor", creditor);
        params.put("password", password);
        soapUtil.call(methodName, params,listener);
    }
    /**
     * Parses {"EmployeeList":[...]} into mlistemployee. Each element needs EmpID, EmpName, Letter
     * and Phone; a missing key throws JSONException, which is only printed, leaving the entries
     * parsed before it in the list.
     */
    public void Getempjson(String value){
        try {
            JSONObject json_entity=new JSONObject(value);
            JSONArray nameList=json_entity.getJSONArray("EmployeeList");
            // Clearing comes after getJSONArray, so a section without EmployeeList keeps the list
            // from the previous fetch. A full parse replaces it instead of appending.
            mlistemployee.clear();
            for (int i=0;i<nameList.length();i++){
                JSONObject oj=nameList.getJSONObject(i);
                Employee employee=new Employee();
                employee.setUserid(uid);//当前登录用户uid
                employee.setEmpId(oj.getString("EmpID"));//业务员编号
                employee.setEmpName(oj.getString("EmpName"));//业务员全称
                employee.setLetter(oj.getString("Letter"));//业务员拼音
                employee.setPhone(oj.getString("Phone"));//业务员联系电话
                mlistemployee.add(employee);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same pattern for ClientList into mlistclient. Here clear runs before getJSONArray, so a
     * section without ClientList leaves the list empty.
     */
    public void Getclientjson(String value){
        try {
            JSONObject json_entity=new JSONObject(value);
            mlistclient.clear();
            JSONArray nameList=json_entity.getJSONArray("ClientList");
            for (int i=0;i<nameList.length();i++){
                Client client=new Client();
                JSONObject oj=nameList.getJSONObject(i);
                client.setUserid(uid);//登录用户uid
                client.setClientID(oj.getString("ClientID"));//客户编号
                client.setClientJC(oj.getString("ClientJC"));//客户简称
                client.setLetter(oj.getString("Letter"));//客户字母拼音
                client.setClientQC(oj.getString("ClientQC"));//客户全称
                client.setAddress(oj.getString("Address"));//客户地址
                client.setAreaID(oj.getString("AreaID"));//地区位置
                client.setPhone(oj.getString("Phone"));//客户联系方式
                client.setEmpID(oj.getString("EmpID"));//业务员编号
                client.setCardNO(oj.getString("CardNO"));
                client.setHaiNo(oj.getString("HaiNO"));//客户代码(关码)
                mlistclient.add(client);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same pattern for GoodsList into mlistgoods; every value, price and bar code included, is
     * kept as the string the reply holds.
     */
    public void Getgoodjson(String value){
        try {
            JSONObject json_entity=new JSONObject(value);
            mlistgoods.clear();
            JSONArray nameList=json_entity.getJSONArray("GoodsList");
            for (int i=0;i<nameList.length();i++){
                JSONObject oj=nameList.getJSONObject(i);
                Goods goods=new Goods();
                goods.setUserid(uid);//用户uid
                goods.setGoodsNo(oj.getString("GoodsNO"));//货号
                goods.setGoodsName(oj.getString("GoodsName"));//品名
                goods.setLetter(oj.getString("Letter"));//拼音
                goods.setGoodsCode(oj.getString("GoodsCode"));//货品代码
                goods.setMadeIn(oj.getString("MadeIn"));//货品产地
                goods.setGoodsUnit(oj.getString("GoodsUnit"));//单位
                goods.setDesc1(oj.getString("Desc1"));//规格
                goods.setDesc2(oj.getString("Desc2"));//规格（字符串）
                goods.setMoneyPrice(oj.getString("MoneyPrice"));//价格
                goods.setBarCode(oj.getString("BarCode"));//条形码
                mlistgoods.add(goods);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same pattern for GoodsSpecList into mlistgoodsspec, with each value copied as a string
     * without conversion.
     */
    public void Getgoodspecjson(String value){
        try {
            JSONObject json_entity=new JSONObject(value);
            mlistgoodsspec.clear();
            JSONArray nameList=json_entity.getJSONArray("GoodsSpecList");
            for (int i=0;i<nameList.length();i++){
                JSONObject oj=nameList.getJSONObject(i);
                GoodsSpec goodsSpec=new GoodsSpec();
                goodsSpec.setUserid(uid);//userid
                goodsSpec.setGoodsNo(oj.getString("GoodsNO"));//货号
                goodsSpec.setRelation(oj.getString("Relation"));//包装换算
                goodsSpec.setBuyPrice(oj.getString("BuyPrice"));//进价
                goodsSpec.setSalePrice(oj.getString("SalePrice"));//销售价
                goodsSpec.setBasicUnit(oj.getString("BasicUnit"));//基本单位
                goodsSpec.setGoodsUnit(oj.getString("GoodsUnit"));//商品单位
                goodsSpec.setNoPackage(oj.getString("NoPackage"));
                goodsSpec.setMoneyPrice(oj.getString("MoneyPrice"));
                mlistgoodsspec.add(goodsSpec);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same pattern for StoreList into mliststore, clearing before the array lookup.
     */
    public void Getstorejson(String value){
        try {
            JSONObject json_entity=new JSONObject(value);
            mliststore.clear();
            JSONArray nameList=json_entity.getJSONArray("StoreList");
            for (int i=0;i<nameList.length();i++){
                JSONObject oj=nameList.getJSONObject(i);
                Store store=new Store();
                store.setUserid(uid);
                store.setStoreid(oj.getString("StoreID"));//仓库id
                store.setStore(oj.getString("Store"));//仓库
                store.setStoreadmin(oj.getString("StoreAdmin"));//仓库负责人
                store.setLetter(oj.getString("Letter"));//拼音
                store.setStation(oj.getString("Station"));//岗位
                mliststore.add(store);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same pattern for MoneyBankList. This section is the last slice and still ends with the
     * reply's closing brace, so it parses as one object.
     */
    public void Getmoneybankjson(String value){
        try {
            JSONObject json_entity=new JSONObject(value);
            mlistmoneybank.clear();
            JSONArray nameList=json_entity.getJSONArray("MoneyBankList");
            for (int i=0;i<nameList.length();i++){
                JSONObject oj=nameList.getJSONObject(i);
                MoneyBank moneyBank=new MoneyBank();
                moneyBank.setUserid(uid);//userid
                moneyBank.setMBid(oj.getString("MBID"));//明细账代码
                moneyBank.setMBtype(oj.getString("MBType"));//明细账类型
                moneyBank.setMBname(oj.getString("MBName"));//明细账名称
                moneyBank.setBankcode(oj.getString("BankCode"));
                mlistmoneybank.add(moneyBank);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Back finishes the whole hosting activity, not just this fragment.
     */
    @OnClick(R.id.tx_back)
    public void click_back(){
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
