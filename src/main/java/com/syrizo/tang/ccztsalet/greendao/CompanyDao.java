/*
 * Maps Company objects to the five TEXT columns of the COMPANY table for greenDAO's AbstractDao,
 * which calls these hooks for inserts, queries and refreshes. The Properties ordinals, the CREATE
 * TABLE order, the 1-based bind indices and the cursor offsets must stay aligned. With no primary
 * key, the key hooks report none.
 */
package com.syrizo.tang.ccztsalet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrizo.tang.ccztsalet.entity.Company;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMPANY".
 */
public class CompanyDao extends AbstractDao<Company, Void> {

    /**
     * createTable and dropTable spell "COMPANY" out themselves, so they do not follow a change to
     * this field.
     */
    public static final String TABLENAME = "COMPANY";

    /**
     * Properties of entity Company.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are cursor positions relative to the readEntity offset and one less than
         * the bind index, so Bankid at 4 binds as parameter 5.
         */
        public final static Property Uid = new Property(0, String.class, "uid", false, "UID");
        public final static Property Comname = new Property(1, String.class, "comname", false, "COMNAME");
        public final static Property Comadress = new Property(2, String.class, "comadress", false, "COMADRESS");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Bankid = new Property(4, String.class, "bankid", false, "BANKID");
    }

    public CompanyDao(DaoConfig config) {
        super(config);
    }

    public CompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Every column is plain TEXT with no key or constraint, so duplicate rows are accepted.
        // With ifNotExists false the statement fails if COMPANY already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY\" (" + //
                "\"UID\" TEXT," + // 0: uid
                "\"COMNAME\" TEXT," + // 1: comname
                "\"COMADRESS\" TEXT," + // 2: comadress
                "\"PHONE\" TEXT," + // 3: phone
                "\"BANKID\" TEXT);"); // 4: bankid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when COMPANY is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Company entity) {
        // Clearing first makes each skipped null field NULL instead of a value left from an
        // earlier binding.
        stmt.clearBindings();

        // uid binds as parameter 1 through bankid as parameter 5, in createTable order.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        String comname = entity.getComname();
        if (comname != null) {
            stmt.bindString(2, comname);
        }

        String comadress = entity.getComadress();
        if (comadress != null) {
            stmt.bindString(3, comadress);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String bankid = entity.getBankid();
        if (bankid != null) {
            stmt.bindString(5, bankid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Company entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the two must keep
        // identical indices.
        stmt.clearBindings();

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        String comname = entity.getComname();
        if (comname != null) {
            stmt.bindString(2, comname);
        }

        String comadress = entity.getComadress();
        if (comadress != null) {
            stmt.bindString(3, comadress);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String bankid = entity.getBankid();
        if (bankid != null) {
            stmt.bindString(5, bankid);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists to read.
        return null;
    }

    @Override
    public Company readEntity(Cursor cursor, int offset) {
        // Values are passed to the constructor positionally in column order, starting at offset,
        // so with offset 3 bankid comes from cursor column 7. A NULL column becomes null.
        Company entity = new Company( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // comname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // comadress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // bankid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Company entity, int offset) {
        // Refreshes an existing Company; a NULL column clears the matching field.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setComname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setComadress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBankid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Void updateKeyAfterInsert(Company entity, long rowId) {
        // The entity has no primary key
        return null;
    }

    @Override
    public Void getKey(Company entity) {
        return null;
    }

    @Override
    public boolean hasKey(Company entity) {
        // False for every Company, so no entity ever counts as keyed.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows the three-argument readEntity to update an existing instance through its
        // setters.
        return true;
    }

}
