/*
 * Login screen. onCreate fills the name and password boxes from the "login" preferences. A login
 * click, or the built-in-account link, splits the name into a 12-character id and a 4-character
 * suffix, hashes the password with MD5 and sends all three to the GetLowerUserIdAndPassWord SOAP
 * method. The shared listener closes the progress dialog and reads UserId from the JSON reply. On
 * success it saves or clears the stored credentials according to the check box and opens
 * HomeActivity.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.SysApplication;
import com.syrizo.tang.ccztsalet.webserver.SoapListener;
import com.syrizo.tang.ccztsalet.webserver.SoapParams;
import com.syrizo.tang.ccztsalet.webserver.SoapUtil;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;

public class MainActivity extends Activity {
    static final String TAG="11";
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.edit_uname)
    EditText edit_uname;
    @BindView(R.id.edit_pwd)
    EditText edit_pwd;

    private String uname;
    private String pwd;
    private String result_;
    private ProgressDialog dialog;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // Only a non-empty stored name fills the boxes; an empty string is what the listener
        // writes when the check box is off.
        sp=getSharedPreferences("login",MODE_PRIVATE);
        uname=sp.getString("uname","");
        pwd=sp.getString("pwd","");
        if(!uname.equals("")){
            edit_uname.setText(uname);
            edit_pwd.setText(pwd);
        }
    }
    @OnClick(R.id.btn_login)
    void loginClick(View v){
        uname=edit_uname.getText().toString();
        pwd=edit_pwd.getText().toString();
        // the first 12 characters are the user id, the last 4 the lower user id; a shorter name
        // can be no account
        if (uname.length() < 12) {
            Toast.makeText(getApplicationContext(),"账号或密码错误",Toast.LENGTH_LONG).show();
            return;
        }
        // For the 16-character name "ABCDEFGHIJKL1234" the arguments are "ABCDEFGHIJKL" and
        // "1234"; with exactly 12 characters the suffix is the last 4 characters of the id itself.
        loginServer(uname.substring(0,12),uname.substring(uname.length()-4,uname.length()),MD5(pwd));
    }
    @OnClick(R.id.tx_exper)
    void expClick(View v){
        uname="201403200001";
        pwd="123";
        // Unchecking the box makes a successful reply clear the stored credentials instead of
        // saving this built-in account.
        check.setChecked(false);
        loginServer(uname.substring(0,12),uname.substring(uname.length()-4,uname.length()),MD5(pwd));
    }
    SoapUtil soapUtil;
    /**
     * Here uname is the 12-character id and pwd the hash; they shadow the fields, which still hold
     * the full name and typed password that the listener uses later.
     */
    public void loginServer(String uname,String luid,String pwd){
        // Not cancelable, so the screen stays blocked until one of the listener's three callbacks
        // dismisses it.
        dialog = ProgressDialog.show(MainActivity.this, null, "", true, false);
        String methodName="GetLowerUserIdAndPassWord";
        soapUtil=SoapUtil.getInstance(this);
        soapUtil.setDotNet(true);
        SoapParams params=new SoapParams();
        params.put("userid",uname);
        params.put("luserid",luid);
        params.put("lpassword",pwd);
        soapUtil.call(methodName,params,listener);
    }
    SoapListener listener = new SoapListener() {
        @Override
        public void onSuccess(int statusCode, SoapObject object) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The reply's first property is JSON text; a missing UserId key throws JSONException,
            // which is only printed, so no toast appears.
            String result = object.getPropertyAsString(0);
            JSONObject json;
            try {
                json = new JSONObject(result);
                result_=json.getString("UserId");
                // JSONObject.getString turns a JSON null into the text "null", hence the string
                // comparison.
                if(result_!=null && !result_.equals("null")){
                    if(check.isChecked()){
                        sp=getSharedPreferences("login",MODE_PRIVATE);
                        SharedPreferences.Editor etr=sp.edit();
                        // These are the field values, the full name and the password as typed,
                        // which onCreate later puts back into the boxes.
                        etr.putString("uname",uname) ;
                        etr.putString("pwd",pwd) ;
                        etr.commit();
                    }else{
                        sp=getSharedPreferences("login",MODE_PRIVATE);
                        SharedPreferences.Editor etr=sp.edit();
                        etr.putString("uname","") ;
                        etr.putString("pwd","") ;
                        etr.commit();
                    }
                    Intent in=new Intent();
                    in.putExtra("uid",uname);
                    in.putExtra("pwd",pwd);
                    in.setClass(MainActivity.this,HomeActivity.class);
                    startActivity(in);
                }else{
                    Toast.makeText(getApplicationContext(),"账号或密码错误",Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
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
        public void onFailure(int statusCode, String content, Throwable error) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(getApplicationContext(),"连接失败",Toast.LENGTH_LONG).show();
        }
    };
    public static String MD5(String sourceStr) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] charArray = sourceStr.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        // Each char is narrowed to its low 8 bits, so characters above U+00FF do not hash as their
        // UTF-8 bytes would.
        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        // Masking with 0xff maps a signed byte to 0–255, and values under 16 get a leading zero:
        // -1 gives "ff" and 10 gives "0a", so the 16-byte digest always becomes 32 hex characters.
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // After the activity finishes, AppExit is called on the same application object this
        // activity registered with in onCreate.
        SysApplication.getInstance().AppExit();
    }
}
