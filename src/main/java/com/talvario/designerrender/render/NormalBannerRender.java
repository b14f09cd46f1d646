/*
 * Fills a banner pager from a block's components. initializeUI rejects a block with no components,
 * makes the item full-span in a staggered grid and wraps each component that has jsonData in its
 * own RenderData. It hands that list to a PagerAdapter set on the banner view. The adapter
 * inflates pages on demand, each showing a cover image over a random placeholder, and a tap on a
 * page runs the component's first event and records the click. The page indicator is on only when
 * there is more than one page.
 */
package com.talvario.designerrender.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.commonview.TalvarioBanner;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormalBannerRender extends BaseRender {

	public NormalBannerRender(final Context context, CommonViewHolder mHolder, RenderData renderData) {
		super(context, mHolder, renderData);
	}

	@Override
	public boolean initializeUI() {
		if (renderData == null || renderData.blockData == null || renderData.blockData.componentDTOS == null || renderData.blockData.componentDTOS.size() <= 0) {
			return false;
		}

		if (mHolder.getItemView() != null) {
			ViewGroup.LayoutParams layoutParams = mHolder.getItemView().getLayoutParams();
			if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
				((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
			}
		}

		// Unlike the card renders, this list keeps every usable component whatever its type, with
		// no upper limit.
		final List<RenderData> componmentEntryList = new ArrayList<>();
		// Null entries and entries without jsonData are skipped; the type is not checked.
		for (int i = 0; i < renderData.blockData.componentDTOS.size(); i++) {
			//这个地方不能用布局类型判断
			if (renderData.blockData.componentDTOS.get(i) != null && renderData.blockData.componentDTOS.get(i).jsonData != null) {
				RenderData data = new RenderData();
				data.pageName = renderData.pageName;
				data.viewType = renderData.blockData.componentDTOS.get(i).type;
				data.componmentData = renderData.blockData.componentDTOS.get(i);
				componmentEntryList.add(data);
			}
		}


		TalvarioBanner talvarioBanner = (TalvarioBanner) mHolder.getView(R.id.shejijiabanner);
		// With one page, or with none when no component has jsonData, the indicator is turned off.
		talvarioBanner.setIndicatorEnable(componmentEntryList.size() > 1);
		talvarioBanner.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// The list is filled before the adapter is created and is not changed afterwards,
				// so the count stays fixed for this adapter.
				return componmentEntryList.size();
			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				// instantiateItem returns the page View itself as the key object, so an identity
				// comparison is enough to match them.
				return view == object;
			}

			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
				// The page is removed from the same container that instantiateItem added it to.
				container.removeView((View) object);
			}

			@NonNull
			@Override
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				final RenderData renderDataComponment = componmentEntryList.get(position);
				if (renderDataComponment == null) {
					return null;
				}
				ComponmentEntry.ComponmentJsonData componmentJsonData = renderDataComponment.componmentData.jsonData;

				// 创建一个View
				View view = LayoutInflater.from(context).inflate(R.layout.item_normal_banner, null);
				TUrlImageView imageView = (TUrlImageView) view.findViewById(R.id.iv_banner_cover);
				// The random drawable is set as the placeholder foreground before the image URL
				// starts loading.
				imageView.setPlaceHoldForeground(ColorUtil.createRandomDrawable(true, true));
				imageView.setImageUrl(componmentJsonData.cover);
				// 添加点击监听：
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (renderDataComponment.componmentData.eventJsonData != null && renderDataComponment.componmentData.eventJsonData.size() > 0) {
							ComponmentEntry.ComponmentEventData ComponmentEventData = renderDataComponment.componmentData.eventJsonData.get(0);
							Jumper.getInstance().jumpToEvent(ComponmentEventData);
						}
						Map<String, String> params = new HashMap<>();
						// The click record carries the component's block id and own id under the
						// banner event name.
						params.put("blockId", renderDataComponment.componmentData.blockId);
						params.put("componentID", renderDataComponment.componmentData.id);
						UTUtil.clickEventTrack(renderDataComponment.pageName, "hsDesignerApp.xueyuan.xybanner", params);
					}
				});
				if (container != null) {
					container.addView(view);
				}
				return view;
			}
		});
		return true;
	}
}
