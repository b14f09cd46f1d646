/*
 * Request object for the feedback API. Private uppercase fields hold the API name, version and the
 * ecode and session flags, with getters and setters so a caller can change them. The public fields
 * carry the feedback itself, from content and title to image addresses and business identifiers.
 * toString renders every field on one line.
 */
package com.taobao.homeai.foundation.feedback;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopFeedBackRequest implements IMTOPDataObject {

	private String API_NAME = "com.taobao.client.user.feedback2";
	private String VERSION = "1.0";
	/**
	 * By default the request asks for ecode but not for a session; change either through its
	 * setter.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = false;
	
	public String apptype;
	public String appInfo;
	public String content;
	
	public String title;
	public String semanticCategory;
	public String extra;
	public String originRecordId;//上一条反馈的id，用来串联多次反馈的内容
	public String commentTimeSecond;//清除联系方式过期时间，单位为秒
	public String alipayUserId;//联系人2088用户号
	public List<String> imageAddrs;//意见反馈提交的图片地址列表，用于生成截图放在意见反馈上
	public List<String> bizIdentifiers;//业务标识列表
	public String outterUserNick;//闲鱼的反馈，传送闲鱼的用户昵称
	
	
	
	public String getAPI_NAME() {
		return API_NAME;
	}

	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}

	@Override
	public String toString() {
		// Lists print through List.toString inside the quotes, so two images render as
		// imageAddrs='[a, b]'; semanticCategory alone is left unquoted.
		return "MtopFeedBackRequest{" +
				"API_NAME='" + API_NAME + '\'' +
				", VERSION='" + VERSION + '\'' +
				", NEED_ECODE=" + NEED_ECODE +
				", NEED_SESSION=" + NEED_SESSION +
				", apptype='" + apptype + '\'' +
				", appInfo='" + appInfo + '\'' +
				", content='" + content + '\'' +
				", title='" + title + '\'' +
				", semanticCategory=" + semanticCategory +
				", extra='" + extra + '\'' +
				", originRecordId='" + originRecordId + '\'' +
				", commentTimeSecond='" + commentTimeSecond + '\'' +
				", alipayUserId='" + alipayUserId + '\'' +
				", imageAddrs='" + imageAddrs + '\'' +
				", bizIdentifiers='" + bizIdentifiers + '\'' +
				", outterUserNick='" + outterUserNick + '\'' +
				'}';
	}

}
