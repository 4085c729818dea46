/*
 * Serializable holder for one integer start status, which defaults to 0.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:开启状态
 */

public class Record implements Serializable{

	private static final long serialVersionUID = 3854352684560854801L;

	private int startStatus;

	public int getStartStatus() {
		return startStatus;
	}

	public void setStartStatus(int startStatus) {
		this.startStatus = startStatus;
	}

	@Override
	public String toString() {
		// Produces text such as Record{startStatus=1}.
		return "Record{startStatus=" + startStatus + "}";
	}

}
