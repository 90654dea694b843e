/*
 * Maps MoneyBank objects to rows of the MONEY_BANK table, where all five fields are nullable TEXT
 * columns and no primary key exists. Each field's Properties ordinal fixes its column position in
 * createTable, its cursor position in readEntity and, plus one, its parameter index in bindValues,
 * so those three places must change together. The key type is Void, so the key methods return null
 * or false and the base DAO treats every MoneyBank as keyless. createTable must have run on the
 * database before any statement from this DAO can succeed.
 */
package com.syrizo.tang.ccztsalet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrizo.tang.ccztsalet.entity.MoneyBank;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MONEY_BANK".
 */
public class MoneyBankDao extends AbstractDao<MoneyBank, Void> {

    public static final String TABLENAME = "MONEY_BANK";

    /**
     * Properties of entity MoneyBank.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 puts USERID first in createTable, at offset + 0 in readEntity and at parameter
         * 1 in bindValues; the false argument marks it as not a primary key.
         */
        public final static Property Userid = new Property(0, String.class, "userid", false, "USERID");
        public final static Property MBid = new Property(1, String.class, "mBid", false, "M_BID");
        public final static Property MBname = new Property(2, String.class, "mBname", false, "M_BNAME");
        public final static Property MBtype = new Property(3, String.class, "mBtype", false, "M_BTYPE");
        public final static Property Bankcode = new Property(4, String.class, "bankcode", false, "BANKCODE");
    }

    public MoneyBankDao(DaoConfig config) {
        super(config);
    }

    public MoneyBankDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers are double-quoted so SQLite takes them literally; with ifNotExists the
        // statement does nothing when MONEY_BANK already exists instead of raising an error.
        db.execSQL("CREATE TABLE " + constraint + "\"MONEY_BANK\" (" + //
                "\"USERID\" TEXT," + // 0: userid
                "\"M_BID\" TEXT," + // 1: mBid
                "\"M_BNAME\" TEXT," + // 2: mBname
                "\"M_BTYPE\" TEXT," + // 3: mBtype
                "\"BANKCODE\" TEXT);"); // 4: bankcode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, SQLite raises an error if the table is missing; dropping it also
        // discards every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MONEY_BANK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MoneyBank entity) {
        // Statements are reused between entities and SQLite keeps bindings until they are cleared,
        // so this reset makes every null field skipped below go in as NULL rather than the
        // previous entity's value.
        stmt.clearBindings();

        String userid = entity.getUserid();
        if (userid != null) {
            // SQLite parameter indexes start at 1, so ordinal n binds at n + 1; bankcode, ordinal
            // 4, binds at 5.
            stmt.bindString(1, userid);
        }

        String mBid = entity.getMBid();
        if (mBid != null) {
            stmt.bindString(2, mBid);
        }

        String mBname = entity.getMBname();
        if (mBname != null) {
            stmt.bindString(3, mBname);
        }

        String mBtype = entity.getMBtype();
        if (mBtype != null) {
            stmt.bindString(4, mBtype);
        }

        String bankcode = entity.getBankcode();
        if (bankcode != null) {
            stmt.bindString(5, bankcode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MoneyBank entity) {
        // Same order and null handling as the DatabaseStatement overload, but for Android's own
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }

        String mBid = entity.getMBid();
        if (mBid != null) {
            stmt.bindString(2, mBid);
        }

        String mBname = entity.getMBname();
        if (mBname != null) {
            stmt.bindString(3, mBname);
        }

        String mBtype = entity.getMBtype();
        if (mBtype != null) {
            stmt.bindString(4, mBtype);
        }

        String bankcode = entity.getBankcode();
        if (bankcode != null) {
            stmt.bindString(5, bankcode);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no cursor column is read and the key is always null.
        return null;
    }

    @Override
    public MoneyBank readEntity(Cursor cursor, int offset) {
        // Column offset + n holds ordinal n: with offset 0, column 3 fills mBtype; a nonzero
        // offset lets these five columns start later in a wider row. SQL NULL becomes Java null
        // instead of a string.
        MoneyBank entity = new MoneyBank( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mBid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mBname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mBtype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // bankcode
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MoneyBank entity, int offset) {
        // Refills an existing instance in place, overwriting all five fields, with null where the
        // column is NULL.
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMBid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMBname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMBtype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBankcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Void updateKeyAfterInsert(MoneyBank entity, long rowId) {
        // The entity has no primary key
        return null;
    }

    @Override
    public Void getKey(MoneyBank entity) {
        // Keyless entity, so no identity can be derived from a MoneyBank.
        return null;
    }

    @Override
    public boolean hasKey(MoneyBank entity) {
        // Always false, so no MoneyBank is ever reported as carrying a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
