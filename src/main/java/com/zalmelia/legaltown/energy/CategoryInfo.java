/*
 * Serializable pair of an image URL and a link URL.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:banner图
 */

public class CategoryInfo implements Serializable{

	private static final long serialVersionUID = 6565640547167649506L;

	private String imgUrl;
	
	/**
	 * Both URLs are stored as given, with no parsing or checks.
	 */
	private String linkUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
