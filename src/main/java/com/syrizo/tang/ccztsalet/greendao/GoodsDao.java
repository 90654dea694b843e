/*
 * Maps Goods objects to the eleven TEXT columns of the GOODS table for greenDAO's AbstractDao,
 * which routes inserts, queries and refreshes through these hooks. The Properties ordinals, the
 * CREATE TABLE column order, the 1-based bind indices and the cursor offsets all describe the same
 * columns. A change to one must be made in all four. The table has no primary key, so the key
 * hooks report none and rows cannot be fetched by key.
 */
package com.syrizo.tang.ccztsalet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrizo.tang.ccztsalet.entity.Goods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GOODS".
 */
public class GoodsDao extends AbstractDao<Goods, Void> {

    /**
     * The SQL in createTable and dropTable writes "GOODS" literally, so it does not follow a
     * change to this field.
     */
    public static final String TABLENAME = "GOODS";

    /**
     * Properties of entity Goods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position relative to the readEntity offset and one less
         * than its bind parameter, so Userid at 0 binds as 1 and MoneyPrice at 10 binds as 11.
         */
        public final static Property Userid = new Property(0, String.class, "userid", false, "USERID");
        public final static Property GoodsNo = new Property(1, String.class, "goodsNo", false, "GOODS_NO");
        public final static Property GoodsName = new Property(2, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property Letter = new Property(3, String.class, "letter", false, "LETTER");
        public final static Property MadeIn = new Property(4, String.class, "madeIn", false, "MADE_IN");
        public final static Property GoodsCode = new Property(5, String.class, "goodsCode", false, "GOODS_CODE");
        public final static Property Desc1 = new Property(6, String.class, "desc1", false, "DESC1");
        public final static Property Desc2 = new Property(7, String.class, "desc2", false, "DESC2");
        public final static Property GoodsUnit = new Property(8, String.class, "goodsUnit", false, "GOODS_UNIT");
        public final static Property BarCode = new Property(9, String.class, "barCode", false, "BAR_CODE");
        /**
         * MoneyPrice is stored as TEXT, so SQL ordering and comparisons on it compare strings:
         * "10" sorts before "9".
         */
        public final static Property MoneyPrice = new Property(10, String.class, "moneyPrice", false, "MONEY_PRICE");
    }

    /**
     * AbstractDao takes this table's columns and statements from the DaoConfig.
     */
    public GoodsDao(DaoConfig config) {
        super(config);
    }

    public GoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "GOODS" (...), and a
        // repeated call does nothing; with false it fails if GOODS exists. No column has a key,
        // NOT NULL or UNIQUE constraint, so two rows with the same GOODS_NO or BAR_CODE are both
        // kept.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS\" (" + //
                "\"USERID\" TEXT," + // 0: userid
                "\"GOODS_NO\" TEXT," + // 1: goodsNo
                "\"GOODS_NAME\" TEXT," + // 2: goodsName
                "\"LETTER\" TEXT," + // 3: letter
                "\"MADE_IN\" TEXT," + // 4: madeIn
                "\"GOODS_CODE\" TEXT," + // 5: goodsCode
                "\"DESC1\" TEXT," + // 6: desc1
                "\"DESC2\" TEXT," + // 7: desc2
                "\"GOODS_UNIT\" TEXT," + // 8: goodsUnit
                "\"BAR_CODE\" TEXT," + // 9: barCode
                "\"MONEY_PRICE\" TEXT);"); // 10: moneyPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when GOODS is missing; with true it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Goods entity) {
        // Every parameter starts as NULL, so a field that is null here is written as NULL instead
        // of a value bound for an earlier entity on this statement.
        stmt.clearBindings();

        // Parameters follow the createTable order: userid is 1, barCode 10 and moneyPrice 11. Null
        // fields are skipped and stay NULL.
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }

        String goodsNo = entity.getGoodsNo();
        if (goodsNo != null) {
            stmt.bindString(2, goodsNo);
        }

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }

        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(4, letter);
        }

        String madeIn = entity.getMadeIn();
        if (madeIn != null) {
            stmt.bindString(5, madeIn);
        }

        String goodsCode = entity.getGoodsCode();
        if (goodsCode != null) {
            stmt.bindString(6, goodsCode);
        }

        String desc1 = entity.getDesc1();
        if (desc1 != null) {
            stmt.bindString(7, desc1);
        }

        String desc2 = entity.getDesc2();
        if (desc2 != null) {
            stmt.bindString(8, desc2);
        }

        String goodsUnit = entity.getGoodsUnit();
        if (goodsUnit != null) {
            stmt.bindString(9, goodsUnit);
        }

        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(10, barCode);
        }

        String moneyPrice = entity.getMoneyPrice();
        if (moneyPrice != null) {
            stmt.bindString(11, moneyPrice);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Goods entity) {
        // Same binding as the DatabaseStatement overload for a raw Android SQLiteStatement; both
        // overloads need identical indices.
        stmt.clearBindings();

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }

        String goodsNo = entity.getGoodsNo();
        if (goodsNo != null) {
            stmt.bindString(2, goodsNo);
        }

        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(3, goodsName);
        }

        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(4, letter);
        }

        String madeIn = entity.getMadeIn();
        if (madeIn != null) {
            stmt.bindString(5, madeIn);
        }

        String goodsCode = entity.getGoodsCode();
        if (goodsCode != null) {
            stmt.bindString(6, goodsCode);
        }

        String desc1 = entity.getDesc1();
        if (desc1 != null) {
            stmt.bindString(7, desc1);
        }

        String desc2 = entity.getDesc2();
        if (desc2 != null) {
            stmt.bindString(8, desc2);
        }

        String goodsUnit = entity.getGoodsUnit();
        if (goodsUnit != null) {
            stmt.bindString(9, goodsUnit);
        }

        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(10, barCode);
        }

        String moneyPrice = entity.getMoneyPrice();
        if (moneyPrice != null) {
            stmt.bindString(11, moneyPrice);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists to read.
        return null;
    }

    @Override
    public Goods readEntity(Cursor cursor, int offset) {
        // Values are read at offset plus ordinal and passed to the constructor positionally, so
        // its parameter order must match the columns. With offset 11, moneyPrice comes from cursor
        // column 21. A NULL column becomes a null field.
        Goods entity = new Goods( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodsNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // letter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // madeIn
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goodsCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // desc1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // desc2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // goodsUnit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // barCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // moneyPrice
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Goods entity, int offset) {
        // Overwrites each field of an existing Goods from the row at the same positions; a NULL
        // column sets the field to null rather than keeping the old value.
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoodsNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMadeIn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDesc1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDesc2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGoodsUnit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBarCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMoneyPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Void updateKeyAfterInsert(Goods entity, long rowId) {
        // The entity has no primary key
        return null;
    }

    @Override
    public Void getKey(Goods entity) {
        // A Goods never yields a key, whatever its fields hold.
        return null;
    }

    @Override
    public boolean hasKey(Goods entity) {
        // False for every entity, so none is ever treated as keyed.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao refresh an existing Goods through the three-argument readEntity.
        return true;
    }

}
