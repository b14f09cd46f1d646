/*
 * Contract for the image edit screen, tying a view, a presenter bound to TMFlippedImageEditModel,
 * and a model marker together.
 */
package com.taobao.android.publisher.imageEdit;

import com.taobao.android.publisher.imageEdit.data.EditUgcPic;
import com.taobao.android.publisher.publish.base.BaseModel;
import com.taobao.android.publisher.publish.base.BasePresenter;
import com.taobao.android.publisher.publish.base.BaseView;

import java.util.ArrayList;

public interface IImageEditContract {

    /**
     * Operations the presenter calls on the screen.
     */
    interface IView extends BaseView {
        void updateViewPager();
        /**
         * The presenter in this package passes true.
         */
        void updateBackIcon(boolean animate);
        /**
         * Read both by the merge task and when returning results on back press.
         */
        ArrayList<EditUgcPic> getMergeResultData();
    }

    /**
     * The generic arguments set the types of the model and view the presenter works with.
     */
    abstract class Presenter extends BasePresenter<TMFlippedImageEditModel, IView> {
    }

    /**
     * Marker type with no operations of its own beyond BaseModel.
     */
    interface Model extends BaseModel {
    }
}
