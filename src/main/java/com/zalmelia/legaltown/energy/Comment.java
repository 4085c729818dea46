/*
 * Serializable pair of a username and a power number.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:算力排行
 */

public class Comment implements Serializable{

	private static final long serialVersionUID = 2906351219169253942L;

	private String username;
	
	/**
	 * The number is text, unlike the long in PowerInfo. As strings, "9" sorts after "10", so parse
	 * it before sorting or adding.
	 */
	private String powerNum;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPowerNum() {
		return powerNum;
	}

	public void setPowerNum(String powerNum) {
		this.powerNum = powerNum;
	}

}
