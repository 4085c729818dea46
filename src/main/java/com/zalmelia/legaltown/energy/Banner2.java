/*
 * Serializable entry with an image URL, a name, a remark, a pop-up description and a link URL, all
 * plain strings.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:服务及专享任务
 */

public class Banner2 implements Serializable{

	private static final long serialVersionUID = 7083885102923041804L;

	private String imgUrl;
	
	private String name;
	
	private String remark;
	
	/**
	 * Stored apart from remark; each field is kept as given and stays null until set.
	 */
	private String popDesc;
	
	private String linkUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPopDesc() {
		return popDesc;
	}

	public void setPopDesc(String popDesc) {
		this.popDesc = popDesc;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
