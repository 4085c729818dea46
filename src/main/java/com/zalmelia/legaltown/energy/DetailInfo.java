/*
 * Holds two long people counts, totalPeopleNum and createPeopleNum, as a serializable bean with
 * plain accessors; a count that is never set reads as 0.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

public class DetailInfo implements Serializable{

	private static final long serialVersionUID = 3989831405671058911L;

	private long totalPeopleNum;
	
	private long createPeopleNum;

	public long getTotalPeopleNum() {
		return totalPeopleNum;
	}

	public void setTotalPeopleNum(long totalPeopleNum) {
		this.totalPeopleNum = totalPeopleNum;
	}

	public long getCreatePeopleNum() {
		return createPeopleNum;
	}

	public void setCreatePeopleNum(long createPeopleNum) {
		this.createPeopleNum = createPeopleNum;
	}
	
	

}
