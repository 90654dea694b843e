/*
 * Settings screen for the current uid's company details. Submit copies the four text fields into a
 * new Company tagged with uid and saves it through greenDAO. Delete removes every Company row with
 * that uid, and back finishes the hosting activity. uid and pwd come from the activity's intent
 * extras.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.entity.Company;
import com.syrizo.tang.ccztsalet.greendao.CompanyDao;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.webserver.SoapUtil;

public class Fragment_Set extends Fragment {
    static final String tt = "=======";
    SoapUtil soapUtil;
    @BindView(R.id.tx_title)
    TextView title;
    @BindView(R.id.comname)
    EditText comname;
    @BindView(R.id.comadress)
    EditText comadress;
    @BindView(R.id.comphone)
    EditText comphone;
    @BindView(R.id.bankid)
    EditText bankid;
    Company company;
    String uid=""; //用户信息
    String pwd="";
    /**
     * These "0" defaults are overwritten on each submit by the fields' text, with empty fields
     * stored as empty strings.
     */
    String cname="0";
    String cadress="0";
    String cphone="0";
    String cbankid="0";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_set, container, false);
        ButterKnife.bind(this, v);
        Intent in = getActivity().getIntent();
        uid = in.getStringExtra("uid");
        pwd = in.getStringExtra("pwd");
        title.setText("设置");
        return v;
    }
    /**
     * executeDeleteWithoutDetachingEntities deletes in SQL without evicting Company entities
     * already loaded into the session's identity scope.
     */
    @OnClick(R.id.deletecom)
    void deletecomClick(){//删除
        // Removes the company rows of the current uid only.
        DbManager.getDaoSession(getActivity()).getCompanyDao().queryBuilder().where(CompanyDao.Properties.Uid.eq(uid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
    @OnClick(R.id.submit)
    void submitClick(){//保存
        cname=comname.getText().toString();
        cadress=comadress.getText().toString();
        cphone=comphone.getText().toString();
        cbankid=bankid.getText().toString();
        // greenDAO's save inserts or updates depending on whether the entity's key is set; this
        // code assigns no key before saving.
        company=new Company();
        company.setUid(uid);
        company.setComname(cname);
        company.setComadress(cadress);
        company.setPhone(cphone);
        company.setBankid(cbankid);
        DbManager.getDaoSession(getActivity()).getCompanyDao().save(company);
        // The toast follows a returned save; a save that throws never reaches it.
        Toast.makeText(getActivity(),"保存成功",Toast.LENGTH_LONG).show();
    }


    @OnClick(R.id.tx_back)
    public void click_back() {
        getActivity().finish();
    }
}
