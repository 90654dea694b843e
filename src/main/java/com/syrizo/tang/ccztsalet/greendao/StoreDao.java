/*
 * Maps the Store entity to the STORE table through greenDAO: createTable and dropTable manage the
 * schema, the two bindValues overloads copy an entity's six strings into statement parameters, and
 * the readEntity methods copy a cursor row back out. The table has no primary key, so the key type
 * is Void and the key methods return only null or false. Every method relies on the same column
 * order: Properties ordinal n is cursor column offset+n and statement parameter n+1.
 */
package com.syrizo.tang.ccztsalet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrizo.tang.ccztsalet.entity.Store;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StoreDao extends AbstractDao<Store, Void> {

    public static final String TABLENAME = "STORE";

    /**
     * Properties of entity Store.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must follow the CREATE TABLE column order, since readEntity and
         * bindValues address columns by position rather than by name.
         */
        public final static Property Userid = new Property(0, String.class, "userid", false, "USERID");
        public final static Property Storeid = new Property(1, String.class, "storeid", false, "STOREID");
        public final static Property Store = new Property(2, String.class, "store", false, "STORE");
        public final static Property Letter = new Property(3, String.class, "letter", false, "LETTER");
        public final static Property Storeadmin = new Property(4, String.class, "storeadmin", false, "STOREADMIN");
        public final static Property Station = new Property(5, String.class, "station", false, "STATION");
    }


    public StoreDao(DaoConfig config) {
        super(config);
    }
    
    public StoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable TEXT and none is declared a key, so SQLite accepts fully
        // duplicate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"STORE\" (" + //
                "\"USERID\" TEXT," + // 0: userid
                "\"STOREID\" TEXT," + // 1: storeid
                "\"STORE\" TEXT," + // 2: store
                "\"LETTER\" TEXT," + // 3: letter
                "\"STOREADMIN\" TEXT," + // 4: storeadmin
                "\"STATION\" TEXT);"); // 5: station
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects the statement when the table is missing and execSQL
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Store entity) {
        // The statement is reused across entities and null fields are skipped below, so without
        // this clear a skipped parameter would keep the previous entity's value instead of being
        // bound as NULL.
        stmt.clearBindings();
 
        String userid = entity.getUserid();
        if (userid != null) {
            // Statement parameters are one-based, so userid at property ordinal 0 goes to index 1
            // and station at ordinal 5 goes to index 6.
            stmt.bindString(1, userid);
        }
 
        String storeid = entity.getStoreid();
        if (storeid != null) {
            stmt.bindString(2, storeid);
        }
 
        String store = entity.getStore();
        if (store != null) {
            stmt.bindString(3, store);
        }
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(4, letter);
        }
 
        String storeadmin = entity.getStoreadmin();
        if (storeadmin != null) {
            stmt.bindString(5, storeadmin);
        }
 
        String station = entity.getStation();
        if (station != null) {
            stmt.bindString(6, station);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Store entity) {
        // Binds exactly as the DatabaseStatement overload does, but for the plain Android
        // statement type; both overloads must change together when a column is added or reordered.
        stmt.clearBindings();
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }
 
        String storeid = entity.getStoreid();
        if (storeid != null) {
            stmt.bindString(2, storeid);
        }
 
        String store = entity.getStore();
        if (store != null) {
            stmt.bindString(3, store);
        }
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(4, letter);
        }
 
        String storeadmin = entity.getStoreadmin();
        if (storeadmin != null) {
            stmt.bindString(5, storeadmin);
        }
 
        String station = entity.getStation();
        if (station != null) {
            stmt.bindString(6, station);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read at offset.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Store readEntity(Cursor cursor, int offset) {
        // The offset lets the row start partway through a wider cursor; with offset 2, userid
        // comes from column 2 and station from column 7. Each column is checked with isNull so a
        // SQL NULL becomes a null field.
        Store entity = new Store( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // storeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // store
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // letter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // storeadmin
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // station
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Store entity, int offset) {
        // Overwrites all six fields of the passed entity, setting null for NULL columns, so
        // nothing from the entity's earlier state survives.
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStoreid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStore(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStoreadmin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Store entity, long rowId) {
        // The entity has no primary key
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Store entity) {
        // Returning null here and false from hasKey sends greenDAO's save down the insert path
        // every time, so saving the same Store twice stores two rows.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public boolean hasKey(Store entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
