/*
 * Keeps a local SQLite copy of hospitals, symptoms, departments and two link tables, and maps rows
 * to and from the Location, Symptom and Department model objects. Each public method gets the
 * database through the SQLiteOpenHelper base, runs one insert, update or query, then closes the
 * database before returning. Lookups chain through the link tables: a symptom id selects
 * departments through symptom_department, and a department id selects hospitals through
 * hospital_department. The two count methods tell whether a row with a given id exists and whether
 * its updated_at equals a given value, so callers can choose between an insert and an update.
 */
package gnrc.hospital.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import gnrc.hospital.model.Department;
import gnrc.hospital.model.Location;
import gnrc.hospital.model.Symptom;

import java.util.ArrayList;

public class SQLiteDatabaseHelper extends SQLiteOpenHelper {

    Context context;

    /**
     * Raising this number makes the base class call onUpgrade on the next open, which drops every
     * table and so discards every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "GNRC_DB";

    /**
     * Table names are public so callers can pass them to dbRowCount and dbSyncCount, which paste
     * them straight into the SQL text.
     */
    public static final String TABLE_HOSPITAL = "HOSPITAL";
    public static final String TABLE_SYMPTOM = "symptom";
    public static final String TABLE_DEPARTMENT = "department";
    public static final String TABLE_HOSPITAL_DEPARTMENT = "hospital_department";
    public static final String TABLE_SYMPTOM_DEPARTMENT = "symptom_department";

    private static final String KEY_NAME = "name";
    private static final String KEY_PHONE_NO = "phone_no";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_ADDRESS = "address";
    /**
     * These id column names are public for the same reason, to be passed as the COLUMN_NAME
     * argument of the count methods.
     */
    public static final String KEY_HOSPITAL_ID = "hospital_id";
    public static final String KEY_SYMPTOM_ID = "symptom_id";
    public static final String KEY_DEPARTMENT_ID = "department_id";
    private static final String KEY_CREATED_AT = "created_at";
    private static final String KEY_UPDATED_AT = "updated_at";
    private static final String KEY_STATUS = "status";
    /**
     * Primary key of the two link tables only; the three entity tables use their own id column as
     * the key.
     */
    public static final String KEY_ID = "id";

    /**
     * The column order here is load-bearing: getAllLocation reads the SELECT * result by position,
     * from hospital_id at index 0 to status at index 8.
     */
    private static final String CREATE_TABLE_HOSPITAL = "CREATE TABLE "
            + TABLE_HOSPITAL + "("
            + KEY_HOSPITAL_ID + " INTEGER PRIMARY KEY,"
            + KEY_NAME + " TEXT,"
            + KEY_ADDRESS + " TEXT,"
            + KEY_LATITUDE + " REAL,"
            + KEY_LONGITUDE + " REAL,"
            + KEY_PHONE_NO + " TEXT,"
            + KEY_CREATED_AT + " TEXT,"
            + KEY_UPDATED_AT + " TEXT,"
            + KEY_STATUS + " INTEGER"+ ")";

    /**
     * getAllDepartment(int) and getAllSymptom read their tables by position in the same way, so
     * the columns of the symptom and department tables must keep this order.
     */
    private static final String CREATE_TABLE_SYMPTOM = "CREATE TABLE "
            + TABLE_SYMPTOM + "(" + KEY_SYMPTOM_ID + " INTEGER PRIMARY KEY,"
            + KEY_NAME + " TEXT,"
            + KEY_CREATED_AT + " TEXT,"
            + KEY_UPDATED_AT + " TEXT,"
            + KEY_STATUS + " INTEGER"+ ")";

    private static final String CREATE_TABLE_DEPARTMENT = "CREATE TABLE "
            + TABLE_DEPARTMENT + "(" + KEY_DEPARTMENT_ID + " INTEGER PRIMARY KEY,"
            + KEY_NAME + " TEXT,"
            + KEY_CREATED_AT + " TEXT,"
            + KEY_UPDATED_AT + " TEXT,"
            + KEY_STATUS + " INTEGER" + ")";

    /**
     * The link row has its own id and no unique constraint on the hospital and department pair, so
     * the same pair can be stored twice under two ids, and joins will then return the hospital
     * twice.
     */
    private static final String CREATE_TABLE_HOSPITAL_DEPARTMENT = "CREATE TABLE "
            + TABLE_HOSPITAL_DEPARTMENT + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_HOSPITAL_ID + " INTEGER,"
            + KEY_DEPARTMENT_ID + " INTEGER,"
            + KEY_CREATED_AT + " TEXT,"
            + KEY_UPDATED_AT + " TEXT,"
            + KEY_STATUS + " INTEGER" + ")";

    /**
     * Same shape as the hospital link table; a symptom may point at several departments and a
     * department at several symptoms.
     */
    private static final String CREATE_TABLE_SYMPTOM_DEPARTMENT = "CREATE TABLE "
            + TABLE_SYMPTOM_DEPARTMENT + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_SYMPTOM_ID + " INTEGER,"
            + KEY_DEPARTMENT_ID + " INTEGER,"
            + KEY_CREATED_AT + " TEXT,"
            + KEY_UPDATED_AT + " TEXT,"
            + KEY_STATUS + " INTEGER" + ")";

    public SQLiteDatabaseHelper(Context context) {
        // The null argument selects the default cursor factory. The file is opened lazily on the
        // first getWritableDatabase call, which is when onCreate or onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; the five statements are
        // independent, so their order does not matter.
        db.execSQL(CREATE_TABLE_HOSPITAL);
        db.execSQL(CREATE_TABLE_SYMPTOM);
        db.execSQL(CREATE_TABLE_DEPARTMENT);
        db.execSQL(CREATE_TABLE_HOSPITAL_DEPARTMENT);
        db.execSQL(CREATE_TABLE_SYMPTOM_DEPARTMENT);

        // Logging comes after all five statements have run, so a statement that throws is never
        // logged.
        Log.v("CREATE TABLE: ", CREATE_TABLE_HOSPITAL);
        Log.v("CREATE TABLE: ", CREATE_TABLE_SYMPTOM);
        Log.v("CREATE TABLE: ", CREATE_TABLE_DEPARTMENT);
        Log.v("CREATE TABLE: ", CREATE_TABLE_HOSPITAL_DEPARTMENT);
        Log.v("CREATE TABLE: ", CREATE_TABLE_SYMPTOM_DEPARTMENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOSPITAL);
        // All five tables are dropped whatever oldVersion is, so no data is carried across
        // versions and the rows must be inserted again after the upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SYMPTOM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEPARTMENT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOSPITAL_DEPARTMENT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SYMPTOM_DEPARTMENT);

        // Create tables again
        onCreate(db);
    }

    /**
     * The hospital id comes from the model, not from SQLite, so inserting an id that already
     * exists fails. insert then returns -1 and this method returns false.
     */
    public boolean insertLocation (Location location) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(KEY_HOSPITAL_ID, location.getLocationId());
        contentValues.put(KEY_NAME, location.getName());
        contentValues.put(KEY_ADDRESS, location.getAddress());
        contentValues.put(KEY_PHONE_NO, location.getPhoneNo());
        contentValues.put(KEY_LATITUDE, location.getLatitude());
        contentValues.put(KEY_LONGITUDE, location.getLongitude());
        contentValues.put(KEY_CREATED_AT, location.getCreatedAt());
        contentValues.put(KEY_UPDATED_AT, location.getUpdatedAt());
        contentValues.put(KEY_STATUS, location.getStatus());

        // insert returns the new row id, which for an INTEGER PRIMARY KEY equals the key itself. A
        // hospital id of 0 or below therefore also yields false even though the row is written.
        boolean ret = (db.insert(TABLE_HOSPITAL, null, contentValues) > 0);
        db.close();

        return ret;
    }

    /**
     * The name column is filled from getSymptom; the symptom id is supplied by the caller, so the
     * same duplicate and non-positive id cases apply as in insertLocation.
     */
    public boolean insertSymptom (Symptom symptom) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_SYMPTOM_ID, symptom.getSymptomId());
        contentValues.put(KEY_NAME, symptom.getSymptom());
        contentValues.put(KEY_CREATED_AT, symptom.getCreatedAt());
        contentValues.put(KEY_UPDATED_AT, symptom.getUpdatedAt());
        contentValues.put(KEY_STATUS, symptom.getStatus());

        boolean ret = (db.insert(TABLE_SYMPTOM, null, contentValues) > 0);
        db.close();

        return ret;
    }

    /**
     * Same pattern for departments: the key comes from getDepartmentId, and the result is true
     * only for a positive returned row id.
     */
    public boolean insertDepartment (Department department) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_DEPARTMENT_ID, department.getDepartmentId());
        contentValues.put(KEY_NAME, department.getDepartmentName());
        contentValues.put(KEY_CREATED_AT, department.getCreatedAt());
        contentValues.put(KEY_UPDATED_AT, department.getUpdatedAt());
        contentValues.put(KEY_STATUS, department.getStatus());

        boolean ret = (db.insert(TABLE_DEPARTMENT, null, contentValues) > 0);
        db.close();

        return ret;
    }

    /**
     * A Location serves as the carrier for the link row: getId supplies the link's own key,
     * getLocationId the hospital and getDepartmentId the department.
     */
    public boolean insertHospitalDepartment (Location location) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ID, location.getId());
        contentValues.put(KEY_HOSPITAL_ID, location.getLocationId());
        contentValues.put(KEY_DEPARTMENT_ID, location.getDepartmentId());
        contentValues.put(KEY_CREATED_AT, location.getCreatedAt());
        contentValues.put(KEY_UPDATED_AT, location.getUpdatedAt());
        contentValues.put(KEY_STATUS, location.getStatus());

        boolean ret = (db.insert(TABLE_HOSPITAL_DEPARTMENT, null, contentValues) > 0);
        db.close();

        return ret;
    }

    /**
     * A Symptom carries the link row here in the same way: getId for the link key, plus the
     * symptom and department ids.
     */
    public boolean insertSymptomDepartment (Symptom symptom) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_ID, symptom.getId());
        contentValues.put(KEY_SYMPTOM_ID, symptom.getSymptomId());
        contentValues.put(KEY_DEPARTMENT_ID, symptom.getDepartmentId());
        contentValues.put(KEY_CREATED_AT, symptom.getCreatedAt());
        contentValues.put(KEY_UPDATED_AT, symptom.getUpdatedAt());
        contentValues.put(KEY_STATUS, symptom.getStatus());

        boolean ret = (db.insert(TABLE_SYMPTOM_DEPARTMENT, null, contentValues) > 0);
        db.close();

        return ret;
    }

    public ArrayList<Location> getAllLocation(int status) {
        ArrayList<Location> locationList = new ArrayList< Location>();
        // Status is written as a quoted literal, such as '1'. SQLite applies the column's INTEGER
        // affinity to the literal, so it still matches rows whose stored status is 1.
        String selectQuery = "SELECT * FROM "+TABLE_HOSPITAL+" WHERE "+KEY_STATUS+"='"+status+"'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst is false on an empty result, so the loop is skipped and an empty list is
        // returned rather than null.
        if (cursor.moveToFirst()) {
            do {
                Location location = new Location();
                // Indices 0 to 8 follow the CREATE_TABLE_HOSPITAL column order: id, name, address,
                // latitude, longitude, phone, created, updated, status.
                location.setLocationId(cursor.getInt(0));
                location.setName(cursor.getString(1));
                location.setAddress(cursor.getString(2));
                location.setLatitude(cursor.getDouble(3));
                location.setLongitude(cursor.getDouble(4));
                location.setPhoneNo(cursor.getString(5));
                location.setCreatedAt(cursor.getString(6));
                location.setUpdatedAt(cursor.getString(7));
                location.setStatus(cursor.getInt(8));

                locationList.add(location);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();

        return locationList;
    }

    public ArrayList<Symptom> getAllSymptom(int status) {
        ArrayList<Symptom> symptomList = new ArrayList< Symptom>();
        // Rows come back ordered by name. Only the id and name are copied into each Symptom, so
        // its timestamps and status stay at the model's defaults.
        String selectQuery = "SELECT * FROM "+TABLE_SYMPTOM+" WHERE "+KEY_STATUS+"='"+status+"' ORDER BY "+KEY_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Symptom symptom = new Symptom();
                symptom.setSymptomId(cursor.getInt(0));
                symptom.setSymptom(cursor.getString(1));

                symptomList.add(symptom);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();

        return symptomList;
    }

    /**
     * Returns the name from the first matching department row. When no row matches, the initial
     * value set below is returned unchanged.
     */
    public String findDepartment(int department_id) {
        String selectQuery = "SELECT "+KEY_NAME+" FROM "+TABLE_DEPARTMENT+" WHERE "+KEY_DEPARTMENT_ID+"='"+department_id+"'";

        String departmentName = "";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            departmentName = cursor.getString(0);
        }
        db.close();
        cursor.close();
        return departmentName;
    }

    public ArrayList<Department> getAllDepartment(int status) {
        ArrayList<Department> departmentList = new ArrayList< Department>();
        // All five department columns are copied, so these objects are complete, unlike those from
        // the symptom-filtered overload below.
        String selectQuery = "SELECT * FROM "+TABLE_DEPARTMENT+" WHERE "+KEY_STATUS+"='"+status+"' ORDER BY "+KEY_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Department department = new Department();
                department.setDepartmentId(cursor.getInt(0));
                department.setDepartmentName(cursor.getString(1));
                department.setCreatedAt(cursor.getString(2));
                department.setUpdatedAt(cursor.getString(3));
                department.setStatus(cursor.getInt(4));

                departmentList.add(department);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();

        return departmentList;
    }

    public ArrayList<Department> getAllDepartment(int symptom_id, int status) {
        ArrayList<Department> departmentList = new ArrayList< Department>();
        // department_id must be qualified because both joined tables have it, while name and
        // symptom_id each exist in only one of them and resolve without a prefix.
        String selectQuery = "SELECT "+TABLE_DEPARTMENT+"."+KEY_DEPARTMENT_ID+", "+KEY_NAME+" FROM "+TABLE_DEPARTMENT
                +" LEFT JOIN "+TABLE_SYMPTOM_DEPARTMENT
                +" ON "+TABLE_DEPARTMENT+"."+KEY_DEPARTMENT_ID+"="+TABLE_SYMPTOM_DEPARTMENT+"."+KEY_DEPARTMENT_ID
                +" WHERE "+KEY_SYMPTOM_ID+"="+symptom_id+" AND "+TABLE_DEPARTMENT+"."+KEY_STATUS+"='"+status+"' ORDER BY "+KEY_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Department department = new Department();
                // Only the id and name are selected, so timestamps and status stay unset.
                department.setDepartmentId(cursor.getInt(0));
                department.setDepartmentName(cursor.getString(1));

                departmentList.add(department);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();

        return departmentList;
    }

    public ArrayList<Location> getHospitals(int department_id, int status) {
        ArrayList<Location> locationList = new ArrayList< Location>();
        // hospital_id is qualified because both tables hold it; name, address, latitude, longitude
        // and phone_no exist only in HOSPITAL, and department_id only in the link table.
        String selectQuery = "SELECT "+TABLE_HOSPITAL+"."+KEY_HOSPITAL_ID+", "+KEY_NAME+", "+KEY_ADDRESS+", "+KEY_LATITUDE+", "+KEY_LONGITUDE+", "+KEY_PHONE_NO+" FROM "+TABLE_HOSPITAL
                +" LEFT JOIN "+TABLE_HOSPITAL_DEPARTMENT
                +" ON "+TABLE_HOSPITAL_DEPARTMENT+"."+KEY_HOSPITAL_ID+"="+TABLE_HOSPITAL+"."+KEY_HOSPITAL_ID
                +" WHERE "+KEY_DEPARTMENT_ID+"="+department_id+" AND "+TABLE_HOSPITAL_DEPARTMENT+"."+KEY_STATUS+"='"+status+"' ORDER BY "+KEY_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Location location = new Location();
                location.setLocationId(cursor.getInt(0));
                location.setName(cursor.getString(1));
                location.setAddress(cursor.getString(2));
                location.setLatitude(cursor.getDouble(3));
                location.setLongitude(cursor.getDouble(4));
                // Only the six selected columns are copied, so created_at, updated_at and status
                // stay unset on these objects.
                location.setPhoneNo(cursor.getString(5));

                locationList.add(location);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();

        return locationList;
    }

    /**
     * Matches the row by hospital_id. If no row has that id, nothing changes and, since the method
     * returns void, the caller gets no signal.
     */
    public void updateLocation(Location location) {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "UPDATE "+ TABLE_HOSPITAL+" SET "
                +KEY_NAME+ " = ?, "
                +KEY_ADDRESS+ " = ?, "
                +KEY_LATITUDE+ " = ?, "
                +KEY_LONGITUDE+ " = ?, "
                +KEY_PHONE_NO+ " = ?, "
                +KEY_CREATED_AT+ " = ?, "
                +KEY_UPDATED_AT+ " = ?, "
                +KEY_STATUS+ " = ? "
                +"WHERE "+KEY_HOSPITAL_ID+ " = ?" ;

        Log.d("query", query);

        // The values are bound positionally, so this array must follow the placeholder order
        // above, with the hospital id last for the WHERE clause.
        db.execSQL(query, new Object[]{
                location.getName(),
                location.getAddress(),
                location.getLatitude(),
                location.getLongitude(),
                location.getPhoneNo(),
                location.getCreatedAt(),
                location.getUpdatedAt(),
                location.getStatus(),
                location.getLocationId()});
        db.close();
    }

    public void updateDepartment(Department department) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The department id is bound last to match the WHERE placeholder; name, timestamps and
        // status are overwritten together.
        String query = "UPDATE "+ TABLE_DEPARTMENT+" SET "
                +KEY_NAME+ " = ?, "
                +KEY_CREATED_AT+ " = ?, "
                +KEY_UPDATED_AT+ " = ?, "
                +KEY_STATUS+ " = ? "
                +"WHERE "+KEY_DEPARTMENT_ID+ " = ?" ;

        Log.d("query", query);

        db.execSQL(query, new Object[]{
                department.getDepartmentName(),
                department.getCreatedAt(),
                department.getUpdatedAt(),
                department.getStatus(),
                department.getDepartmentId()});
        db.close();
    }

    public void updateHospitalDepartment(Location location) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The link row is found by its own id, so both the hospital and the department it points
        // to can be replaced in place.
        String query = "UPDATE "+ TABLE_HOSPITAL_DEPARTMENT+" SET "
                +KEY_DEPARTMENT_ID+ " = ?, "
                +KEY_HOSPITAL_ID+ " = ?, "
                +KEY_CREATED_AT+ " = ?, "
                +KEY_UPDATED_AT+ " = ?, "
                +KEY_STATUS+ " = ? "
                +"WHERE "+KEY_ID+ " = ?" ;

        Log.d("query", query);

        // The department id comes first here because the SET clause lists department_id before
        // hospital_id; swapping either list without the other would cross the two ids.
        db.execSQL(query, new Object[]{
                location.getDepartmentId(),
                location.getLocationId(),
                location.getCreatedAt(),
                location.getUpdatedAt(),
                location.getStatus(),
                location.getId()});
        db.close();
    }

    /**
     * The link row is found by its own id, so both the symptom and the department it points to
     * can be changed in place.
     */
    public void updateSymptomDepartment(Symptom symptom) {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "UPDATE "+ TABLE_SYMPTOM_DEPARTMENT+" SET "
                +KEY_SYMPTOM_ID+ " = ?, "
                +KEY_DEPARTMENT_ID+ " = ?, "
                +KEY_CREATED_AT+ " = ?, "
                +KEY_UPDATED_AT+ " = ?, "
                +KEY_STATUS+ " = ? "
                +"WHERE "+KEY_ID+ " = ?" ;

        Log.d("query", query);

        // The order follows the SET clause, symptom then department, and ends with the link row's
        // own id.
        db.execSQL(query, new Object[]{
                symptom.getSymptomId(),
                symptom.getDepartmentId(),
                symptom.getCreatedAt(),
                symptom.getUpdatedAt(),
                symptom.getStatus(),
                symptom.getId()});
        db.close();
    }

    public void updateSymptom(Symptom symptom) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Matches by symptom_id; the name column is written from getSymptom, mirroring
        // insertSymptom.
        String query = "UPDATE "+ TABLE_SYMPTOM+" SET "
                +KEY_NAME+ " = ?, "
                +KEY_CREATED_AT+ " = ?, "
                +KEY_UPDATED_AT+ " = ?, "
                +KEY_STATUS+ " = ? "
                +"WHERE "+KEY_SYMPTOM_ID+ " = ?" ;

        Log.d("query", query);

        db.execSQL(query, new Object[]{
                symptom.getSymptom(),
                symptom.getCreatedAt(),
                symptom.getUpdatedAt(),
                symptom.getStatus(),
                symptom.getSymptomId()});
        db.close();
    }

    /**
     * Counts the rows whose given column equals id. Table and column are pasted into the SQL text,
     * so they are meant to be the public name constants above. Example: dbRowCount(TABLE_SYMPTOM,
     * KEY_SYMPTOM_ID, 4) gives 1 if symptom 4 is stored and 0 if not, since symptom_id is the key.
     */
    public int dbRowCount(String TABLE_NAME, String COLUMN_NAME, int id) {
        String selectQuery = "SELECT * FROM "+TABLE_NAME+" WHERE "+COLUMN_NAME+"='"+id+"'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // getCount reports the number of rows in the result; the rows themselves are never read.
        int count = cursor.getCount();
        db.close();
        cursor.close();

        return count;
    }

    public int dbSyncCount(String TABLE_NAME, String COLUMN_NAME, int id, String updated_at){
        // Adds an exact text comparison on updated_at, bound as a parameter. The count is nonzero
        // only if the stored text equals the given text character for character, so the same
        // moment written in a different format counts as 0.
        String selectQuery = "SELECT * FROM "+TABLE_NAME+" WHERE "+COLUMN_NAME+"='"+id+"' AND "+KEY_UPDATED_AT+"=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(updated_at)});
        int count = cursor.getCount();
        db.close();
        cursor.close();

        return count;
    }
}
