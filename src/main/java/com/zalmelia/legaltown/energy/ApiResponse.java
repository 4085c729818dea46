/*
 * Generic response envelope: a numeric code, a message and a payload whose type is set by the
 * caller's declared T.
 */
package com.zalmelia.legaltown.energy;

import java.io.Serializable;

/**
 * @ 功  能:接口返回的统一结构
 */

public class ApiResponse<T> implements Serializable{

	private static final long serialVersionUID = 7653507098585928485L;

	private int code;
	
	private String message;
	
	/**
	 * T is erased at runtime, so the parser must get the full parameterized type to build the
	 * payload.
	 */
	private T data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
