/*
 * Maps Employee objects to a five-column EMPLOYEE table that has no primary key. It creates and
 * drops the table, binds an entity's fields into insert or update statements, and rebuilds
 * entities from cursor rows. Column positions are the same everywhere: property ordinal n, cursor
 * column offset + n, statement parameter n + 1. Adding or reordering a field therefore means
 * changing the properties, the CREATE statement, both bindValues methods and both readEntity
 * methods together. Because the key type is Void and every key method returns null or false, the
 * framework has no key to identify an Employee row.
 */
package com.syrizo.tang.ccztsalet.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrizo.tang.ccztsalet.entity.Employee;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EMPLOYEE".
*/
public class EmployeeDao extends AbstractDao<Employee, Void> {

    public static final String TABLENAME = "EMPLOYEE";

    /**
     * Properties of entity Employee.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * every flag is false, matching a table without a key column.
         */
        public final static Property Userid = new Property(0, String.class, "userid", false, "USERID");
        public final static Property EmpId = new Property(1, String.class, "empId", false, "EMP_ID");
        public final static Property EmpName = new Property(2, String.class, "empName", false, "EMP_NAME");
        public final static Property Letter = new Property(3, String.class, "letter", false, "LETTER");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
    }


    public EmployeeDao(DaoConfig config) {
        super(config);
    }
    
    public EmployeeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "EMPLOYEE" (...),
        // so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EMPLOYEE\" (" + //
                "\"USERID\" TEXT," + // 0: userid
                "\"EMP_ID\" TEXT," + // 1: empId
                "\"EMP_NAME\" TEXT," + // 2: empName
                "\"LETTER\" TEXT," + // 3: letter
                "\"PHONE\" TEXT);"); // 4: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMPLOYEE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Employee entity) {
        // Bindings are cleared first because the statement may be reused. A null field is skipped
        // rather than bound, so without the clear it would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }
 
        String empId = entity.getEmpId();
        if (empId != null) {
            stmt.bindString(2, empId);
        }
 
        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(3, empName);
        }
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(4, letter);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Employee entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // the two must stay identical.
        stmt.clearBindings();
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(1, userid);
        }
 
        String empId = entity.getEmpId();
        if (empId != null) {
            stmt.bindString(2, empId);
        }
 
        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(3, empName);
        }
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(4, letter);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Employee readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 3 userid comes from
        // cursor column 3 and phone from column 7. isNull is checked first so a NULL column yields
        // null.
        Employee entity = new Employee( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // empId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // empName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // letter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // phone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Employee entity, int offset) {
        // Refills an existing object with the same column mapping instead of allocating a new one.
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEmpId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmpName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Employee entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Employee entity) {
        return null;
    }

    @Override
    public boolean hasKey(Employee entity) {
        // Always false, matching the null key from getKey, since no column is marked as primary
        // key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
