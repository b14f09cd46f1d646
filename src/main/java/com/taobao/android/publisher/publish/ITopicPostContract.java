/*
 * Groups the presenter, view and model contracts for the post screen. The presenter base is
 * parameterized with TMFlippedPostModel and IView. The view receives draft restores, tag and
 * edit-content updates, picture list changes and drag starts. Each model step takes a Consumer of
 * an Emitter and returns an Observable: the draft check, restore, save, tag history update and
 * post-success handling.
 */
package com.taobao.android.publisher.publish;

import android.view.View;

import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.android.publisher.base.data.UgcPic;
import com.taobao.android.publisher.publish.base.BaseModel;
import com.taobao.android.publisher.publish.base.BasePresenter;
import com.taobao.android.publisher.publish.base.BaseView;
import com.taobao.android.publisher.publish.data.PostUgcPic;
import com.taobao.android.publisher.publish.model.SelectItem;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface ITopicPostContract extends Serializable {
    /**
     * onViewClick has package access, so concrete presenters that implement it must live in this
     * package.
     */
    @SuppressWarnings("all")
    abstract class AbstractPresenter extends BasePresenter<TMFlippedPostModel, IView> {

        abstract void onViewClick(int viewId);

    }

    @SuppressWarnings("all")
    interface IView extends BaseView {

        void openSelectWinow(int index);

        void goToPreviewPage(ArrayList<UgcPic> data, int mPosition);

        /**
         * 恢复草稿的图片内容
         *
         * @param photos
         * @param draftJson
         */
        void onDraftRestore(List<PostUgcPic> photos, String draftJson);

        void onOpenMarkSelectDialog(String data);

        void setExitReason(String reason);

        /**
         * Update edit content
         * @param tagCodes
         */
        void updateEditContent(String tagCodes);

        /**
         * Update Select Item
         * @param item
         */
        void updatePersonalData(SelectItem item, SelectItem subItem);

        SelectItem getSelectedItem(int position);

        String getInputTextContent();

        void updateTopicLayoutUI();

        void updateTag(List<TagModel> mStoreMarkResponse);

        void updateRecyclerView(List<PostUgcPic> selectedList);

        void onStartDrag(View v);
    }

    /**
     * In every method the Emitter handed to the Consumer and the returned Observable share one
     * element type T, chosen by the caller.
     */
    @SuppressWarnings("all")
    interface Model extends BaseModel, Serializable {
        /**
         * 提取草稿生成展示所需的数据
         */
        <T> Observable<T> restoreDraftAndUpdateUI(Consumer<Emitter<T>> consumer);

        /**
         * 发布成功后的回调处理
         */
        <T> Observable<T> onPublishSuccess(Consumer<Emitter<T>> consumer);

        /**
         * update tag in public data
         */
        <T> Observable<T> putMarkInHistory(Consumer<Emitter<T>> consumer);


        /**
         * 检查是否有草稿数据并恢复（若有）
         */
        <T> Observable<T> checkHasDraft(Consumer<Emitter<T>> consumer);

        <T> Observable<T> doSaveDraft(Consumer<Emitter<T>> consumer);

    }
}
