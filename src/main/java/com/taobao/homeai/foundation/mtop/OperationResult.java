/*
 * Serializable request-layer model of an operation's outcome: an id, a boolean success flag and a
 * separate success string, each with a getter and setter.
 */
package com.taobao.homeai.foundation.mtop;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 一个操作结果的输出实体模型
 */

public class OperationResult implements Serializable, IMTOPDataObject{ 

	private static final long serialVersionUID = -7405719299395506387L;
	private long id;
	private boolean isSuccess;
	private String success;

	public long getId() {
		return id;
	}

	public void setId(final long id) {
		this.id = id;
	}

	/**
	 * The getter is named isIsSuccess; the boolean and the success string are set independently of
	 * each other.
	 */
	public boolean isIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(final boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(final String success) {
		this.success = success;
	}
}
