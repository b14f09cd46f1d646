/*
 * Builds and drives the popup for editing a document's title, description, public switch and
 * hashtags, taking its data and actions from a weakly held IDocumentMetaEditHandler. createView
 * inflates the binding, wires the buttons and fills the fields through updateUI; setViewHandler
 * refills them when the handler arrives later. Save first checks the title and the 2000-character
 * description limit, then asks the hashtag presenter for ids, and setHashTagIds packages the form
 * with those ids for the handler. Duplicate and save show a waiting overlay, and each handler
 * action receives a failure callback that hides it again.
 */
package com.valrinor.talvario.document.views.edit;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.evrinex.valrinor.util.CompareUtils;
import com.valrinor.common.data.GrowingIOAPI;
import com.valrinor.nativedata.HashTagData;
import com.valrinor.sdk.input.KeyboardUtil;
import com.valrinor.talvario.designing.hashtag.HashTagSocialItem;
import com.valrinor.talvario.designing.save.SaveHashTagView;
import com.valrinor.talvario.document.views.HSDocumentDisplayItem;
import com.valrinor.talvario.helpers.common.RemindCharacterTextWatcher;
import com.valrinor.talvario.helpers.simple.SimpleAPI;
import com.valrinor.talvario.helpers.views.HSFragmentPopupStyle;
import com.talvario.android.designer.R;
import com.talvario.android.designer.databinding.DocumentMetaDataEditBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * view class for meta data edit
 */

public class DocumentMetaEditView extends SaveHashTagView {

    /**
     * Null until createView runs; updateUI, hideBottomBar, setHashTagIds and hideLoading
     * dereference it, so they must only run after the view is built.
     */
    public DocumentMetaDataEditBinding mViewHolder = null;
    /**
     * Held weakly so this view does not keep the handler alive; the button listeners re-read it on
     * each click and do nothing once it is gone.
     */
    public WeakReference<IDocumentMetaEditHandler> mHandler = new WeakReference<IDocumentMetaEditHandler>(null);
    /**
     * Makes the remaining-character count get seeded from the original description only on the
     * first touch of the field.
     */
    public boolean mIsFirstTouch = true;
    public HashTagData[] mHashTagDatas;
    /**
     * Tag ids the document had when loaded, set through setExitHashTagIds and compared against the
     * ids chosen at save time to decide needHash.
     */
    public List<Integer> mTagIds = new ArrayList<>();
    public ArrayList<HashTagSocialItem> mHashTagsList = new ArrayList<>();

    public View createView(Context context, ViewGroup container, boolean hasDialogStyle) {

        mViewHolder = DocumentMetaDataEditBinding.inflate(LayoutInflater.from(context));
        View aview = mViewHolder.getRoot();
        TextView hsActionbarTitle = (TextView) aview.findViewById(R.id.actionbar_title);
        hsActionbarTitle.setText(com.taobao.hsresource.R.string.design_detail_edit_information);
        hsActionbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, hsActionbarTitle.getResources().getDimension(R.dimen.title_text_size_edit_info));
        mViewHolder.hsTopbarContainer.actionbarOperationLeft.setText("");
        Drawable closeDrawable = HSFragmentPopupStyle.getCloseResourceDrawable(context);
        mViewHolder.hsTopbarContainer.actionbarOperationLeft.setCompoundDrawablesWithIntrinsicBounds(closeDrawable, null, null, null);
        initPresenter();
        initView(aview, (Activity) context);
        initListener();
        initAdapter();
        // If no handler has been set yet, updateUI returns at once and setViewHandler repeats it
        // when the handler is supplied.
        updateUI();
        // initializeCancel replaces the close drawable set above with ic_close, so ic_close is
        // what finally shows.
        initializeCancel(mViewHolder.hsTopbarContainer.actionbarOperationLeft);
        initializeSave(mViewHolder.hsTopbarContainer.actionbarOperationRight);
        initializeRedesign(mViewHolder.documentRedesign);
        initializeDuplicate(mViewHolder.documentDuplicate);
        initializeDelete(mViewHolder.documentDelete);

        // Dialog style swaps in rounded-corner backgrounds for the root and the top bar.
        if (hasDialogStyle) {
            aview.setBackgroundResource(R.drawable.shape_corner_white);
            View top = aview.findViewById(R.id.hs_topbar_container);
            top.setBackgroundResource(R.drawable.shape_corner_top_actionbar);
        }

        return aview;
    }

    public void setViewHandler(IDocumentMetaEditHandler aHandler) {
        mHandler = new WeakReference<IDocumentMetaEditHandler>(aHandler);
        // Refill only when the view exists; otherwise createView calls updateUI itself.
        if (mViewHolder != null) {
            updateUI();
        }
    }

    private void updateUI() {
        IDocumentMetaEditHandler handler = mHandler.get();
        if (handler == null) {
            return;
        }
        final HSDocumentDisplayItem docData = handler.getDocumentData();
        if (docData == null) {
            return;
        }

        // mHashTags data
        mHashTagDatas = handler.getHashTags();
        mSaveHashTagPresenter.showExitHashTags(mHashTagDatas);
        // fill the hashTag list
        roomTypePosition = String.valueOf(docData.getRoomType());
        mSaveHashTagPresenter.handleGetHashTagsToCache(Integer.parseInt(roomTypePosition));

        // fill the content
        if (docData.getCachedImageView() != null) {
            mViewHolder.documentImageView.setImageDrawable(docData.getCachedImageView().getDrawable());
        } else {
            mViewHolder.documentImageView.setImageUrl(docData.getImageUrl());
        }
        mViewHolder.documentImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Do not adjust height if width is not changes
                int width = right - left;
                // The listener fires on every layout pass; it waits until the width actually
                // changes, e.g. from 0 to 1080 px on the first layout.
                if (width == (oldRight - oldLeft)) return;

                // getFraction scales the fraction resource by the width as base, so a ratio of 75%
                // with width 1080 gives a height of 810.
                float targetHeight = v.getResources().getFraction(R.fraction.document_height_width_ratio, width, 1);
                // Layout params are changed in a posted runnable rather than inside the running
                // layout pass.
                v.post(() -> {
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    params.height = Math.round(targetHeight);
                    v.setLayoutParams(params);
                });
                // Removed after the first width change so the height is set only once.
                v.removeOnLayoutChangeListener(this);
            }
        });
        mViewHolder.documentNameValue.setText(docData.getTitle());
        mViewHolder.documentEditDescription.setText(docData.getDescription());
        // The switch shows "public", so it is checked when the status is not 0.
        mViewHolder.documentPublicStateSwitch.setChecked(!docData.isPrivate());

        //show the Growing_IO
        final int contentLength = docData.getDescription().length();
        mViewHolder.documentEditDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                GrowingIOAPI.customEvent("eEditDesignDescription");
                showRemainCharacters(contentLength);
                // Returning false lets the field still receive and handle the touch normally.
                return false;
            }
        });

        //add the remaining character text
        RemindCharacterTextWatcher etInput = new RemindCharacterTextWatcher(mViewHolder.documentEditDescription, mViewHolder.tvRemainCharacter, 2000);
        mViewHolder.documentEditDescription.addTextChangedListener(etInput);

        if (handler.needHidePublic()) {
            mViewHolder.rlPublic.setVisibility(View.GONE);
        } else {
            mViewHolder.rlPublic.setVisibility(View.VISIBLE);
        }

    }

    private void showRemainCharacters(int contentLength) {
        if (mIsFirstTouch) {
            // Example: a 150-character description shows 1850.
            mViewHolder.tvRemainCharacter.setText(String.valueOf(2000 - contentLength));
            mIsFirstTouch = false;
        }
    }

    /**
     * when fails in action , remove the waiting progress to show the menu again
     */
    private Runnable createFailureOperation() {
        // Used as the failure callback for handler actions; it only hides the waiting overlay so
        // the menu is usable again.
        return () -> mViewHolder.documentActionWaiting.setVisibility(View.GONE);
    }

    private void initializeSave(View saveBtn) {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDocumentMetaEditHandler handler = mHandler.get();
                if (handler == null) {
                    return;
                }
                // An empty title stops the save with a hud message.
                if (mViewHolder.documentNameValue.getText().toString().isEmpty()) {
                    SimpleAPI.showHud(v.getContext(), R.string.save_design_error_no_title);
                    return;
                }

                int descriptionLength = mViewHolder.documentEditDescription.getText().toString().length();
                // Exactly 2000 characters is allowed; 2001 is rejected.
                if ( descriptionLength > 2000) {
                    SimpleAPI.showHud(v.getContext(), R.string.exceed_character_limit);
                    return;
                }

                // Metadata is not sent here; setHashTagIds packages and sends it together with the
                // selected tag ids.
                mSaveHashTagPresenter.handleGetHashTagIds();
            }
        });
    }

    private void initializeCancel(View cancelBtn) {

        mViewHolder.hsTopbarContainer.actionbarOperationLeft.setText("");
        mViewHolder.hsTopbarContainer.actionbarOperationLeft.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(cancelBtn.getContext(),
                R.drawable.ic_close), null, null, null);

        cancelBtn.setOnClickListener(
                aView -> {
                    IDocumentMetaEditHandler handler = mHandler.get();
                    if (handler == null) {
                        return;
                    }
                    KeyboardUtil.hideSoftInputFromWindow(cancelBtn);
                    // The delayed lambda holds the handler directly, so the dismiss still runs
                    // even if the weak reference is cleared within the 100 ms.
                    cancelBtn.postDelayed(() -> handler.dismissDocumentEditPage(cancelBtn, false), 100);//delay 100ms to let InputKeyboard hide.
                });
    }

    private void initializeRedesign(View redesignBtn) {
        redesignBtn.setOnClickListener(
                aView -> {
                    IDocumentMetaEditHandler handler = mHandler.get();
                    if (handler == null) {
                        return;
                    }
                    handler.documentRedesign(aView);
                });
    }

    private void initializeDuplicate(View duplicateBtn) {
        duplicateBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View aView) {
                        IDocumentMetaEditHandler handler = mHandler.get();
                        if (handler == null) {
                            return;
                        }
                        GrowingIOAPI.customEvent("eDuplicateDesign");
                        // The overlay stays visible until the failure callback or hideLoading
                        // hides it.
                        mViewHolder.documentActionWaiting.setVisibility(View.VISIBLE);
                        handler.documentDuplicate(aView, createFailureOperation());
                    }
                });
    }

    private void initializeDelete(View deleteBtn) {
        deleteBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View aView) {
                        IDocumentMetaEditHandler handler = mHandler.get();
                        if (handler == null) {
                            return;
                        }
                        GrowingIOAPI.customEvent("eDeleteDesign");
                        // Unlike duplicate, delete does not show the overlay first, although the
                        // failure callback still hides it.
                        handler.documentDelete(aView, createFailureOperation());
                    }
                });
    }

    @Override
    public void hideBottomBar() {
        mViewHolder.documentMetaBottomBar.setVisibility(View.GONE);
    }

    @Override
    public void setHashTagIds(List<Integer> hashTagIds, ArrayList<HashTagSocialItem> tags) {
        IDocumentMetaEditHandler handler = mHandler.get();
        // needHash is true only when CompareUtils reports the chosen ids differ from those stored
        // by setExitHashTagIds.
        boolean needHash = !CompareUtils.compare(mTagIds, hashTagIds);
        mViewHolder.documentActionWaiting.setVisibility(View.VISIBLE);
        String description = mViewHolder.documentEditDescription.getText().toString();
        // An unchecked public switch means the document is saved as private.
        boolean privateState = !mViewHolder.documentPublicStateSwitch.isChecked();
        String title = mViewHolder.documentNameValue.getText().toString();
        handler.onClickSaveMetaData(mViewHolder.documentNameValue, title, description,
                privateState, createFailureOperation(), hashTagIds, needHash, mHashTagsList);
    }

    @Override
    public void setExitHashTagIds(List<Integer> hashTagIds) {
        // Keeps the caller's list itself as the baseline for the needHash comparison.
        mTagIds = hashTagIds;
    }

    @Override
    public void setHashTags(ArrayList<HashTagSocialItem> hashTags) {
        mHashTagsList = hashTags;
    }

    public void hideLoading() {
        // Lets outside callers clear the overlay, matching what the failure callback does.
        mViewHolder.documentActionWaiting.setVisibility(View.GONE);
    }
}
