/*
 * Serializable record that pairs a numeric id with a user id and a coin amount.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:待领取的创建币
 */

public class Attachment implements Serializable{

	private static final long serialVersionUID = 3471902816696921513L;

	private long cid;
	
	private String userId;
	
	/**
	 * The amount is text here, so callers parse it before any arithmetic.
	 */
	private String coin;

	public Attachment() {
	}

	public long getCid() {
		return cid;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

}
