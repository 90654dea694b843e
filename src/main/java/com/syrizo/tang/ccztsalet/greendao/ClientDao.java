/*
 * Maps Client objects to rows of the CLIENT table and back for greenDAO's AbstractDao, which
 * drives inserts, queries and refreshes through the hooks overridden here. Four things describe
 * the same eleven TEXT columns: the Properties ordinals, the CREATE TABLE column order, the
 * 1-based bind indices and the cursor offsets. A column that is added or moved must change in all
 * four together. The table has no primary key, so the key hooks report none and rows carry no
 * identity the DAO can look them up by.
 */
package com.syrizo.tang.ccztsalet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrizo.tang.ccztsalet.entity.Client;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLIENT".
 */
public class ClientDao extends AbstractDao<Client, Void> {

    /**
     * The SQL in createTable and dropTable spells the table name out instead of reading this
     * field, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "CLIENT";

    /**
     * Properties of entity Client.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its 0-based ordinal, Java type, field name, a false primary-key
         * flag and its column name. The ordinal is the column's position relative to the offset
         * given to readEntity and is one less than its bind index, so Userid at ordinal 0 binds as
         * parameter 1.
         */
        public final static Property Userid = new Property(0, String.class, "userid", false, "USERID");
        public final static Property ClientID = new Property(1, String.class, "clientID", false, "CLIENT_ID");
        public final static Property ClientJC = new Property(2, String.class, "clientJC", false, "CLIENT_JC");
        public final static Property Letter = new Property(3, String.class, "letter", false, "LETTER");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property ClientQC = new Property(5, String.class, "clientQC", false, "CLIENT_QC");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property AreaID = new Property(7, String.class, "areaID", false, "AREA_ID");
        public final static Property EmpID = new Property(8, String.class, "empID", false, "EMP_ID");
        public final static Property CardNO = new Property(9, String.class, "cardNO", false, "CARD_NO");
        public final static Property HaiNo = new Property(10, String.class, "haiNo", false, "HAI_NO");
    }

    /**
     * AbstractDao reads the DaoConfig for this table's column list and statements.
     */
    public ClientDao(DaoConfig config) {
        super(config);
    }

    public ClientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "CLIENT" (...), so a
        // repeated call does nothing; with false it fails if the table already exists. Every
        // column is plain TEXT with no key, NOT NULL or UNIQUE constraint, so duplicate rows and
        // all-null rows are accepted.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLIENT\" (" + //
                "\"USERID\" TEXT," + // 0: userid
                "\"CLIENT_ID\" TEXT," + // 1: clientID
                "\"CLIENT_JC\" TEXT," + // 2: clientJC
                "\"LETTER\" TEXT," + // 3: letter
                "\"ADDRESS\" TEXT," + // 4: address
                "\"CLIENT_QC\" TEXT," + // 5: clientQC
                "\"PHONE\" TEXT," + // 6: phone
                "\"AREA_ID\" TEXT," + // 7: areaID
                "\"EMP_ID\" TEXT," + // 8: empID
                "\"CARD_NO\" TEXT," + // 9: cardNO
                "\"HAI_NO\" TEXT);"); // 10: haiNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when CLIENT is missing; with true it does nothing in
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Client entity) {
        // Resets every parameter to NULL first, so a null field on this entity is stored as NULL
        // rather than keeping a value bound earlier on the same statement.
        stmt.clearBindings();

        // Parameters follow the createTable column order, with userid as parameter 1 and haiNo as
        // parameter 11. A null field is skipped and so stays NULL.
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }

        String clientID = entity.getClientID();
        if (clientID != null) {
            stmt.bindString(2, clientID);
        }

        String clientJC = entity.getClientJC();
        if (clientJC != null) {
            stmt.bindString(3, clientJC);
        }

        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(4, letter);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String clientQC = entity.getClientQC();
        if (clientQC != null) {
            stmt.bindString(6, clientQC);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(8, areaID);
        }

        String empID = entity.getEmpID();
        if (empID != null) {
            stmt.bindString(9, empID);
        }

        String cardNO = entity.getCardNO();
        if (cardNO != null) {
            stmt.bindString(10, cardNO);
        }

        String haiNo = entity.getHaiNo();
        if (haiNo != null) {
            stmt.bindString(11, haiNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Client entity) {
        // Same binding as the DatabaseStatement overload but on a raw Android SQLiteStatement; any
        // change to indices or fields there must be repeated here.
        stmt.clearBindings();

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }

        String clientID = entity.getClientID();
        if (clientID != null) {
            stmt.bindString(2, clientID);
        }

        String clientJC = entity.getClientJC();
        if (clientJC != null) {
            stmt.bindString(3, clientJC);
        }

        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(4, letter);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String clientQC = entity.getClientQC();
        if (clientQC != null) {
            stmt.bindString(6, clientQC);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(8, areaID);
        }

        String empID = entity.getEmpID();
        if (empID != null) {
            stmt.bindString(9, empID);
        }

        String cardNO = entity.getCardNO();
        if (cardNO != null) {
            stmt.bindString(10, cardNO);
        }

        String haiNo = entity.getHaiNo();
        if (haiNo != null) {
            stmt.bindString(11, haiNo);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is never a key to read.
        return null;
    }

    @Override
    public Client readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the Property ordinal, so with offset 5 haiNo comes from
        // cursor column 15. The constructor receives the values positionally in column order, so
        // its parameter order must match. A SQL NULL becomes a null field.
        Client entity = new Client( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // clientID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // clientJC
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // letter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // clientQC
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // areaID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // empID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cardNO
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // haiNo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Client entity, int offset) {
        // Overwrites every field of an existing Client from the row, using the same positions as
        // the constructor form. A NULL column sets its field to null instead of keeping the old
        // value.
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClientID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClientJC(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClientQC(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAreaID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmpID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCardNO(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHaiNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Void updateKeyAfterInsert(Client entity, long rowId) {
        // The entity has no primary key
        return null;
    }

    @Override
    public Void getKey(Client entity) {
        // Whatever its field values, a Client never yields a key.
        return null;
    }

    @Override
    public boolean hasKey(Client entity) {
        // False for every entity, so no entity is ever treated as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells AbstractDao that Client has setters, so the three-argument readEntity may
        // refresh an existing instance in place.
        return true;
    }

}
