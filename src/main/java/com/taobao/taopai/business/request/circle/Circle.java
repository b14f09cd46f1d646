/*
 * Public string fields describing one group: id, name, description, logo URL, totalArticlNum.
 */
package com.taobao.taopai.business.request.circle;

public class Circle{
	public String groupDesc;
	public String groupId;
	public String groupLogoImgUrl;
	public String groupName;
	public String totalArticlNum;
}
