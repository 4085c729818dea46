/*
 * Serializable user record with identity, contact, location, login and numeric status fields. It
 * is filled either field by field through setters or all at once through the full constructor.
 * Getters return stored values unchanged and setters overwrite them, with no checks or derived
 * values.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;
import java.util.Date;

/**
 * @ 功  能:用户信息
 */

public class UserInfo implements Serializable{

	/**
	 * Fixed so serialized instances stay readable while the field set remains compatible; changing
	 * it makes earlier serialized copies fail to load.
	 */
	private static final long serialVersionUID = 6398369571487776706L;

	/**
	 * A numeric id, separate from the text userId below.
	 */
	private long id;
	
	private String userId;
	
	private String name;
	
	private String avatar;
	
	private String phone;
	
	private String sex;
	
	/**
	 * Stored as given and included in the serialized form, so it goes wherever the object is
	 * serialized.
	 */
	private String token;
	
	private String trueName;
	
	/**
	 * Date fields are references that default to null, and their getters return the same Date
	 * object they hold.
	 */
	private Date createTime;
	
	private String userCode;
	
	private String location;
	
	/**
	 * lat and lon default to 0.0 when unset, and 0.0 is a valid coordinate, so it cannot mark a
	 * missing value.
	 */
	private double lat;
	
	private double lon;
	
	/**
	 * rightAngleX and rightAngleY are stored apart from lat and lon; nothing here converts between
	 * them.
	 */
	private double rightAngleX;
	
	private double rightAngleY;
	
	/**
	 * status, isCreate, startStatus, source and loginMode are integer codes that nothing here
	 * interprets; each defaults to 0.
	 */
	private int status;
	
	private Date lastLoginTime;
	
	private String lastLoginIp;
	
	/**
	 * locationPro and locationCity are strings kept apart from location, and nothing here keeps
	 * the three consistent.
	 */
	private String locationPro;
	
	private String locationCity;
	
	/**
	 * channel and channelRemark are plain strings stored without checks.
	 */
	private String channel;
	
	private String channelRemark;
	
	/**
	 * deviceToken is separate from token, and the two are set independently.
	 */
	private String deviceToken;
	
	private int isCreate;
	
	/**
	 * userNumber is the only boxed Integer field, so unlike the int fields it can be null, and
	 * unboxing a null throws.
	 */
	private Integer userNumber;
	
	/**
	 * firstFrined and secondFriend are plain ints that default to 0.
	 */
	private int firstFrined;
	
	private int secondFriend;
	
	private int startStatus;
	
	/**
	 * code is text and is separate from userCode.
	 */
	private String code;
	
	private int source;
	
	private String idCard;
	
	/**
	 * ethAddress is stored as an unchecked string.
	 */
	private String ethAddress;
	
	/**
	 * firstPower and secondPower are ints, while powerNum is a long.
	 */
	private int firstPower;
	
	private int secondPower;
	
	private int loginMode;
	
	private long powerNum;

	/**
	 * Leaves every field at its default: 0 for int and long, 0.0 for double, and null for
	 * references.
	 */
	public UserInfo() {
	}

	/**
	 * Takes all 36 instance fields in declaration order. Many neighbouring parameters share a
	 * type, so the compiler cannot catch two of them passed in swapped order.
	 */
	public UserInfo(long id, String userId, String name, String avatar, String phone, String sex,
			String token, String trueName, Date createTime, String userCode, String location, double lat,
			double lon, double rightAngleX, double rightAngleY, int status, Date lastLoginTime,
			String lastLoginIp, String locationPro, String locationCity, String channel,
			String channelRemark, String deviceToken, int isCreate, Integer userNumber, int firstFrined,
			int secondFriend, int startStatus, String code, int source, String idCard, String ethAddress,
			int firstPower, int secondPower, int loginMode, long powerNum) {
		this.id = id;
		this.userId = userId;
		this.name = name;
		this.avatar = avatar;
		this.phone = phone;
		this.sex = sex;
		this.token = token;
		this.trueName = trueName;
		this.createTime = createTime;
		this.userCode = userCode;
		this.location = location;
		this.lat = lat;
		this.lon = lon;
		this.rightAngleX = rightAngleX;
		this.rightAngleY = rightAngleY;
		this.status = status;
		this.lastLoginTime = lastLoginTime;
		this.lastLoginIp = lastLoginIp;
		this.locationPro = locationPro;
		this.locationCity = locationCity;
		this.channel = channel;
		this.channelRemark = channelRemark;
		this.deviceToken = deviceToken;
		this.isCreate = isCreate;
		// Stored as passed, so a null userNumber stays null.
		this.userNumber = userNumber;
		this.firstFrined = firstFrined;
		this.secondFriend = secondFriend;
		this.startStatus = startStatus;
		this.code = code;
		this.source = source;
		this.idCard = idCard;
		this.ethAddress = ethAddress;
		this.firstPower = firstPower;
		this.secondPower = secondPower;
		this.loginMode = loginMode;
		this.powerNum = powerNum;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getRightAngleX() {
		return rightAngleX;
	}

	public void setRightAngleX(double rightAngleX) {
		this.rightAngleX = rightAngleX;
	}

	public double getRightAngleY() {
		return rightAngleY;
	}

	public void setRightAngleY(double rightAngleY) {
		this.rightAngleY = rightAngleY;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Returns the held Date itself, so a change made through the returned reference also changes
	 * this record.
	 */
	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	public String getLocationPro() {
		return locationPro;
	}

	public void setLocationPro(String locationPro) {
		this.locationPro = locationPro;
	}

	public String getLocationCity() {
		return locationCity;
	}

	public void setLocationCity(String locationCity) {
		this.locationCity = locationCity;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getChannelRemark() {
		return channelRemark;
	}

	public void setChannelRemark(String channelRemark) {
		this.channelRemark = channelRemark;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public int getIsCreate() {
		return isCreate;
	}

	public void setIsCreate(int isCreate) {
		this.isCreate = isCreate;
	}

	public Integer getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(Integer userNumber) {
		this.userNumber = userNumber;
	}

	public int getFirstFrined() {
		return firstFrined;
	}

	public void setFirstFrined(int firstFrined) {
		this.firstFrined = firstFrined;
	}

	public int getSecondFriend() {
		return secondFriend;
	}

	public void setSecondFriend(int secondFriend) {
		this.secondFriend = secondFriend;
	}

	public int getStartStatus() {
		return startStatus;
	}

	public void setStartStatus(int startStatus) {
		this.startStatus = startStatus;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getEthAddress() {
		return ethAddress;
	}

	public void setEthAddress(String ethAddress) {
		this.ethAddress = ethAddress;
	}

	public int getFirstPower() {
		return firstPower;
	}

	public void setFirstPower(int firstPower) {
		this.firstPower = firstPower;
	}

	public int getSecondPower() {
		return secondPower;
	}

	public void setSecondPower(int secondPower) {
		this.secondPower = secondPower;
	}

	public int getLoginMode() {
		return loginMode;
	}

	public void setLoginMode(int loginMode) {
		this.loginMode = loginMode;
	}

	/**
	 * A long, so totals can go beyond the int range of firstPower and secondPower.
	 */
	public long getPowerNum() {
		return powerNum;
	}

	public void setPowerNum(long powerNum) {
		this.powerNum = powerNum;
	}

}
