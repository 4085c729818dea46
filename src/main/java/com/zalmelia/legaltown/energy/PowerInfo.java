/*
 * Serializable record of one power entry: a whole-number amount, its source and a creation time.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:算力记录
 */

public class PowerInfo implements Serializable{

	private static final long serialVersionUID = 5581407794407684823L;

	/**
	 * A long, so the amount has no fraction, unlike the double amounts in Account.
	 */
	private long powerNum;
	
	private String source;
	
	private long createTime;

	public long getPowerNum() {
		return powerNum;
	}

	public void setPowerNum(long powerNum) {
		this.powerNum = powerNum;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

}
