/*
 * Serializable holder for one content string, null until set.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:公告
 */

public class BannerItem implements Serializable{

	private static final long serialVersionUID = 3501630693605827405L;

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
