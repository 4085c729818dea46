/*
 * Holds one serializable record: a code, content text, a link, a user id, and two pairs of int
 * counts (firstFrined with firstPower, and secondFriend with secondPower). Each field has a plain
 * getter and setter with no checks.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:精力明细表
 */

public class Detail implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes,
	 * because Java does not recompute the id from the class shape.
	 */
	private static final long serialVersionUID = 1620594060930463436L;

	private String code;
	
	private String content;
	
	/**
	 * Int fields that are never set stay 0, so a missing value cannot be told apart from a zero
	 * count.
	 */
	private int firstFrined;
	
	private int firstPower;
	
	private String linkUrl;
	
	private int secondFriend;
	
	private int secondPower;
	
	private String userId;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getFirstFrined() {
		return firstFrined;
	}

	public void setFirstFrined(int firstFrined) {
		this.firstFrined = firstFrined;
	}

	public int getFirstPower() {
		return firstPower;
	}

	public void setFirstPower(int firstPower) {
		this.firstPower = firstPower;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public int getSecondFriend() {
		return secondFriend;
	}

	public void setSecondFriend(int secondFriend) {
		this.secondFriend = secondFriend;
	}

	public int getSecondPower() {
		return secondPower;
	}

	public void setSecondPower(int secondPower) {
		this.secondPower = secondPower;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
