/*
 * Serializable update-check result: a flag, a version string, descriptive content and a URL.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:版本信息
 */

public class Profile implements Serializable{

	private static final long serialVersionUID = 8073436077787560320L;

	private boolean update;
	
	private String version;
	
	private String content;
	
	private String url;

	/**
	 * Follows the is-prefix convention for boolean getters, so bean tools see a property named
	 * update.
	 */
	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
