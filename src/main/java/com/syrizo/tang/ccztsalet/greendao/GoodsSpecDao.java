/*
 * Maps GoodsSpec objects to the nine TEXT columns of the GOODS_SPEC table for greenDAO's
 * AbstractDao, which runs inserts, queries and refreshes through these hooks. The Properties
 * ordinals, the CREATE TABLE order, the 1-based bind indices and the cursor offsets must stay
 * aligned, so a moved column means editing all four. The table has no primary key, and the key
 * hooks report none.
 */
package com.syrizo.tang.ccztsalet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrizo.tang.ccztsalet.entity.GoodsSpec;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GOODS_SPEC".
 */
public class GoodsSpecDao extends AbstractDao<GoodsSpec, Void> {

    /**
     * createTable and dropTable write "GOODS_SPEC" literally rather than reading this field.
     */
    public static final String TABLENAME = "GOODS_SPEC";

    /**
     * Properties of entity GoodsSpec.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's offset-relative cursor position and one less than its bind
         * index, so MoneyPrice at 8 binds as parameter 9.
         */
        public final static Property Userid = new Property(0, String.class, "userid", false, "USERID");
        public final static Property GoodsNo = new Property(1, String.class, "goodsNo", false, "GOODS_NO");
        public final static Property Relation = new Property(2, String.class, "relation", false, "RELATION");
        /**
         * BuyPrice, SalePrice and MoneyPrice are TEXT, so SQL comparison and ordering on them is
         * by string: "100" sorts before "20".
         */
        public final static Property BuyPrice = new Property(3, String.class, "buyPrice", false, "BUY_PRICE");
        public final static Property SalePrice = new Property(4, String.class, "salePrice", false, "SALE_PRICE");
        public final static Property BasicUnit = new Property(5, String.class, "basicUnit", false, "BASIC_UNIT");
        public final static Property NoPackage = new Property(6, String.class, "noPackage", false, "NO_PACKAGE");
        public final static Property GoodsUnit = new Property(7, String.class, "goodsUnit", false, "GOODS_UNIT");
        public final static Property MoneyPrice = new Property(8, String.class, "moneyPrice", false, "MONEY_PRICE");
    }

    /**
     * AbstractDao reads this table's columns and statements from the DaoConfig.
     */
    public GoodsSpecDao(DaoConfig config) {
        super(config);
    }

    public GoodsSpecDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // No column carries a key or constraint, so repeated rows for the same goodsNo are all
        // stored. With ifNotExists false the statement fails if GOODS_SPEC exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_SPEC\" (" + //
                "\"USERID\" TEXT," + // 0: userid
                "\"GOODS_NO\" TEXT," + // 1: goodsNo
                "\"RELATION\" TEXT," + // 2: relation
                "\"BUY_PRICE\" TEXT," + // 3: buyPrice
                "\"SALE_PRICE\" TEXT," + // 4: salePrice
                "\"BASIC_UNIT\" TEXT," + // 5: basicUnit
                "\"NO_PACKAGE\" TEXT," + // 6: noPackage
                "\"GOODS_UNIT\" TEXT," + // 7: goodsUnit
                "\"MONEY_PRICE\" TEXT);"); // 8: moneyPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when GOODS_SPEC is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_SPEC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsSpec entity) {
        // Clearing first makes each skipped null field NULL rather than a value left from an
        // earlier binding.
        stmt.clearBindings();

        // userid binds as parameter 1 through moneyPrice as 9, in createTable order.
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }

        String goodsNo = entity.getGoodsNo();
        if (goodsNo != null) {
            stmt.bindString(2, goodsNo);
        }

        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(3, relation);
        }

        String buyPrice = entity.getBuyPrice();
        if (buyPrice != null) {
            stmt.bindString(4, buyPrice);
        }

        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(5, salePrice);
        }

        String basicUnit = entity.getBasicUnit();
        if (basicUnit != null) {
            stmt.bindString(6, basicUnit);
        }

        String noPackage = entity.getNoPackage();
        if (noPackage != null) {
            stmt.bindString(7, noPackage);
        }

        String goodsUnit = entity.getGoodsUnit();
        if (goodsUnit != null) {
            stmt.bindString(8, goodsUnit);
        }

        String moneyPrice = entity.getMoneyPrice();
        if (moneyPrice != null) {
            stmt.bindString(9, moneyPrice);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsSpec entity) {
        // Mirrors the DatabaseStatement overload on a raw SQLiteStatement; indices in both must
        // match.
        stmt.clearBindings();

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }

        String goodsNo = entity.getGoodsNo();
        if (goodsNo != null) {
            stmt.bindString(2, goodsNo);
        }

        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(3, relation);
        }

        String buyPrice = entity.getBuyPrice();
        if (buyPrice != null) {
            stmt.bindString(4, buyPrice);
        }

        String salePrice = entity.getSalePrice();
        if (salePrice != null) {
            stmt.bindString(5, salePrice);
        }

        String basicUnit = entity.getBasicUnit();
        if (basicUnit != null) {
            stmt.bindString(6, basicUnit);
        }

        String noPackage = entity.getNoPackage();
        if (noPackage != null) {
            stmt.bindString(7, noPackage);
        }

        String goodsUnit = entity.getGoodsUnit();
        if (goodsUnit != null) {
            stmt.bindString(8, goodsUnit);
        }

        String moneyPrice = entity.getMoneyPrice();
        if (moneyPrice != null) {
            stmt.bindString(9, moneyPrice);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists to read.
        return null;
    }

    @Override
    public GoodsSpec readEntity(Cursor cursor, int offset) {
        // Values are read at offset plus ordinal and passed to the constructor positionally, so
        // with offset 2 moneyPrice comes from cursor column 10. A NULL column becomes null.
        GoodsSpec entity = new GoodsSpec( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // goodsNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // relation
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // buyPrice
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // salePrice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // basicUnit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // noPackage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goodsUnit
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // moneyPrice
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GoodsSpec entity, int offset) {
        // Refreshes an existing GoodsSpec; a NULL column clears the matching field.
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoodsNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRelation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBuyPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSalePrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBasicUnit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNoPackage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoodsUnit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMoneyPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Void updateKeyAfterInsert(GoodsSpec entity, long rowId) {
        // The entity has no primary key
        return null;
    }

    @Override
    public Void getKey(GoodsSpec entity) {
        return null;
    }

    @Override
    public boolean hasKey(GoodsSpec entity) {
        // False for every GoodsSpec, so no entity ever counts as keyed.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows the three-argument readEntity to update an existing instance through its
        // setters.
        return true;
    }

}
