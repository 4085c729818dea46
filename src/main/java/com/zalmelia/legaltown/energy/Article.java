/*
 * Serializable holder for one coin amount, stored as a double.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:用户代币
 */

public class Article implements Serializable{

	private static final long serialVersionUID = 7559671235719589202L;

	private double coinNum;

	public double getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(double coinNum) {
		this.coinNum = coinNum;
	}

}
