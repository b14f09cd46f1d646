/*
 * Pager adapter over item and view lists owned by ArEffectDialogFragment. It never inflates views;
 * it binds and returns the view at each position, with position 0 as the cancel page. A click on a
 * new page, or any click on page 0, records the selection, reports it through ArViewPagerCallback
 * and rebuilds all pages so only the selected one shows its marker.
 */
package com.taobao.taopai.business.module.areffect;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.phenix.animate.AnimatedImageDrawable;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.logging.Log;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

public class ArViewPagerAdapter extends PagerAdapter {
  private List<PasterItemBean> mPasterItemBeans;
  private List<View> mViewList;
  /**
   * -1 means no page is selected; setSelectPosition sets it ahead of any click.
   */
  private volatile int selectPosition = -1;
  private Context mContext;
  private ArViewPagerCallback arViewPagerCallback;

  public ArViewPagerAdapter(Context context, List<PasterItemBean> mPasterItemBeans, List<View> mViewList) {
    mContext = context;
    this.mPasterItemBeans = mPasterItemBeans;
    this.mViewList = mViewList;
  }

  public void setSelectPosition(int position)
  {
    selectPosition = position;
  }

  @Override
  public int getCount() {
    return mPasterItemBeans.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(final ViewGroup container, final int position) {
    View rootView = mViewList.get(position);
    ImageView selectedView  = rootView.findViewById(R.id.areffect_selected);
    TUrlImageView urlImageView = rootView.findViewById(R.id.image_cover);
    TextView textView = rootView.findViewById(R.id.areffect_title);
    urlImageView.setSkipAutoSize(true);
    ImageView imageView = rootView.findViewById(R.id.areffect_loadeffect_imageview);
    // The new tag keeps the text after the first dash of the old tag, plus the current position.
    // The first bind of page 3 gives "null-3", and later binds give "3-3".
    String tag = (String) urlImageView.getTag();
    if (tag == null) {
      urlImageView.setTag("null" + "-" + position);
    } else {
      urlImageView.setTag(
          tag.substring(tag.indexOf("-") + 1) + "-" + position);
    }
    // Pages above 0 pause animated covers once loaded, leaving the fragment's page-change toggle
    // to start the one in view.
    if (position > 0) {
      urlImageView.succListener(new IPhenixListener<SuccPhenixEvent>() {

        @Override
        public boolean onHappen(SuccPhenixEvent event) {

          if (event.getDrawable() instanceof AnimatedImageDrawable) {
            AnimatedImageDrawable ad = (AnimatedImageDrawable) event.getDrawable();
            ad.pause();
          }
          return false;
        }
      });
    }
     // Returning true consumes load failures on every page.
     urlImageView.failListener(new IPhenixListener<FailPhenixEvent>() {
      @Override
      public boolean onHappen(FailPhenixEvent event) {
        return true;
      }
    });

    urlImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.e("ArViewPagerAdapter","onClick: "+ position);
        // Clicking the already selected page again does nothing, except on page 0.
        if (selectPosition != position || position == 0) {
          selectPosition = position;
          arViewPagerCallback.ArEffectItemClick(mPasterItemBeans.get(position).zipUrl,position);
          // Because getItemPosition returns POSITION_NONE, this rebuilds every page and redraws
          // the selected marker.
          notifyDataSetChanged();
          RecordPageTracker.TRACKER.onARSelected(mPasterItemBeans.get(position).tid);
        }
      }
    });
    if (position == 0) {
      urlImageView.setImageResource(R.drawable.taopai_record_areffect_none);
      urlImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      textView.setText(R.string.taopai_ar_cancel);
      imageView.setVisibility(View.GONE);
    } else {
      urlImageView.setImageUrl(mPasterItemBeans.get(position).coverUrl);
      textView.setText(mPasterItemBeans.get(position).name);
      // Status 1 hides the load-effect image; other statuses leave its visibility as the layout or
      // an earlier bind set it.
      if (mPasterItemBeans.get(position).status==1){
        imageView.setVisibility(View.GONE);
      }
    }
    // Views are reused from mViewList, so a view that is already attached is not added again.
    if (rootView.getParent() == null)
      container.addView(rootView);
    if (selectPosition != position) {
      selectedView.setVisibility(View.GONE);
    } else {
      selectedView.setVisibility(View.VISIBLE);
    }
    return mViewList.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getItemPosition(Object object) {
    // Every page counts as changed on each refresh.
    return POSITION_NONE;
  }

  public interface ArViewPagerCallback{
    void ArEffectItemClick(String zipUrl,int position);
  }

  public void setArViewPagerCallback(ArViewPagerCallback arViewPagerCallback) {
    this.arViewPagerCallback = arViewPagerCallback;
  }
}
