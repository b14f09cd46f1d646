/*
 * Holds the parameters of a paged notification search request. Fixed request settings (API name,
 * version, and two flags that default to false) sit in private fields, while the query fields are
 * public and also have getters and setters. By default it asks for page 1 with 20 records and a
 * readStatus of 1.
 */
package com.taobao.net;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MTopNotificationMessage implements IMTOPDataObject {
	/**
	 * Read through getAPI_NAME; the setter lets a caller point the same object at a different API
	 * name, just as setVERSION does for the version.
	 */
	private String API_NAME = "mtop.valrinor.notification.search";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;

	/**
	 * The query values are boxed Long values, so each can also be set to null through its setter.
	 */
	public Long readStatus = 1L;

	/**
	 * topicNames, tags and system start as null until a caller sets them.
	 */
	public String topicNames;

	public String tags;

	public String system;

	// 页码
	public Long offset = 1L;

	// 每页记录数
	public Long limit = 20L;

	public String getAPI_NAME() {
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		this.API_NAME = API_NAME;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		this.NEED_SESSION = NEED_SESSION;
	}

    public Long getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Long readStatus) {
        this.readStatus = readStatus;
    }

    public String getTopicNames() {
        return topicNames;
    }

    public void setTopicNames(String topicNames) {
        this.topicNames = topicNames;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public Long getOffset() {
        return offset;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }

    public Long getLimit() {
        return limit;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        // Lists every field, private settings included, in declaration order in one string.
        return "MTopNotificationMessage{" +
                "API_NAME='" + API_NAME + '\'' +
                ", VERSION='" + VERSION + '\'' +
                ", NEED_ECODE=" + NEED_ECODE +
                ", NEED_SESSION=" + NEED_SESSION +
                ", readStatus=" + readStatus +
                ", topicNames='" + topicNames + '\'' +
                ", tags='" + tags + '\'' +
                ", system='" + system + '\'' +
                ", offset=" + offset +
                ", limit=" + limit +
                '}';
    }
}
