/*
 * Maps UserInfo objects to rows of the USER table and back for greenDAO's AbstractDao base class.
 * Properties fixes each field's ordinal and column name, createTable issues the matching DDL, the
 * two bindValues overloads copy an entity into a prepared statement, and the readEntity pair build
 * or refresh an entity from a cursor row. All of them rely on one shared column order: property
 * ordinal n is cursor column offset + n and statement parameter n + 1. The key is the _id column,
 * which updateKeyAfterInsert copies back onto the entity after each insert.
 */
package com.zalmelia.legaltown.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalmelia.legaltown.energy.UserInfo;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<UserInfo, Long> {
	/**
	 * Ordinals run from 0 to 35 without gaps and must equal the column order used in createTable,
	 * bindValues and readEntity; only idProperty has its primary-key flag set to true, and only
	 * its column name (_id) differs from its field name.
	 */
	public static class Properties {
		/**
		 * Ordinal 0 is the cursor column that readKey reads and, plus one, the first statement
		 * parameter.
		 */
		public final static Property idProperty = new Property(0, long.class, "id", true, "_id");
        /**
         * userId is a text column separate from the numeric _id key; its false flag marks it as
         * not the primary key.
         */
        public final static Property userIdProperty = new Property(1, String.class, "userId", false, "userId");
        public final static Property nameProperty = new Property(2, String.class, "name", false, "name");
        public final static Property avatarProperty = new Property(3, String.class, "avatar", false, "avatar");
        public final static Property phoneProperty = new Property(4, String.class, "phone", false, "phone");
        public final static Property sexProperty = new Property(5, String.class, "sex", false, "sex");
        public final static Property tokenProperty = new Property(6, String.class, "token", false, "token");
        public final static Property trueNameProperty = new Property(7, String.class, "trueName", false, "trueName");
        /**
         * Dates live in INTEGER columns holding Date.getTime() milliseconds and are rebuilt with
         * new Date(millis) when read.
         */
        public final static Property createTimeProperty = new Property(8, java.util.Date.class, "createTime", false, "createTime");
        public final static Property userCodeProperty = new Property(9, String.class, "userCode", false, "userCode");
        public final static Property locationProperty = new Property(10, String.class, "location", false, "location");
        public final static Property latProperty = new Property(11, double.class, "lat", false, "lat");
        public final static Property lonProperty = new Property(12, double.class, "lon", false, "lon");
        public final static Property rightAngleXProperty = new Property(13, double.class, "rightAngleX", false, "rightAngleX");
        public final static Property rightAngleYProperty = new Property(14, double.class, "rightAngleY", false, "rightAngleY");
        public final static Property statusProperty = new Property(15, int.class, "status", false, "status");
        public final static Property lastLoginTimeProperty = new Property(16, java.util.Date.class, "lastLoginTime", false, "lastLoginTime");
        public final static Property lastLoginIpProperty = new Property(17, String.class, "lastLoginIp", false, "lastLoginIp");
        public final static Property locationProProperty = new Property(18, String.class, "locationPro", false, "locationPro");
        public final static Property locationCityProperty = new Property(19, String.class, "locationCity", false, "locationCity");
        public final static Property channelProperty = new Property(20, String.class, "channel", false, "channel");
        public final static Property channelRemarkProperty = new Property(21, String.class, "channelRemark", false, "channelRemark");
        public final static Property deviceTokenProperty = new Property(22, String.class, "deviceToken", false, "deviceToken");
        /**
         * isCreate is a plain int column, moved unchanged through bindLong on write and getInt on
         * read.
         */
        public final static Property isCreateProperty = new Property(23, int.class, "isCreate", false, "isCreate");
        /**
         * userNumber is the one boxed Integer property, so unlike the int fields it may be null
         * and its column carries no NOT NULL constraint.
         */
        public final static Property userNumberProperty = new Property(24, Integer.class, "userNumber", false, "userNumber");
        public final static Property firstFrinedProperty = new Property(25, int.class, "firstFrined", false, "firstFrined");
        public final static Property secondFriendProperty = new Property(26, int.class, "secondFriend", false, "secondFriend");
        public final static Property startStatusProperty = new Property(27, int.class, "startStatus", false, "startStatus");
        public final static Property codeProperty = new Property(28, String.class, "code", false, "code");
        public final static Property sourceProperty = new Property(29, int.class, "source", false, "source");
        public final static Property idCardProperty = new Property(30, String.class, "idCard", false, "idCard");
        public final static Property ethAddressProperty = new Property(31, String.class, "ethAddress", false, "ethAddress");
        public final static Property firstPowerProperty = new Property(32, int.class, "firstPower", false, "firstPower");
        public final static Property secondPowerProperty = new Property(33, int.class, "secondPower", false, "secondPower");
        public final static Property loginModeProperty = new Property(34, int.class, "loginMode", false, "loginMode");
        /**
         * powerNum is the only long field besides id, read back with getLong rather than getInt so
         * values beyond the int range survive a round trip.
         */
        public final static Property powerNumProperty = new Property(35, long.class, "powerNum", false, "powerNum");
	}
	/**
	 * createTable spells the table name out literally, so this constant and that SQL must change
	 * together.
	 */
	public static final String TABLENAME = "USER";
    
    
    /**
     * Created by DaoSession with that session's cloned config, which carries the identity scope
     * for UserInfo.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * NOT NULL appears exactly on the primitive-typed columns plus userId and phone, which is why
     * bindValues binds those without null checks and readEntity reads them without isNull.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when USER already exists; with false,
        // as DaoMaster.OpenHelper.onCreate passes, SQLite raises an error if the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers are double-quoted so SQLite takes them verbatim; _id declared as INTEGER
        // PRIMARY KEY aliases the SQLite rowid, which lets updateKeyAfterInsert treat the insert's
        // row id as the key.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"userId\" TEXT NOT NULL ," + // 1: userId
                "\"name\" TEXT," + // 2: name
                "\"avatar\" TEXT," + // 3: avatar
                "\"phone\" TEXT NOT NULL ," + // 4: phone
                "\"sex\" TEXT," + // 5: sex
                "\"token\" TEXT," + // 6: token
                "\"trueName\" TEXT," + // 7: trueName
                "\"createTime\" INTEGER," + // 8: createTime
                "\"userCode\" TEXT," + // 9: userCode
                "\"location\" TEXT," + // 10: location
                "\"lat\" REAL NOT NULL ," + // 11: lat
                "\"lon\" REAL NOT NULL ," + // 12: lon
                "\"rightAngleX\" REAL NOT NULL ," + // 13: rightAngleX
                "\"rightAngleY\" REAL NOT NULL ," + // 14: rightAngleY
                "\"status\" INTEGER NOT NULL ," + // 15: status
                "\"lastLoginTime\" INTEGER," + // 16: lastLoginTime
                "\"lastLoginIp\" TEXT," + // 17: lastLoginIp
                "\"locationPro\" TEXT," + // 18: locationPro
                "\"locationCity\" TEXT," + // 19: locationCity
                "\"channel\" TEXT," + // 20: channel
                "\"channelRemark\" TEXT," + // 21: channelRemark
                "\"deviceToken\" TEXT," + // 22: deviceToken
                "\"isCreate\" INTEGER NOT NULL ," + // 23: isCreate
                "\"userNumber\" INTEGER," + // 24: userNumber
                "\"firstFrined\" INTEGER NOT NULL ," + // 25: firstFrined
                "\"secondFriend\" INTEGER NOT NULL ," + // 26: secondFriend
                "\"startStatus\" INTEGER NOT NULL ," + // 27: startStatus
                "\"code\" TEXT," + // 28: code
                "\"source\" INTEGER NOT NULL ," + // 29: source
                "\"idCard\" TEXT," + // 30: idCard
                "\"ethAddress\" TEXT," + // 31: ethAddress
                "\"firstPower\" INTEGER NOT NULL ," + // 32: firstPower
                "\"secondPower\" INTEGER NOT NULL ," + // 33: secondPower
                "\"loginMode\" INTEGER NOT NULL ," + // 34: loginMode
                "\"powerNum\" INTEGER NOT NULL );"); // 35: powerNum
    }
    
    /**
     * Fills a statement through greenDAO's Database wrapper, binding each field at its property
     * ordinal plus one because SQLite parameters count from 1. For example, name has ordinal 2 and
     * is bound at 3, and powerNum, ordinal 35, is bound at 36. The order here must therefore stay
     * in step with Properties and createTable.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first matters when the statement is reused: a nullable field skipped below is
        // then bound as SQL NULL instead of keeping the value left from the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1,entity.getId());
        // userId, and phone at index 5, are bound without a null check because their columns are
        // NOT NULL, so callers must set both before an insert or update.
        stmt.bindString(2,entity.getUserId());
        String name = entity.getName();
        // Each nullable reference field follows this pattern: bind only when non-null, otherwise
        // leave the slot cleared so the row stores NULL.
        if (name != null) {
            stmt.bindString(3,name);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4,avatar);
        }
        stmt.bindString(5,entity.getPhone());
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6,sex);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7,token);
        }
        String trueName = entity.getTrueName();
        if (trueName != null) {
            stmt.bindString(8,trueName);
        }
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9,createTime.getTime());
        }
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(10,userCode);
        }
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(11,location);
        }
        // The four coordinates and the int and long fields below are primitives, so they are
        // always bound; an unset 0 or 0.0 is stored as that number, not as NULL.
        stmt.bindDouble(12, entity.getLat());
        stmt.bindDouble(13, entity.getLon());
        stmt.bindDouble(14, entity.getRightAngleX());
        stmt.bindDouble(15, entity.getRightAngleY());
        // int fields are widened to long for bindLong; readEntity narrows them back with getInt.
        stmt.bindLong(16,entity.getStatus());
        java.util.Date lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindLong(17,lastLoginTime.getTime());
        }
        String lastLoginIp = entity.getLastLoginIp();
        if (lastLoginIp != null) {
            stmt.bindString(18,lastLoginIp);
        }
        String locationPro = entity.getLocationPro();
        if (locationPro != null) {
            stmt.bindString(19,locationPro);
        }
        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(20,locationCity);
        }
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(21,channel);
        }
        String channelRemark = entity.getChannelRemark();
        if (channelRemark != null) {
            stmt.bindString(22,channelRemark);
        }
        String deviceToken = entity.getDeviceToken();
        if (deviceToken != null) {
            stmt.bindString(23,deviceToken);
        }
        stmt.bindLong(24,entity.getIsCreate());
        // The boxed userNumber is unboxed to int and widened to long for bindLong; it is the only
        // numeric field that can be left NULL.
        Integer userNumber = entity.getUserNumber();
        if (userNumber != null) {
            stmt.bindLong(25,userNumber);
        }
        stmt.bindLong(26,entity.getFirstFrined());
        stmt.bindLong(27,entity.getSecondFriend());
        stmt.bindLong(28,entity.getStartStatus());
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(29,code);
        }
        stmt.bindLong(30,entity.getSource());
        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(31,idCard);
        }
        String ethAddress = entity.getEthAddress();
        if (ethAddress != null) {
            stmt.bindString(32,ethAddress);
        }
        stmt.bindLong(33,entity.getFirstPower());
        stmt.bindLong(34,entity.getSecondPower());
        stmt.bindLong(35,entity.getLoginMode());
        // powerNum fills the last slot, 36, matching the 36 columns of USER.
        stmt.bindLong(36,entity.getPowerNum());
    }

    /**
     * Same binding as the Database overload above, but for a raw Android SQLiteStatement; the two
     * must change together or writes through the two paths would fill different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1,entity.getId());
        stmt.bindString(2,entity.getUserId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3,name);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4,avatar);
        }
        stmt.bindString(5,entity.getPhone());
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6,sex);
        }
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7,token);
        }
        String trueName = entity.getTrueName();
        if (trueName != null) {
            stmt.bindString(8,trueName);
        }
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9,createTime.getTime());
        }
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(10,userCode);
        }
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(11,location);
        }
        stmt.bindDouble(12, entity.getLat());
        stmt.bindDouble(13, entity.getLon());
        stmt.bindDouble(14, entity.getRightAngleX());
        stmt.bindDouble(15, entity.getRightAngleY());
        stmt.bindLong(16,entity.getStatus());
        java.util.Date lastLoginTime = entity.getLastLoginTime();
        if (lastLoginTime != null) {
            stmt.bindLong(17,lastLoginTime.getTime());
        }
        String lastLoginIp = entity.getLastLoginIp();
        if (lastLoginIp != null) {
            stmt.bindString(18,lastLoginIp);
        }
        String locationPro = entity.getLocationPro();
        if (locationPro != null) {
            stmt.bindString(19,locationPro);
        }
        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(20,locationCity);
        }
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(21,channel);
        }
        String channelRemark = entity.getChannelRemark();
        if (channelRemark != null) {
            stmt.bindString(22,channelRemark);
        }
        String deviceToken = entity.getDeviceToken();
        if (deviceToken != null) {
            stmt.bindString(23,deviceToken);
        }
        stmt.bindLong(24,entity.getIsCreate());
        Integer userNumber = entity.getUserNumber();
        if (userNumber != null) {
            stmt.bindLong(25,userNumber);
        }
        stmt.bindLong(26,entity.getFirstFrined());
        stmt.bindLong(27,entity.getSecondFriend());
        stmt.bindLong(28,entity.getStartStatus());
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(29,code);
        }
        stmt.bindLong(30,entity.getSource());
        String idCard = entity.getIdCard();
        if (idCard != null) {
            stmt.bindString(31,idCard);
        }
        String ethAddress = entity.getEthAddress();
        if (ethAddress != null) {
            stmt.bindString(32,ethAddress);
        }
        stmt.bindLong(33,entity.getFirstPower());
        stmt.bindLong(34,entity.getSecondPower());
        stmt.bindLong(35,entity.getLoginMode());
        stmt.bindLong(36,entity.getPowerNum());
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's slice of the cursor; offset shifts every
        // read so that slice need not start at cursor column 0.
        return cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new UserInfo by reading column offset + n for property ordinal n, in
        // constructor argument order. Nullable columns are checked with isNull first because
        // primitive getters such as getLong and getInt cannot return null, so a missing createTime
        // or userNumber would otherwise come back as a number instead of null.
        UserInfo entity = new UserInfo( //
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // token
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // trueName
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // location
            cursor.getDouble(offset + 11), // lat
            cursor.getDouble(offset + 12), // lon
            cursor.getDouble(offset + 13), // rightAngleX
            cursor.getDouble(offset + 14), // rightAngleY
            cursor.getInt(offset + 15), // status
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // lastLoginTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lastLoginIp
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // locationPro
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // locationCity
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // channel
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // channelRemark
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // deviceToken
            cursor.getInt(offset + 23), // isCreate
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // userNumber
            cursor.getInt(offset + 25), // firstFrined
            cursor.getInt(offset + 26), // secondFriend
            cursor.getInt(offset + 27), // startStatus
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // code
            cursor.getInt(offset + 29), // source
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // idCard
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // ethAddress
            cursor.getInt(offset + 32), // firstPower
            cursor.getInt(offset + 33), // secondPower
            cursor.getInt(offset + 34), // loginMode
            cursor.getLong(offset + 35) // powerNum
        );
        return entity;
    }    
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refreshes an existing UserInfo in place with the same column layout as the constructor
        // path; all 36 setters are called, so no field keeps a value it had before the read.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.getString(offset + 4));
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTrueName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setUserCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // The coordinate doubles are read without isNull because their columns are NOT NULL.
        entity.setLat(cursor.getDouble(offset + 11));
        entity.setLon(cursor.getDouble(offset + 12));
        entity.setRightAngleX(cursor.getDouble(offset + 13));
        entity.setRightAngleY(cursor.getDouble(offset + 14));
        entity.setStatus(cursor.getInt(offset + 15));
        entity.setLastLoginTime(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setLastLoginIp(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLocationPro(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLocationCity(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setChannel(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setChannelRemark(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDeviceToken(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsCreate(cursor.getInt(offset + 23));
        // A NULL userNumber is written back as null rather than 0, so a cleared value in the row
        // also clears it on the object.
        entity.setUserNumber(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setFirstFrined(cursor.getInt(offset + 25));
        entity.setSecondFriend(cursor.getInt(offset + 26));
        entity.setStartStatus(cursor.getInt(offset + 27));
        entity.setCode(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSource(cursor.getInt(offset + 29));
        entity.setIdCard(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setEthAddress(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setFirstPower(cursor.getInt(offset + 32));
        entity.setSecondPower(cursor.getInt(offset + 33));
        entity.setLoginMode(cursor.getInt(offset + 34));
        entity.setPowerNum(cursor.getLong(offset + 35));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // After an insert the SQLite row id is the new _id, because that column aliases the rowid;
        // storing it on the entity lets getKey return the key of the stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserInfo entity) {
        // Every call throws UnsupportedOperationException, whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base class that UserInfo rows may be changed through this DAO after they are
        // loaded.
        return true;
    }
    
}
