/*
 * Maps SaleOrderDetail objects to the SALE_ORDER_DETAIL table, ten nullable TEXT columns with no
 * primary key. Each field's Properties ordinal gives its column position in createTable, its
 * cursor position in readEntity and, plus one, its parameter index in bindValues, so all three
 * must move together. Prices, quantity and sum are stored as text, so any ordering or comparison
 * done in SQL on them compares strings. With a Void key, the key methods return null or false, so
 * the base DAO sees every detail row as keyless.
 */
package com.syrizo.tang.ccztsalet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrizo.tang.ccztsalet.entity.SaleOrderDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SALE_ORDER_DETAIL".
 */
public class SaleOrderDetailDao extends AbstractDao<SaleOrderDetail, Void> {

    public static final String TABLENAME = "SALE_ORDER_DETAIL";

    /**
     * Properties of entity SaleOrderDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Userid = new Property(0, String.class, "userid", false, "USERID");
        public final static Property Saleno = new Property(1, String.class, "saleno", false, "SALENO");
        public final static Property GoodsNo = new Property(2, String.class, "goodsNo", false, "GOODS_NO");
        public final static Property GoodsName = new Property(3, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property GoodsUnit = new Property(4, String.class, "goodsUnit", false, "GOODS_UNIT");
        public final static Property Desc1 = new Property(5, String.class, "desc1", false, "DESC1");
        public final static Property MadeIn = new Property(6, String.class, "madeIn", false, "MADE_IN");
        /**
         * MONEY_PRICE, QUANTITY and SUMPRICE are String properties stored as TEXT, so ordering by
         * them in a query compares text: "10" sorts before "9".
         */
        public final static Property MoneyPrice = new Property(7, String.class, "moneyPrice", false, "MONEY_PRICE");
        public final static Property Quantity = new Property(8, String.class, "quantity", false, "QUANTITY");
        /**
         * Sumprice has the last ordinal, 9, so it is the tenth column and binds as parameter 10.
         */
        public final static Property Sumprice = new Property(9, String.class, "sumprice", false, "SUMPRICE");
    }

    public SaleOrderDetailDao(DaoConfig config) {
        super(config);
    }

    public SaleOrderDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers are double-quoted so SQLite uses them exactly; with ifNotExists the
        // statement does nothing if SALE_ORDER_DETAIL already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_ORDER_DETAIL\" (" + //
                "\"USERID\" TEXT," + // 0: userid
                "\"SALENO\" TEXT," + // 1: saleno
                "\"GOODS_NO\" TEXT," + // 2: goodsNo
                "\"GOODS_NAME\" TEXT," + // 3: goodsName
                "\"GOODS_UNIT\" TEXT," + // 4: goodsUnit
                "\"DESC1\" TEXT," + // 5: desc1
                "\"MADE_IN\" TEXT," + // 6: madeIn
                "\"MONEY_PRICE\" TEXT," + // 7: moneyPrice
                "\"QUANTITY\" TEXT," + // 8: quantity
                "\"SUMPRICE\" TEXT);"); // 9: sumprice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is missing; running it discards
        // every detail row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_ORDER_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaleOrderDetail entity) {
        // Bindings on a reused statement persist in SQLite until cleared, so this reset makes each
        // null field skipped below go in as NULL instead of the previous row's value.
        stmt.clearBindings();

        String userid = entity.getUserid();
        if (userid != null) {
            // Parameter indexes start at 1, so ordinal n binds at n + 1; goodsNo, ordinal 2, binds
            // at 3.
            stmt.bindString(1, userid);
        }

        String saleno = entity.getSaleno();
        if (saleno != null) {
            stmt.bindString(2, saleno);
        }

        String goodsNo = entity.getGoodsNo();
        if (goodsNo != null) {
            stmt.bindString(3, goodsNo);
        }

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(4, goodsName);
        }

        String goodsUnit = entity.getGoodsUnit();
        if (goodsUnit != null) {
            stmt.bindString(5, goodsUnit);
        }

        String desc1 = entity.getDesc1();
        if (desc1 != null) {
            stmt.bindString(6, desc1);
        }

        String madeIn = entity.getMadeIn();
        if (madeIn != null) {
            stmt.bindString(7, madeIn);
        }

        String moneyPrice = entity.getMoneyPrice();
        if (moneyPrice != null) {
            stmt.bindString(8, moneyPrice);
        }

        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(9, quantity);
        }

        String sumprice = entity.getSumprice();
        if (sumprice != null) {
            stmt.bindString(10, sumprice);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SaleOrderDetail entity) {
        // Same order and null handling as the DatabaseStatement overload, for Android's own
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }

        String saleno = entity.getSaleno();
        if (saleno != null) {
            stmt.bindString(2, saleno);
        }

        String goodsNo = entity.getGoodsNo();
        if (goodsNo != null) {
            stmt.bindString(3, goodsNo);
        }

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(4, goodsName);
        }

        String goodsUnit = entity.getGoodsUnit();
        if (goodsUnit != null) {
            stmt.bindString(5, goodsUnit);
        }

        String desc1 = entity.getDesc1();
        if (desc1 != null) {
            stmt.bindString(6, desc1);
        }

        String madeIn = entity.getMadeIn();
        if (madeIn != null) {
            stmt.bindString(7, madeIn);
        }

        String moneyPrice = entity.getMoneyPrice();
        if (moneyPrice != null) {
            stmt.bindString(8, moneyPrice);
        }

        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(9, quantity);
        }

        String sumprice = entity.getSumprice();
        if (sumprice != null) {
            stmt.bindString(10, sumprice);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read and the key is always null.
        return null;
    }

    @Override
    public SaleOrderDetail readEntity(Cursor cursor, int offset) {
        // Column offset + n holds ordinal n: with offset 0, column 7 fills moneyPrice and column 8
        // quantity, both as strings; a nonzero offset lets these columns start later in a wider
        // row.
        SaleOrderDetail entity = new SaleOrderDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // saleno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodsName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsUnit
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // desc1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // madeIn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // moneyPrice
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // quantity
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // sumprice
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SaleOrderDetail entity, int offset) {
        // Overwrites all ten fields of an existing instance in place, with null wherever the
        // column is NULL.
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSaleno(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodsUnit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDesc1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMadeIn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMoneyPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQuantity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSumprice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Void updateKeyAfterInsert(SaleOrderDetail entity, long rowId) {
        // The entity has no primary key
        return null;
    }

    @Override
    public Void getKey(SaleOrderDetail entity) {
        // Without a key column no identity can be taken from a detail row.
        return null;
    }

    @Override
    public boolean hasKey(SaleOrderDetail entity) {
        // Always false, so no SaleOrderDetail is reported as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
