/*
 * Serializable entry with a text id, an image, a source name, an introduction, a count, a status
 * code and a URL.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:推广任务
 */

public class Category implements Serializable{

	private static final long serialVersionUID = 258092847045414605L;

	/**
	 * The id is text, so compare ids with equals.
	 */
	private String cid;
	
	private String image;
	
	private String sourceName;
	
	private String introduce;
	
	/**
	 * Stays 0 when the incoming data leaves it out.
	 */
	private int sourceNum;
	
	/**
	 * An integer code that nothing here interprets; it defaults to 0.
	 */
	private int status;
	
	private String url;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public int getSourceNum() {
		return sourceNum;
	}

	public void setSourceNum(int sourceNum) {
		this.sourceNum = sourceNum;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
