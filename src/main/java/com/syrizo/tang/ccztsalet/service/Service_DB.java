/*
 * Exposes an in-process binder through which a caller replaces the local contents of six tables
 * with lists it already holds. onBind hands out a new BinderSql each time; a caller in the same
 * process casts the IBinder to BinderSql and calls insertSql. That method empties each table and
 * then saves the new list into it, one table after another, using the session DbManager returns
 * for the application context.
 */
package com.syrizo.tang.ccztsalet.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.syrizo.tang.ccztsalet.entity.Client;
import com.syrizo.tang.ccztsalet.entity.Employee;
import com.syrizo.tang.ccztsalet.entity.Goods;
import com.syrizo.tang.ccztsalet.entity.GoodsSpec;
import com.syrizo.tang.ccztsalet.entity.MoneyBank;
import com.syrizo.tang.ccztsalet.entity.Store;
import com.syrizo.tang.ccztsalet.greendao.DbManager;

import java.util.List;

public class Service_DB extends Service {

    public Service_DB() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A fresh binder per bind; it holds no state of its own, so separate instances behave the
        // same.
        return new BinderSql();
    }

    public class BinderSql extends Binder{
            // Replaces the contents of each local table with the given lists
            public void insertSql( List<Employee> mlistemployee,List<Client> mlistclient,List<Goods> mlistgoods,
                                     List<GoodsSpec> mlistgoodspec, List<Store> mliststore,List<MoneyBank> mlistmoneybank){
                // Each table is emptied before its list is saved; since StoreDao reports no key,
                // saveInTx inserts every Store as a new row, so skipping deleteAll would duplicate
                // stores on every refresh.
                DbManager.getDaoSession(getApplicationContext()).getEmployeeDao().deleteAll();
                // deleteAll and saveInTx run as separate operations for each table, so if a later
                // call throws, the tables handled before it already hold the new data and the
                // failing table may be left empty.
                DbManager.getDaoSession(getApplicationContext()).getEmployeeDao().saveInTx(mlistemployee);
                DbManager.getDaoSession(getApplicationContext()).getClientDao().deleteAll();
                DbManager.getDaoSession(getApplicationContext()).getClientDao().saveInTx(mlistclient);
                DbManager.getDaoSession(getApplicationContext()).getGoodsDao().deleteAll();
                DbManager.getDaoSession(getApplicationContext()).getGoodsDao().saveInTx(mlistgoods);
                DbManager.getDaoSession(getApplicationContext()).getGoodsSpecDao().deleteAll();
                DbManager.getDaoSession(getApplicationContext()).getGoodsSpecDao().saveInTx(mlistgoodspec);
                DbManager.getDaoSession(getApplicationContext()).getStoreDao().deleteAll();
                DbManager.getDaoSession(getApplicationContext()).getStoreDao().saveInTx(mliststore);
                DbManager.getDaoSession(getApplicationContext()).getMoneyBankDao().deleteAll();
                DbManager.getDaoSession(getApplicationContext()).getMoneyBankDao().saveInTx(mlistmoneybank);
            }

    }
}
