/*
 * Prepares the login portal. init shows either a "log in again" view built from the previously
 * stored login or the social buttons, then loads a banner. A cached banner list is shown at once.
 * The network list is always written to the cache but is displayed only when nothing came from the
 * cache. setBannerData picks one random item per call.
 */
package com.talvario.valrinor.presenters;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.base.BasePresenter;
import com.talvario.cache.CacheManager;
import com.talvario.valrinor.HSHistoryLogin;
import com.talvario.valrinor.beans.HSResAppLoginBannerData;
import com.talvario.valrinor.beans.HSResAppLoginBannerItem;
import com.talvario.valrinor.beans.HSResAppLoginBannerResourceContent;
import com.talvario.valrinor.beans.HSResAppLoginBannerResponse;
import com.talvario.valrinor.requests.HSResAppLoginBannerRequest;
import com.talvario.valrinor.ui.HSLoginPortalUI;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.react.CommonMtopDataParseTransformer;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Random;

public class HSLoginPortalPresenter extends BasePresenter<HSLoginPortalUI> {

  public void init() {
    String historyLoginInfo = HSHistoryLogin.getHistoryLoginInfo();
    // Both the stored info and the stored login type must be present, or the social buttons are
    // shown instead.
    if (historyLoginInfo != null && HSHistoryLogin.getHistoryLoginType() != null) {
      JSONObject o = JSON.parseObject(historyLoginInfo);
      String avatar = o.getString("avatarUrl");
      // The names are joined with no separator, so "Ann" and "Lee" become "AnnLee". A missing
      // field gives null, which Java string concatenation turns into the text "null".
      String userName = o.getString("firstName")+o.getString("lastName");
      getUi().showHistoryLoginView(avatar, userName, HSHistoryLogin.getHistoryLoginType());
    } else {
      getUi().showSns();
    }
    // Runs in both branches, so the banner loads whichever view was chosen.
    resBgImageRequest();
  }

  public void resBgImageRequest() {
    // An unchecked cast of whatever was stored under this key. onSuccess writes the designs list
    // under the same key.
    final List<HSResAppLoginBannerItem> designs =
        (List<HSResAppLoginBannerItem>) CacheManager.getDBCache().getCache("APP_LOGIN_BANNER_CACHE_1");
    if (designs != null && !designs.isEmpty()) {
      setBannerData(designs);
    }
    try {
      TalvarioMtopRxfit.requestCallSingle(new HSResAppLoginBannerRequest())
          .compose(new CommonMtopDataParseTransformer<HSResAppLoginBannerResponse>(HSResAppLoginBannerResponse.class))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SingleObserver<HSResAppLoginBannerResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(HSResAppLoginBannerResponse bean) {
              if (bean != null && bean.getData() != null && !bean.getData().isEmpty()) {
                // Only the first data entry is read; any further entries are not used.
                HSResAppLoginBannerData banner = bean.getData().get(0);
                HSResAppLoginBannerResourceContent content = banner.getResourceContent();
                if (content != null && content.getDesigns() != null && !content.getDesigns().isEmpty()) {
                  // only show the fresh banner when nothing was shown from the cache
                  if (designs == null || designs.isEmpty()) {
                    setBannerData(content.getDesigns());
                  }
                  // The fresh list replaces the cache even when the cached banner stayed on
                  // screen, so the next visit shows it.
                  CacheManager.getDBCache().setCache("APP_LOGIN_BANNER_CACHE_1", content.getDesigns());
                }
              }
            }

            @Override
            public void onError(Throwable e) {
              // Errors are dropped; the cached banner, or none, stays.
              e.getMessage();
            }
          });
    } catch (Exception e) {}
  }

  public final void setBannerData(List<HSResAppLoginBannerItem> bannerData){
    if (bannerData == null || bannerData.isEmpty()) {
      return;
    }
    try {
      Random r = new Random();
      // nextInt(size) returns 0 to size-1, so with 3 items each index has equal odds. The empty
      // check above keeps nextInt from getting 0.
      int index = r.nextInt(bannerData.size());
      HSResAppLoginBannerItem item = bannerData.get(index);
      // The UI may have been detached by the time a network callback arrives.
      if (getUi() != null && item != null) {
        getUi().setBannerData(item);
      }
    }catch (Exception e){
    }

  }
}
