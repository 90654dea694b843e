/*
 * Presents a four-entry action list for the signed-in user. Three entries trim locally stored
 * sale, return and cash-receipt orders through greenDAO, and the fourth changes the account
 * password through a SOAP call. A row click first counts that user's rows in the matching table
 * into getcount, then builds a popup that reads getcount and an entered number, and finally shows
 * it below the list. Confirming a delete runs the matching delete method. Confirming a password
 * change hashes the new password with MD5 and sends it, and the shared listener handles the reply.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.entity.ClientCashOrder;
import com.syrizo.tang.ccztsalet.entity.RecedeOrder;
import com.syrizo.tang.ccztsalet.entity.SaleOrder;
import com.syrizo.tang.ccztsalet.greendao.ClientCashOrderDao;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.RecedeOrderDao;
import com.syrizo.tang.ccztsalet.greendao.SaleOrderDao;
import com.syrizo.tang.ccztsalet.webserver.SoapListener;
import com.syrizo.tang.ccztsalet.webserver.SoapParams;
import com.syrizo.tang.ccztsalet.webserver.SoapUtil;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;

public class Fragment_Delete extends Fragment {

    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Row order fixes the positions that itemClicked switches on: 0 sale orders, 1 return orders,
     * 2 cash orders, 3 password change.
     */
    String[] textData = {"清除开单", "清除退货单", "清除回款单", "修改密码"};
    /**
     * Backing data for the SimpleAdapter; each map holds one label under the key "tx".
     */
    List<Map<String, Object>> list = new ArrayList<>();

    /**
     * Progress dialog for the password request, created in UpdateUserPassWord and dismissed by
     * whichever listener callback runs.
     */
    private ProgressDialog dialog;
    SoapUtil soapUtil;

    TextView tx;

    /**
     * Holds whichever popup was built last; both popup builders overwrite it, and their button
     * handlers dismiss it through this field.
     */
    private PopupWindow popupwindow;
    /**
     * Filled from the host intent in onCreateView; it filters every order query and is split into
     * two ids for the password request.
     */
    String uid = "";
    /**
     * Current plain password, compared with the old-password entry before any change is sent.
     */
    String pwd = "";
    /**
     * Row count for the chosen order table, set by itemClicked before deletePop reads it for its
     * label and for the 20-row guard.
     */
    int getcount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_delete,container,false);
        ButterKnife.bind(this,v);

        // Extras are read from the hosting activity's intent, so that activity must carry "uid"
        // and "pwd".
        Intent in = getActivity().getIntent();
        uid = in.getStringExtra("uid");
        pwd = in.getStringExtra("pwd");

        title.setText("操作");
        for (int i = 0; i < textData.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("tx", textData[i]);
            list.add(map);
        }
        // Binds the "tx" value of each map to the R.id.tx view inside each listview_item row.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(),list,R.layout.listview_item,new String[]{"tx"},new int[]{R.id.tx});
        lv.setAdapter(adapter);

        return v;
    }

    /**
     * Number field of the delete popup; each deletePop call reassigns it, and its confirm handler
     * reads it.
     */
    EditText inputServer;

    @OnItemClick(R.id.lv)
    void itemClicked(int position){
        // Each case prepares what its popup needs, builds it, then shows it under the list offset
        // 5 pixels both ways. The count is queried again on every click, so the label matches the
        // current table.
        switch (position){
            case 0:
                getcount = saleCount();
                deletePop(position);
                popupwindow.showAsDropDown(lv, 5,5);
                break;
            case 1:
                getcount = recedeCount();
                deletePop(position);
                popupwindow.showAsDropDown(lv, 5,5);
                break;
            case 2:
                getcount = cashCount();
                deletePop(position);
                popupwindow.showAsDropDown(lv, 5,5);
                break;
            case 3:
                updpwdPop();
                popupwindow.showAsDropDown(lv, 5,5);
                break;
        }
    }

    /**
     * Builds a 600x400 pixel delete popup; pos picks the table (0 sale, 1 return, 2 cash) and is
     * captured by the confirm handler.
     */
    public void deletePop(final int pos){
        View customView = getActivity().getLayoutInflater().inflate(R.layout.popupdeleteorder,null,false);
        popupwindow = new PopupWindow(customView,600,400);
        popupwindow.setTouchable(true);
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A non-null background, even a drawable with no bitmap, lets outside touches and the back
        // key dismiss the popup.
        popupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap)null));
        // A touch that reaches the popup's root view dismisses it and clears the field; returning
        // false leaves the event unconsumed.
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(popupwindow!=null && popupwindow.isShowing()){
                    popupwindow.dismiss();
                    popupwindow = null;
                }
                return false;
            }
        });

        TextView textserver = customView.findViewById(R.id.textserver);
        textserver.setText("总条数：" + getcount);
        inputServer = customView.findViewById(R.id.inputserver);
        TextView queren = customView.findViewById(R.id.queding);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String num;
                // Empty input counts as 0, so confirming with nothing typed deletes only the
                // user's lowest-id order, since the bound is that order's id plus 0.
                if(inputServer.getText().toString().equals("")){
                    num = "0";
                }
                else {
                    num = inputServer.getText().toString();
                }
                // Tables with fewer than 20 rows are never trimmed, which also guarantees the
                // delete methods find a first order. Example: with getcount 25, typing 5 deletes
                // up to first id plus 5, while typing 25 or 30 shows the too-many message.
                if(getcount<20){
                    Toast.makeText(getActivity(), "单据不足20条，禁止删除", Toast.LENGTH_LONG).show();
                }else if(getcount>Integer.parseInt(num)){
                    if(pos == 0) {
                        saleDlete(Integer.parseInt(num));
                    }else if(pos == 1){
                        recedeDlete(Integer.parseInt(num));
                    }else if(pos == 2){
                        cashDlete(Integer.parseInt(num));
                    }
                }else{
                    Toast.makeText(getActivity(), "输入条数过多", Toast.LENGTH_LONG).show();
                }
                // Reached on every confirm outcome, including the refusals.
                popupwindow.dismiss();
            }
        });

        final TextView quxiao = customView.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindow.dismiss();
            }
        });
    }

    /**
     * Builds the 600x700 pixel password popup with current, new and repeat fields, using the same
     * dismissal setup as deletePop.
     */
    public void updpwdPop(){
        View customView = getActivity().getLayoutInflater().inflate(R.layout.popupdupdpwd,null,false);
        popupwindow = new PopupWindow(customView,600,700);
        popupwindow.setTouchable(true);
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap)null));
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(popupwindow!=null && popupwindow.isShowing()){
                    popupwindow.dismiss();
                    popupwindow = null;
                }
                return false;
            }
        });

        final EditText etpwd = customView.findViewById(R.id.edit_pwd);
        final EditText etnewpwd = customView.findViewById(R.id.edit_newpwd);
        final EditText etrenewpwd = customView.findViewById(R.id.edit_renewpwd);

        TextView queren = customView.findViewById(R.id.queding);
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field becomes "0", so an empty new password fails the check below even
                // when both new fields are empty.
                String oldpwd;
                if(etpwd.getText().toString().equals("")){
                    oldpwd = "0";
                }
                else {
                    oldpwd = etpwd.getText().toString();
                }
                String newpwd;
                if(etnewpwd.getText().toString().equals("")){
                    newpwd = "0";
                }
                else {
                    newpwd = etnewpwd.getText().toString();
                }
                String renewpwd;
                if(etrenewpwd.getText().toString().equals("")){
                    renewpwd = "0";
                }
                else {
                    renewpwd = etrenewpwd.getText().toString();
                }

                // A change is sent only when the old entry equals pwd and the new entry is
                // non-empty and repeated exactly.
                if (pwd.equals(oldpwd)){
                    if (!newpwd.equals("0") && newpwd.equals(renewpwd)){
                        // The request takes the first 12 characters of uid and its last four as
                        // separate ids, so uid must hold at least 12 characters; a 16-character
                        // uid splits into characters 0-11 and 12-15. Only the MD5 hex of the new
                        // password is sent.
                        UpdateUserPassWord(uid.substring(0,12),uid.substring(uid.length()-4,uid.length()),MD5(newpwd));
                    }
                    else {
                        Toast.makeText(getActivity(), "两次密码输入不一致", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(getActivity(), "原密码输入错误", Toast.LENGTH_LONG).show();
                }
                popupwindow.dismiss();
            }
        });

        TextView quxiao = customView.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindow.dismiss();
            }
        });
    }

    /**
     * Counts by loading every matching entity and taking the list size.
     */
    int saleCount(){
        SaleOrderDao dao = DbManager.getDaoSession(getActivity()).getSaleOrderDao();
        QueryBuilder<SaleOrder> builder = dao.queryBuilder();
        builder.where(SaleOrderDao.Properties.Userid.eq(uid));
        return builder.list().size();
    }
    /**
     * Same counting approach as saleCount, on the return-order table.
     */
    int recedeCount(){
        RecedeOrderDao dao = DbManager.getDaoSession(getActivity()).getRecedeOrderDao();
        QueryBuilder<RecedeOrder> builder = dao.queryBuilder();
        builder.where(RecedeOrderDao.Properties.Userid.eq(uid));
        return builder.list().size();
    }
    /**
     * Same counting approach as saleCount, on the cash-receipt table.
     */
    int cashCount(){
        ClientCashOrderDao dao = DbManager.getDaoSession(getActivity()).getClientCashOrderDao();
        QueryBuilder<ClientCashOrder> builder = dao.queryBuilder();
        builder.where(ClientCashOrderDao.Properties.Userid.eq(uid));
        return builder.list().size();
    }
    // Deletes this user's orders whose id is at most this user's first order's id plus count
    void saleDlete(int count){
        SaleOrderDao dao = DbManager.getDaoSession(getActivity()).getSaleOrderDao();
        QueryBuilder<SaleOrder> builder1 = dao.queryBuilder();
        QueryBuilder<SaleOrder> builder = dao.queryBuilder();
        // unique() yields the user's lowest-id order; with first id 100 and count 5, this user's
        // orders with ids 100 through 105 are removed. Callers reach this only with at least 20
        // rows, so that order exists.
        builder.where(SaleOrderDao.Properties.Userid.eq(uid), SaleOrderDao.Properties.Id.le(builder1.where(SaleOrderDao.Properties.Userid.eq(uid)).orderAsc(SaleOrderDao.Properties.Id).limit(1).unique().getId()+count));
        // deleteInTx removes all loaded rows in one database transaction.
        dao.deleteInTx(builder.list());
    }
    void recedeDlete(int count){
        RecedeOrderDao dao = DbManager.getDaoSession(getActivity()).getRecedeOrderDao();
        QueryBuilder<RecedeOrder> builder1 = dao.queryBuilder();
        QueryBuilder<RecedeOrder> builder = dao.queryBuilder();
        // Same id bound as saleDlete, applied to this user's return orders.
        builder.where(RecedeOrderDao.Properties.Userid.eq(uid), RecedeOrderDao.Properties.Id.le(builder1.where(RecedeOrderDao.Properties.Userid.eq(uid)).orderAsc(RecedeOrderDao.Properties.Id).limit(1).unique().getId()+count));
        dao.deleteInTx(builder.list());
    }
    void cashDlete(int count){
        ClientCashOrderDao dao = DbManager.getDaoSession(getActivity()).getClientCashOrderDao();
        QueryBuilder<ClientCashOrder> builder1 = dao.queryBuilder();
        QueryBuilder<ClientCashOrder> builder = dao.queryBuilder();
        // Same id bound as saleDlete, applied to this user's cash-receipt orders.
        builder.where(ClientCashOrderDao.Properties.Userid.eq(uid), ClientCashOrderDao.Properties.Id.le(builder1.where(ClientCashOrderDao.Properties.Userid.eq(uid)).orderAsc(ClientCashOrderDao.Properties.Id).limit(1).unique().getId()+count));
        dao.deleteInTx(builder.list());
    }

    /**
     * Shows an indeterminate progress dialog that cannot be cancelled, then sends the two ids and
     * the hashed password as the UpdateUserPassWord SOAP method; listener reports the outcome.
     */
    public void UpdateUserPassWord(String userid,String luserid,String password){
        dialog = ProgressDialog.show(getActivity(),null,"",true,false);

        String methodName = "UpdateUserPassWord";
        soapUtil = SoapUtil.getInstance(getActivity());
        soapUtil.setDotNet(true);
        SoapParams params = new SoapParams();
        params.put("userid", userid);
        params.put("luserid", luserid);
        params.put("lpassword", password);
        soapUtil.call(methodName, params, listener);
    }
    /**
     * Shared callback for the password request; each path first dismisses the progress dialog.
     */
    SoapListener listener = new SoapListener() {

        @Override
        public void onSuccess(int statusCode, SoapObject object) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The reply's first property is a JSON string whose "State" field decides the result.
            // Boolean.parseBoolean is true only for "true" in any letter case, so any other value
            // counts as failure. A successful change shows no message.
            String result = object.getPropertyAsString(0);
            Boolean state = false;
            try {
                JSONObject jsonObject = new JSONObject(result);
                state = Boolean.parseBoolean(jsonObject.getString("State"));
                if (!state){
                    Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "修改失败", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(int statusCode, SoapFault fault) {
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(getActivity(), "连接失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(getActivity(), "连接失败", Toast.LENGTH_LONG).show();
        }
    };

    static final String tt = "=======";

    /**
     * Returns the lowercase 32-character hex MD5 of s, or an empty string if the MD5 algorithm is
     * unavailable.
     */
    public static String MD5(String s) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        char[] charArray = s.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        // Each char is narrowed to its low eight bits before hashing.
        for (int i = 0; i < charArray.length; i++) byteArray[i] = (byte) charArray[i];
        byte[] md5Bytes = digest.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = md5Bytes[i] & 0xff;
            // Pads single-digit values, so 0x0a becomes "0a" and every byte gives two hex
            // characters.
            if (val < 16) hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    String ifr;

    @OnClick(R.id.tx_back)
    public void click_back() {
        getActivity().finish();
    }

}
