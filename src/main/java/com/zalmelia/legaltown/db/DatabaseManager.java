/*
 * Keeps one process-wide database helper for the signed-in user, with a separate database file for
 * each user id, and hands out a new DAO session for every read or write. init must run with a real
 * user id before insertUser or queryUser, or checkInit throws. close releases the helper so that a
 * later init can open another user's file. Every method shares the openHelper field, and a
 * non-null value means the manager is initialised.
 */
package com.zalmelia.legaltown.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.db.greendao.DaoMaster;
import com.zalmelia.legaltown.db.greendao.DaoSession;
import com.zalmelia.legaltown.db.greendao.UserDao;
import com.zalmelia.legaltown.util.StringUtil;

public class DatabaseManager {

    private static final String TAG = DatabaseManager.class.getSimpleName();

    private static DatabaseManager instance;
    private DaoMaster.OpenHelper openHelper;
    private Context context;
    private String userId = "";


    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    /**
     * Ignores empty ids and "0". It also returns early while a helper is open, so a second call
     * with a different id keeps the first user's database until close is called.
     */
    public synchronized void init(Context context, String userId) {
        if (StringUtil.isEmpty(userId) || "0".equals(userId)) {
            return;
        }
        if (this.openHelper != null) {
            return;
        }
        this.close();
        this.context = context;
        this.userId = userId;

        // For example, user id 42 gives the file name legaltown_42_db.db.
        String dbName = "legaltown" + "_" + this.userId + "_db.db";
        // Building the helper does not touch the file yet; it is created or opened on the first
        // getReadableDatabase or getWritableDatabase call.
        this.openHelper = new DaoMaster.OpenHelper(this.context, dbName, null) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                super.onCreate(db);
                onDatabaseCreated(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void close() {
        if (this.openHelper != null) {
            this.openHelper.close();
            this.openHelper = null;
            this.context = null;
        }
    }

    public boolean isInit() {
        return this.openHelper != null;
    }

    private synchronized DaoSession openReadableSession() {
        this.checkInit();

        SQLiteDatabase db = this.openHelper.getReadableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    private synchronized DaoSession openWritableSession() {
        this.checkInit();

        SQLiteDatabase db = this.openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }


    private void checkInit() {
        if (this.openHelper == null) {
            throw new RuntimeException("DBManager#isInit not success or start,cause by openHelper is null");
        }
    }

    private void onDatabaseCreated(SQLiteDatabase db) {
    }


    public long insertUser(UserInfo userDb) {
        DaoSession session = this.openWritableSession();
        return session.getUserDao().insertOrReplace(userDb);
    }

    /**
     * Returns null when no row matches. unique() throws if more than one row has this user id.
     */
    public UserInfo queryUser(String userId) {
        DaoSession session = openReadableSession();
        return session.getUserDao().queryBuilder().where(UserDao.Properties.userIdProperty.eq(userId)).unique();
    }


}
