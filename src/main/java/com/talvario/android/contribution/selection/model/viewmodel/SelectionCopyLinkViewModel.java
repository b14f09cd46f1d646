/*
 * Turns pasted text into a SelectionGoods and publishes it through the goods and linkText
 * LiveData. resolveGoods tries three routes in order: an item id read straight from the url, a
 * guide link rewritten by transformLink, and a share password judged and then decrypted. It then
 * fetches the goods by id through SelectionGoodsDataSource. loadGoods delivers on the main thread
 * and shows a toast on failure, while submitLink posts both the text and the goods.
 */
package com.talvario.android.contribution.selection.model.viewmodel;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.contribution.selection.model.data.SelectionGoodsDataSource;
import com.talvario.android.contribution.selection.model.request.DecryptTaoPasswordRequest;
import com.talvario.android.contribution.selection.model.request.JudgeTaoPasswordRequest;
import com.talvario.android.contribution.selection.model.request.SelectionLinkTransRequest;
import com.talvario.appinfo.AppGlobals;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.interf.IMtopResponse;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.regex.Pattern;

public class SelectionCopyLinkViewModel extends ViewModel {

    private final MutableLiveData<String> linkText = new MutableLiveData<>();
    private final MutableLiveData<SelectionGoods> goods = new MutableLiveData<>();

    private Single<String> decryptTaoPassword(String passwordContent) {

        // singleOrError fails the Single if the response stream is empty or has more than one
        // item.
        return TalvarioMtopRxfit.requestResponses(new DecryptTaoPasswordRequest(passwordContent)).singleOrError().map(new Function<IMtopResponse, String>() {
            @Override
            public String apply(IMtopResponse response) throws Exception {
                return response.getData().getString("url");
            }
        });
    }

    /**
     * Tries the id query parameter, then itemId, then the digits of a last path segment ending in
     * .htm. A url with ?id=678&itemId=9 gives 678. Opaque uris, any exception and no match all
     * give null, never an empty string.
     */
    private String extractItemId(String itemUrl) {
        try {
            Uri uri = Uri.parse(itemUrl);
            if (uri.isHierarchical()) {
                String itemId = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(itemId)) {
                    return itemId;
                }
                itemId = uri.getQueryParameter("itemId");
                if (!TextUtils.isEmpty(itemId)) {
                    return itemId;
                }
                String lastSegment = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(lastSegment) && lastSegment.endsWith(".htm")) {
                    // Drops every non-digit, so item-12345.htm gives 12345. A segment with no
                    // digits gives an empty string and falls through to null.
                    itemId = Pattern.compile("[^0-9]").matcher(lastSegment).replaceAll("");
                    if (!TextUtils.isEmpty(itemId)) {
                        return itemId;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The route is chosen once, when the Single is built. A url with a readable id needs no
     * lookups before the fetch.
     */
    private Single<SelectionGoods> resolveGoods(String link) {

        String itemId = extractItemId(link);
        if (itemId != null && !TextUtils.isEmpty(itemId)) {
            return Single.just(itemId).flatMap(new Function<String, SingleSource<SelectionGoods>>() {
                @Override
                public SingleSource<SelectionGoods> apply(String itemId) throws Exception {
                    return SelectionGoodsDataSource.fetchGoodsByItemId(itemId);
                }
            });
        } else if (isGuideLink(link)) {
            // If the rewritten url has no id, extractItemId returns null and RxJava's map turns
            // that into an error, so no fetch happens.
            return transformLink(link).map(new Function<String, String>() {
                @Override
                public String apply(String url) throws Exception {
                    return extractItemId(url);
                }
            }).flatMap(new Function<String, SingleSource<SelectionGoods>>() {
                @Override
                public SingleSource<SelectionGoods> apply(String itemId) throws Exception {
                    return SelectionGoodsDataSource.fetchGoodsByItemId(itemId);
                }
            });
        } else {
            return resolveTaoPassword(link).map(new Function<String, String>() {
                @Override
                public String apply(String url) throws Exception {
                    return extractItemId(url);
                }
            }).flatMap(new Function<String, SingleSource<SelectionGoods>>() {
                @Override
                public SingleSource<SelectionGoods> apply(String itemId) throws Exception {
                    return SelectionGoodsDataSource.fetchGoodsByItemId(itemId);
                }
            });
        }
    }

    private boolean isGuideLink(String link) {
        // This is a plain substring test, so the host may sit anywhere inside a longer pasted
        // message.
        return link.contains("guide.taobao.com");
    }

    private Single<Boolean> judgeTaoPassword(String passwordContent) {
        return TalvarioMtopRxfit.requestResponses(new JudgeTaoPasswordRequest(passwordContent)).singleOrError().map(new Function<IMtopResponse, Boolean>() {
            @Override
            public Boolean apply(IMtopResponse response) {
                return response.getData().getBoolean("result");
            }
        })
                .onErrorReturnItem(false);
    }

    private Single<String> transformLink(String link) {
        return TalvarioMtopRxfit.requestResponses(new SelectionLinkTransRequest(link)).singleOrError().map(new Function<IMtopResponse, String>() {
            @Override
            public String apply(IMtopResponse response) {
                return response.getData().getString("data");
            }
        });
    }

    private Single<String> resolveTaoPassword(final String link) {
        // Only text judged a password is decrypted. The decrypted url passes through if it already
        // holds an id, is rewritten if it is a guide link, and otherwise ends in
        // IllegalStateException. resolveGoods extracts the id again from whatever url comes out.
        return judgeTaoPassword(link).flatMap(new Function<Boolean, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(Boolean included) throws Exception {
                if (included) {
                    return decryptTaoPassword(link);
                }
                return Single.error(new IllegalStateException());
            }
        }).flatMap(new Function<String, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(String itemUrl) throws Exception {
                if (extractItemId(itemUrl) != null) {
                    return Single.just(itemUrl);
                } else if (isGuideLink(itemUrl)) {
                    return transformLink(itemUrl);
                }
                return Single.error(new IllegalStateException());
            }
        });
    }

    public LiveData<String> getLinkText() {
        return linkText;
    }

    public LiveData<SelectionGoods> getGoods() {
        return goods;
    }

    public void loadGoods(CharSequence link) {
        if (TextUtils.isEmpty(link)) return;

        // observeOn moves delivery to the main thread, which is why setValue can be used. No
        // disposable is kept, so results of overlapping calls can arrive in any order.
        resolveGoods(link.toString()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SelectionGoods>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SelectionGoods selectionGoods) {
                        goods.setValue(selectionGoods);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Clearing goods to null makes observers drop the previous item after a
                        // failed lookup.
                        goods.setValue(null);
                        Toast.makeText(AppGlobals.getApplication(), "未检测到有效商品", Toast.LENGTH_LONG).show();
                    }
                });


    }

    public void submitLink(CharSequence link) {
        if (TextUtils.isEmpty(link)) return;

        String text = link.toString();
        // There is no observeOn, so callbacks run on whatever thread the chain ends on, hence
        // postValue. linkText changes only on success. A failure clears goods but keeps the
        // earlier linkText.
        resolveGoods(text).subscribe(new SingleObserver<SelectionGoods>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SelectionGoods selectionGoods) {
                linkText.postValue(text);
                goods.postValue(selectionGoods);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                goods.postValue(null);
            }
        });
    }
}
