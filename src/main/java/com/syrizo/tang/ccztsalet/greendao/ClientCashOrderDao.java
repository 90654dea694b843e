/*
 * Maps ClientCashOrder objects to rows of the CLIENT_CASH_ORDER SQLite table for greenDAO's
 * AbstractDao, which calls these overrides. Each of the ten columns has one ordinal used
 * everywhere: position in Properties and createTable, cursor offset in readEntity, and bind index
 * minus one in bindValues. An insert binds the entity's fields, then updateKeyAfterInsert writes
 * the new row id back into the entity. Reads rebuild or refill entities from a cursor starting at
 * a given offset.
 */
package com.syrizo.tang.ccztsalet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrizo.tang.ccztsalet.entity.ClientCashOrder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLIENT_CASH_ORDER".
 */
public class ClientCashOrderDao extends AbstractDao<ClientCashOrder, Long> {

    /**
     * This must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CLIENT_CASH_ORDER";

    /**
     * Properties of entity ClientCashOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key. Its column is _id, the name Android cursor adapters
         * expect, unlike the upper-case names of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Saleno = new Property(2, String.class, "saleno", false, "SALENO");
        public final static Property Clientid = new Property(3, String.class, "clientid", false, "CLIENTID");
        public final static Property Empid = new Property(4, String.class, "empid", false, "EMPID");
        public final static Property Happendate = new Property(5, String.class, "happendate", false, "HAPPENDATE");
        public final static Property Salemode = new Property(6, String.class, "salemode", false, "SALEMODE");
        public final static Property Pay = new Property(7, String.class, "pay", false, "PAY");
        public final static Property Operator = new Property(8, String.class, "operator", false, "OPERATOR");
        public final static Property Note = new Property(9, String.class, "note", false, "NOTE");
    }

    public ClientCashOrderDao(DaoConfig config) {
        super(config);
    }

    public ClientCashOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // on an existing database does nothing. When false, a second call fails because the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, and a row inserted with no
        // _id gets the next value.
        db.execSQL("CREATE TABLE " + constraint + "\"CLIENT_CASH_ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"SALENO\" TEXT," + // 2: saleno
                "\"CLIENTID\" TEXT," + // 3: clientid
                "\"EMPID\" TEXT," + // 4: empid
                "\"HAPPENDATE\" TEXT," + // 5: happendate
                "\"SALEMODE\" TEXT," + // 6: salemode
                "\"PAY\" TEXT," + // 7: pay
                "\"OPERATOR\" TEXT," + // 8: operator
                "\"NOTE\" TEXT);"); // 9: note
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIENT_CASH_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClientCashOrder entity) {
        // The statement is reused across entities, so clearBindings is needed. Without it, a null
        // field would keep the previous entity's value instead of being stored as NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based, so column ordinal n binds at n+1; for example, pay at ordinal
        // 7 binds at index 8. A null id leaves index 1 unbound, and SQLite then assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }

        String saleno = entity.getSaleno();
        if (saleno != null) {
            stmt.bindString(3, saleno);
        }

        String clientid = entity.getClientid();
        if (clientid != null) {
            stmt.bindString(4, clientid);
        }

        String empid = entity.getEmpid();
        if (empid != null) {
            stmt.bindString(5, empid);
        }

        String happendate = entity.getHappendate();
        if (happendate != null) {
            stmt.bindString(6, happendate);
        }

        String salemode = entity.getSalemode();
        if (salemode != null) {
            stmt.bindString(7, salemode);
        }

        String pay = entity.getPay();
        if (pay != null) {
            stmt.bindString(8, pay);
        }

        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(9, operator);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(10, note);
        }
    }

    /**
     * Same binding as above for the platform SQLiteStatement. Both versions have to change
     * together when a column is added or reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClientCashOrder entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }

        String saleno = entity.getSaleno();
        if (saleno != null) {
            stmt.bindString(3, saleno);
        }

        String clientid = entity.getClientid();
        if (clientid != null) {
            stmt.bindString(4, clientid);
        }

        String empid = entity.getEmpid();
        if (empid != null) {
            stmt.bindString(5, empid);
        }

        String happendate = entity.getHappendate();
        if (happendate != null) {
            stmt.bindString(6, happendate);
        }

        String salemode = entity.getSalemode();
        if (salemode != null) {
            stmt.bindString(7, salemode);
        }

        String pay = entity.getPay();
        if (pay != null) {
            stmt.bindString(8, pay);
        }

        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(9, operator);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(10, note);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset, so the row can be read even when this entity's
        // columns start later in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClientCashOrder readEntity(Cursor cursor, int offset) {
        // isNull is checked first because getLong on a NULL column returns 0, which would turn a
        // missing id into id 0. The arguments must stay in ordinal order 0 to 9 to match the
        // constructor.
        ClientCashOrder entity = new ClientCashOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // saleno
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // clientid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // empid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // happendate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // salemode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pay
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // operator
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // note
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClientCashOrder entity, int offset) {
        // Overwrites every field of an existing instance instead of creating one, including fields
        // whose columns are now NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSaleno(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClientid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmpid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHappendate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSalemode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPay(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOperator(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNote(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(ClientCashOrder entity, long rowId) {
        // Called after an insert, so later updates and deletes of the same object find its row.
        // For example, the first insert into an empty table gives rowId 1, and getId then returns
        // 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClientCashOrder entity) {
        // Returns null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ClientCashOrder entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for stored entities of this type.
        return true;
    }

}
