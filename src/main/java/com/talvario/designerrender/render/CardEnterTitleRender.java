/*
 * Binds a titled card-navigation block into a view holder that has two entry slots. initializeUI
 * rejects a block with no components, makes the item span the full width of a staggered grid and
 * sets the block title. It then wraps matching components in their own RenderData objects. The
 * first match fills slot one and the second fills slot two, each with an icon, title, subtitle and
 * a click handler that runs the component's first event and records the click with its block and
 * component ids. With no match both slots are hidden, but the method still returns true.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.android.designerbusiness.entry.BlockEntry;
import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡片导航-有标题
 */
public class CardEnterTitleRender extends BaseRender {

	public CardEnterTitleRender(final Context context, CommonViewHolder mHolder, RenderData renderData) {
		super(context, mHolder, renderData);
	}

	@Override
	public boolean initializeUI() {
		// Returning false leaves every view untouched, because all binding happens after this
		// check.
		if (renderData == null || renderData.blockData == null || renderData.blockData.componentDTOS == null || renderData.blockData.componentDTOS.size() <= 0) {
			return false;
		}
		if (mHolder.getItemView() != null) {
			ViewGroup.LayoutParams layoutParams = mHolder.getItemView().getLayoutParams();
			// The item is made full-span only when the holder sits in a
			// StaggeredGridLayoutManager; other layout managers keep their params unchanged.
			if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
				((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
			}
		}
		BlockEntry.BlockJsonData jsonData = renderData.blockData.jsonData;
		if (jsonData != null) {
			// With null jsonData the title view is not written at all, so it keeps whatever text
			// it already had.
			mHolder.setText(R.id.tv_title, jsonData.title);
		}
		//布局支持2个
		final List<RenderData> componmentEntryList = new ArrayList<>();

		// Keeps list order and stops at two matches, because the layout has only two slots.
		// Entries with no type, a different type or no jsonData are skipped.
		for (int i = 0; i < renderData.blockData.componentDTOS.size(); i++) {
			if (componmentEntryList.size() >= 2) {
				break;
			}
			// A component matches only if its type equals the block's own type, so a null block
			// type matches nothing. Example: with a block of type A and components typed A, B, A,
			// A, slot one gets the first component, slot two gets the third, and the fourth is
			// never read.
			if (renderData.blockData.componentDTOS.get(i) != null && renderData.blockData.componentDTOS.get(i).type != null && renderData.blockData.componentDTOS.get(i).type.equals(renderData.blockData.type) && renderData.blockData.componentDTOS.get(i).jsonData != null) {
				RenderData data = new RenderData();
				data.pageName = renderData.pageName;
				data.viewType = renderData.blockData.componentDTOS.get(i).type;
				data.componmentData = renderData.blockData.componentDTOS.get(i);
				componmentEntryList.add(data);
			}
		}
		if (componmentEntryList.size() > 0) {
			//第一个渲染
			final RenderData entry = componmentEntryList.get(0);
			// jsonData is non-null here because the filter above admits only components that have
			// it.
			final ComponmentEntry.ComponmentJsonData componmentJsonData = entry.componmentData.jsonData;
			mHolder.setImageByUrl(context, R.id.img_tag_one, componmentJsonData.icon, ColorUtil.createRandomDrawable(true, true));
			mHolder.setText(R.id.tv_title_one, componmentJsonData.title);
			mHolder.setText(R.id.tv_subtitle_one, componmentJsonData.subTitle);
			mHolder.setVisibility(R.id.ll_one, View.VISIBLE);
			// Slot two is hidden first so that a block with one match shows a single slot; the
			// branch below shows it again when a second match exists.
			mHolder.setVisibility(R.id.ll_two, View.GONE);

			mHolder.setOnClickListener(R.id.ll_one, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the first event in the list is dispatched; with an empty or null list
					// the click is still recorded below.
					if (entry.componmentData.eventJsonData != null && entry.componmentData.eventJsonData.size() > 0) {
						ComponmentEntry.ComponmentEventData eventData = entry.componmentData.eventJsonData.get(0);
						Jumper.getInstance().jumpToEvent(eventData);
					}
					Map<String, String> params = new HashMap<>();
					params.put("blockID", entry.componmentData.blockId);
					params.put("componentID", entry.componmentData.id);
					// Both slots send the same event name, so only the ids in params tell the two
					// clicks apart.
					UTUtil.clickEventTrack(entry.pageName, "hsDesignerApp.xueyuan.courseCollection", params);
				}
			});

			if (componmentEntryList.size() > 1) {
				//第二个渲染
				final RenderData entryTwo = componmentEntryList.get(1);
				ComponmentEntry.ComponmentJsonData componmentJsonDataTwo = entryTwo.componmentData.jsonData;
				mHolder.setImageByUrl(context, R.id.img_tag_two, componmentJsonDataTwo.icon, ColorUtil.createRandomDrawable(true, true));
				mHolder.setText(R.id.tv_title_two, componmentJsonDataTwo.title);
				mHolder.setText(R.id.tv_subtitle_two, componmentJsonDataTwo.subTitle);
				mHolder.setVisibility(R.id.ll_two, View.VISIBLE);
				mHolder.setVisibility(R.id.ll_one, View.VISIBLE);
				mHolder.setOnClickListener(R.id.ll_two, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (entryTwo.componmentData.eventJsonData != null && entryTwo.componmentData.eventJsonData.size() > 0) {
							ComponmentEntry.ComponmentEventData eventData = entryTwo.componmentData.eventJsonData.get(0);
							Jumper.getInstance().jumpToEvent(eventData);
						}
						Map<String, String> params = new HashMap<>();
						params.put("blockID", entryTwo.componmentData.blockId);
						params.put("componentID", entryTwo.componmentData.id);
						UTUtil.clickEventTrack(entryTwo.pageName, "hsDesignerApp.xueyuan.courseCollection", params);
					}
				});
			}
		} else {
			// Only the title stays visible, and the method still returns true, so the caller
			// treats the block as bound.
			mHolder.setVisibility(R.id.ll_one, View.GONE);
			mHolder.setVisibility(R.id.ll_two, View.GONE);
		}
		return true;
	}

}
