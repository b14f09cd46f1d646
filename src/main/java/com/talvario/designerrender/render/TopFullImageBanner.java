/*
 * Renders a full-width image banner. It keeps only the block's components whose type matches the
 * block's type and that carry jsonData, and serves them as pages through an inline PagerAdapter on
 * a TalvarioBanner. Each page inflates its own layout, loads the component's cover URL, and, when
 * tapped, dispatches the component's first event through Jumper. The filtered list is shared by
 * the adapter and the click handlers, and the page indicator is enabled only when there is more
 * than one page.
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
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class TopFullImageBanner extends BaseRender {


    public TopFullImageBanner(Context context, CommonViewHolder commonViewHolder, RenderData renderData) {
        super(context, commonViewHolder, renderData);
    }

    @Override
    public boolean initializeUI() {
        if (this.renderData == null || this.renderData.blockData == null || this.renderData.blockData.componentDTOS == null || this.renderData.blockData.componentDTOS.size() <= 0) {
            return false;
        }
        if (mHolder.getItemView() != null && mHolder.getItemView().getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) mHolder.getItemView().getLayoutParams()).setFullSpan(true);
        }

        List<ComponmentEntry> componmentEntryList = new ArrayList<>();
        for (int i = 0; i < this.renderData.blockData.componentDTOS.size(); i++) {
            // Skips null components, components without a type or of another type, and components
            // without jsonData. So jsonData is non-null in instantiateItem.
            if (this.renderData.blockData.componentDTOS.get(i) == null || this.renderData.blockData.componentDTOS.get(i).type == null || !this.renderData.blockData.componentDTOS.get(i).type.equals(this.renderData.blockData.type) || this.renderData.blockData.componentDTOS.get(i).jsonData == null) {
                continue;
            }
            componmentEntryList.add(this.renderData.blockData.componentDTOS.get(i));
        }
        TalvarioBanner bannerView = (TalvarioBanner) mHolder.getView(R.id.shejijiabanner);
        // With one matching component the indicator is off; with two or more it is on.
        bannerView.setIndicatorEnable(componmentEntryList.size() > 1 ? true : false);
        bannerView.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the filtered list's size, so no matching components means zero
                // pages while initializeUI still returns true.
                return componmentEntryList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the inflated view itself (see instantiateItem), so a
                // plain identity check is enough.
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same view that instantiateItem added and returned for this position.
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ComponmentEntry.ComponmentJsonData jsonData = componmentEntryList.get(position).jsonData;
                // Inflating with a null parent skips the layout root's params at inflate time; the
                // view is attached to the container further down.
                View view = LayoutInflater.from(context).inflate(R.layout.item_top_fullimage_banner, null);
                TUrlImageView bannerImage = (TUrlImageView) view.findViewById(R.id.iv_banner_cover);
                bannerImage.setPlaceHoldForeground(ColorUtil.createRandomDrawable(false,false));
                bannerImage.setImageUrl(jsonData.cover);
                bannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first event is used; with no event list, or an empty one, the
                        // tap does nothing.
                        if (componmentEntryList.get(position).eventJsonData != null && componmentEntryList.get(position).eventJsonData.size() > 0) {
                            ComponmentEntry.ComponmentEventData data = componmentEntryList.get(position).eventJsonData.get(0);
                            Jumper.getInstance().jumpToEvent(data);
                        }
                    }
                });
                // The null check guards the addView call even though the parameter is annotated
                // non-null.
                if (container != null) {
                    container.addView(view);
                }
                // The view is returned as the page key that isViewFromObject and destroyItem rely
                // on.
                return view;
            }
        });
        return true;
    }
}
