/*
 * Serializable holder for one file path string, null until set.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:上传结果
 */

public class Upload implements Serializable{

	private static final long serialVersionUID = 7007145164057095462L;

	private String filePath;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

}
