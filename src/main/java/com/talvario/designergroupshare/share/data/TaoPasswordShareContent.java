/*
 * Extends the base share content with a business code, a cover image URL and a list of item ids,
 * from which the QQ and WeChat fragments request a Tao password through DesignerShareUtils.
 */
package com.talvario.designergroupshare.share.data;

import com.talvario.panel.share.DesignerShareContent;

import java.util.ArrayList;
import java.util.List;

public class TaoPasswordShareContent extends DesignerShareContent {

	public String bizCode;
	public String coverUrl;
	public List<Long> itemIds = new ArrayList<>();


	public TaoPasswordShareContent(String title, String text, String link, String imageUrl, String coverUrl, String bizCode, List<Long> itemIds) {
		super(title, text, link, imageUrl);
		this.bizCode = bizCode;
		this.coverUrl = coverUrl;
		// Copies the ids into this object's own list, so later changes to the caller's list don't
		// show here; a null argument leaves the list empty.
		if (itemIds != null) {
			this.itemIds.addAll(itemIds);
		}
	}

	public String getBizCode() {
		return bizCode;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public List<Long> getItemIds() {
		return itemIds;
	}
}
