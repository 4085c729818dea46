/*
 * Serializable record of one coin movement: its source, a remark, a creation time and an amount.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:代币流转记录
 */

public class Account implements Serializable{

	/**
	 * Fixed so serialized instances stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 3213672806955107832L;

	private String source;
	
	private String remark;
	
	private long createTime;
	
	/**
	 * A double, so fractional amounts are kept.
	 */
	private double coinNum;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public double getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(double coinNum) {
		this.coinNum = coinNum;
	}

}
