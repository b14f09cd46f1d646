/*
 * Builds the save-design screen on top of the hashtag editor it inherits, then turns a tap on Save
 * into a save request to the activity. createView inflates the layout and fills the title,
 * description, room and public fields from the caller's values. It then wires the listeners and
 * starts loading room types into mDataAdapter through RoomTypePresenter. Saving first checks that
 * there is a title and a room, then asks SaveDesignPresenter to resolve hashtag ids; the save
 * finishes in setHashTagIds, which may ask before overwriting an existing design.
 * roomTypePosition, a 1-based room number kept as a string, and mIsSelectRoom are the state shared
 * across these steps.
 */
package com.valrinor.talvario.designing.save;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;

import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.evrinex.valrinor.util.SPUtils;
import com.valrinor.common.data.DataAPI;
import com.valrinor.hstoolapi.IHSToolApi;
import com.valrinor.nativedata.HashTagData;
import com.valrinor.sdk.input.KeyboardUtil;
import com.valrinor.talvario.designing.RoomTypeList;
import com.valrinor.talvario.designing.ToolActivity;
import com.valrinor.talvario.designing.hashtag.HashTagSocialItem;
import com.valrinor.talvario.designing.iview.IRoomType;
import com.valrinor.talvario.designing.presenter.RoomTypePresenter;
import com.valrinor.talvario.helpers.simple.SimpleAPI;
import com.talvario.android.common.ApiCenter;
import com.talvario.android.designer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the save-design and room-type view contracts, so one object receives callbacks
 * from SaveDesignPresenter and RoomTypePresenter.
 */
public class SaveDesignView extends SaveHashTagView implements ISaveDesignHandler, IRoomType {
    public EditText mEtDesignTitle;
    public EditText mEtDesignDescription;

    public TextView mTvErrorTip;

    public ArrayAdapter<String> mDataAdapter;
    public SwitchCompat mViewPublic;

    // the design was saved before; saving it under the same title asks to overwrite it
    public boolean mExistingDesign = false;
    /**
     * Compared without regard to case in setHashTagIds to decide whether saving would overwrite
     * the earlier design.
     */
    public String mOriginalTitle = "";

    public ToolActivity mContext;

    public RoomTypePresenter mRoomTypePresenter = new RoomTypePresenter();

    public IconAndTextViewExtended mViewSaveDesignSelectRoomTitle;

    /**
     * list view to show room types
     */
    public ListView mList;

    public TextView mTvTitleLeft;

    public TextView mTvTitleRight;

    public HashTagData[] hashTagData;

    /**
     * Becomes true only when a valid preset room is applied or a room is picked from the list; the
     * Save button refuses to continue until then.
     */
    public boolean mIsSelectRoom = false;

    /**
     * The order of steps matters: the presenter and the inherited views must exist before
     * initListener and initAdapter use them, and the room adapter must exist before
     * RoomTypePresenter fills it.
     */
    public View createView(ToolActivity context, ViewGroup parent, boolean showCornerBackground, String title,
                           String description, String roomTypeName, boolean existingDesign, boolean isPublic, HashTagData[] data) {
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_save_design, parent, false);
        mContext = context;

        mExistingDesign = existingDesign;

        mOriginalTitle = title;

        hashTagData = data;

        // Creates mSaveHashTagPresenter first, because the listeners and initAdapter call it.
        initPresenter();
        initView(root, context);

        mEtDesignTitle = root.findViewById(R.id.et_design_title);
        mEtDesignDescription = root.findViewById(R.id.et_design_description);
        mTvErrorTip = root.findViewById(R.id.tv_error_tip);
        mViewSaveDesignSelectRoomTitle = root.findViewById(R.id.view_save_design_select_room_title);
        mViewPublic = root.findViewById(R.id.view_public);

        TextView titleText = root.findViewById(R.id.actionbar_title);
        mTvTitleLeft = root.findViewById(R.id.actionbar_operation_left);
        mTvTitleRight = root.findViewById(R.id.actionbar_operation_right);

        // The flag is cleared as soon as it is read, so the hashtag hint is only set up on the
        // first opening; the layout listener can fire repeatedly, but showHashTagIntroduce builds
        // its popup only once.
        boolean isFirstTimeKnowHashTag = (boolean) SPUtils.get("first_time_know_hashtag", true);
        if (isFirstTimeKnowHashTag) {
            SPUtils.put("first_time_know_hashtag", false);
            mTvAddHashTag.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                showHashTagIntroduce(mTvAddHashTag);
            });
        }
        if (showCornerBackground) {
            root.setBackgroundResource(R.drawable.shape_corner_white);
            root.findViewById(R.id.hs_topbar_container).setBackgroundResource(R.drawable.shape_corner_top_actionbar);
        }

        mViewPublic.setChecked(isPublic);

        mTvTitleLeft.setText("");
        mTvTitleLeft.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(mTvTitleLeft.getContext(),
                R.drawable.ic_close), null, null, null);
        titleText.setText(mContext.getResources().getString(R.string.save_design));
        mTvTitleRight.setText(mContext.getResources().getString(R.string.save));
        mViewPublic.setChecked(isPublic);

        mDataAdapter = new ArrayAdapter<>(mContext, R.layout.room_type_item_spinner);

        if (title != null) {
            mEtDesignTitle.setText(title);
        }
        if (description != null) {
            mEtDesignDescription.setText(description);
        }
        // roomTypeName is a 1-based number, with empty or "0" meaning no room; for example "3"
        // selects entry 2 of the list. Text that is not a number makes parseInt throw, and a
        // number outside the list is stored but leaves mIsSelectRoom false.
        if (roomTypeName != null && !"".equals(roomTypeName) && !"0".equals(roomTypeName)) {
            roomTypePosition = roomTypeName;
            int currentPosition = Integer.parseInt(roomTypeName);
            currentPosition = currentPosition - 1;
            if (currentPosition >= 0 && currentPosition < RoomTypeList.getRoomTypeList().size()) {
                mViewSaveDesignSelectRoomTitle.text1.setText(RoomTypeList.getRoomTypeList().get(currentPosition));
                mIsSelectRoom = true;
            }
        }

        initListener();
        initAdapter();

        mSaveHashTagPresenter.showExitHashTags(data);
        mRoomTypePresenter.setActivity(context).setView(this);
        mRoomTypePresenter.getRoomTypes();

        // While a contest contribution is active, the public switch row is hidden with INVISIBLE,
        // so its space stays in the layout.
        IHSToolApi hsToolApi = ApiCenter.get(IHSToolApi.class);
        if (hsToolApi.getCurrentContributeContestExtras() != null) {
            View llPublic = root.findViewById(R.id.ll_public);
            llPublic.setVisibility(View.INVISIBLE);
        }

        return root;
    }

    @Override
    public void hideBottomBar() {

    }

    /**
     * Once the context is cleared, doSaveDesign does nothing.
     */
    public void destroy() {
        mContext = null;
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvTitleLeft.setOnClickListener(v -> exitSaveDesign());

        // Each tap records a start event and a start time, then stops at the first failed check:
        // first the title, then the room.
        mTvTitleRight.setOnClickListener(v -> {
            SaveDesignPresenter.trackSaveEvent("start");
            SaveDesignPresenter.SAVE_START_TIME = System.currentTimeMillis();
            // Check design title
            String title = mEtDesignTitle.getText().toString().trim();
            // The title is trimmed first, so a title made only of spaces counts as missing.
            if ("".equals(title)) {
                SaveDesignPresenter.trackSaveEvent("error_no_title");
                // Show the error message
                mTvErrorTip.setText(R.string.save_design_error_no_title);
                mTvErrorTip.setVisibility(View.VISIBLE);
                // Hides the tip after two seconds; each failed tap posts its own hide.
                mTvErrorTip.postDelayed(() -> mTvErrorTip.setVisibility(View.GONE), 2000);

                return;
            }
            // Check room type
            if (!mIsSelectRoom) {
                SaveDesignPresenter.trackSaveEvent("error_no_room");
                // Show the error message
                mTvErrorTip.setText(R.string.save_design_error_no_room_selected);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.postDelayed(() -> mTvErrorTip.setVisibility(View.GONE), 2000);

                return;
            }
            // The save continues when the presenter delivers the resolved tag ids to
            // setHashTagIds.
            if (!DataAPI.isEmpty(hashTagData)) {
                mSaveHashTagPresenter.handleGetHashTagIds(hashTagData);

            } else {
                mSaveHashTagPresenter.handleGetHashTagIds();
            }
        });

        mEtDesignTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing any character hides a shown error; INVISIBLE keeps the tip's space,
                // unlike the GONE used by the delayed hide.
                if (s.length() > 0) {
                    mTvErrorTip.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Opens a focusable dropdown as wide as the room selector, listing mDataAdapter's entries.
        mViewSaveDesignSelectRoomTitle.setOnClickListener(v -> {
            KeyboardUtil.hideSoftInputFromWindow(v);
            /**
             * Layout Inflater
             */
            LinearLayout layout = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.spinner_layout, null);
            /**
             * Popup Window
             */
            final PopupWindow popUp = new PopupWindow(layout, mViewSaveDesignSelectRoomTitle.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popUp.setTouchable(true);
            popUp.setOutsideTouchable(true);
            popUp.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            /**
             * Popup Window Touch Action
             */
            popUp.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch outside the popup dismisses it and is consumed.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popUp.dismiss();
                        return true;
                    }
                    return false;
                }

            });
            popUp.setContentView(layout);

            popUp.showAsDropDown(mViewSaveDesignSelectRoomTitle, 0, 0);
            // init the list view and assign the adapter
            mList = layout.findViewById(R.id.PopUpViewList);
            mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mList.setOnItemClickListener((parent, view, position, id) -> {
                // The list position is 0-based but the stored room number is 1-based: tapping the
                // first row stores "1" and asks for suggestions for room 1.
                int roomType = position + 1;
                roomTypePosition = String.valueOf(roomType);
                mSaveHashTagPresenter.handleGetSuggestedHashTags(roomType, "");

                mTvErrorTip.setVisibility(View.INVISIBLE);
                mViewSaveDesignSelectRoomTitle.text1.setText(getRoomTypeItemsList().get(position));

                mIsSelectRoom = true;

                popUp.dismiss();
            });
            // The shared adapter is attached on every opening, so entries added later by the
            // room-type callbacks also show up.
            mList.setAdapter(mDataAdapter);
        });

        // Caps the title at 245 characters and the description at 2000; setFilters replaces any
        // filters already set on these fields.
        final InputFilter lengthFilter = new InputFilter.LengthFilter(245);
        mEtDesignTitle.setFilters(new InputFilter[]{lengthFilter});
        final InputFilter lengthFilter2 = new InputFilter.LengthFilter(2000);
        mEtDesignDescription.setFilters(new InputFilter[]{lengthFilter2});
    }

    public final List<String> getRoomTypeItemsList() {
        return RoomTypeList.getRoomTypeList();
    }

    /**
     * Parsing and re-formatting normalises the room number, so "03" becomes "3"; text that is not
     * a number would throw here.
     */
    public final void doSaveDesign(List<Integer> tagIds, ArrayList<HashTagSocialItem> selectedTags) {
        if (mContext != null) {
            mContext.saveDesignNewD(mEtDesignDescription.getText().toString(), mEtDesignTitle.getText().toString(),
                    String.valueOf(Integer.parseInt(roomTypePosition)), mViewPublic.isChecked(), tagIds, selectedTags);
        }
    }

    /**
     * Closes the screen by popping SaveDesignFragment by its class name from the activity.
     */
    public final void exitSaveDesign() {
        SimpleAPI.popupFragment(mContext, SaveDesignFragment.class.getName());
    }

    @Override
    public void setHashTags(ArrayList<HashTagSocialItem> selectedHashTagItems) {

    }

    @Override
    public void setExitHashTagIds(List<Integer> hashTagIds) {

    }

    @Override
    public void setHashTagIds(List<Integer> hashTagIds, ArrayList<HashTagSocialItem> selectedTags) {
        // An overwrite is asked for only when the design existed and the title still matches the
        // original, ignoring case; otherwise the design is saved at once and the screen closes.
        if (mExistingDesign && mEtDesignTitle.getText().toString().equalsIgnoreCase(mOriginalTitle)) {

            // Use the Builder class for convenient dialog construction
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(R.string.overwrite_design_question)
                    .setPositiveButton(R.string.overwrite, (dialog, id) -> {
                        // Keep the same title so overwrite
                        doSaveDesign(hashTagIds, selectedTags);
                        dialog.dismiss();
                        exitSaveDesign();
                    })
                    .setNegativeButton(R.string.back, (dialog, id) -> {
                        // Just close the dialog
                        dialog.dismiss();
                    });
            // Create the AlertDialog object
            builder.create();
            builder.show();

        } else {
            // New design or different title so save design with the given title
            doSaveDesign(hashTagIds, selectedTags);
            exitSaveDesign();
        }
    }

    @Override
    public void setRemoteRoomTypeList(ArrayList<String> roomTypeList) {
        // Both room-type callbacks append to the adapter rather than replacing its contents.
        mDataAdapter.addAll(roomTypeList);
    }

    @Override
    public void setLocalRoomTypeList() {
        mDataAdapter.addAll(RoomTypeList.getRoomTypeList());
    }

    public PopupWindow mGuidePopWindow;

    /**
     * Shows the hashtag hint once per view instance. The popup's top sits one anchor height plus a
     * dimension offset above the anchor: an anchor at y 800 with height 60 and an offset of 20
     * gives y 720.
     */
    public final void showHashTagIntroduce(final View view) {
        if (mGuidePopWindow == null) {
            LinearLayout root = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_guide_msg,
                    null, false);
            mGuidePopWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // A transparent colour, so only the hint layout's own drawing shows.
            ColorDrawable dw = new ColorDrawable(0);
            mGuidePopWindow.setBackgroundDrawable(dw);
            mGuidePopWindow.setOutsideTouchable(true);
            TextView mTextMsgView = root.findViewById(R.id.tv_guide_msg);
            mTextMsgView.setText(view.getContext().getResources().getString(R.string.hashtag_introduce));
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int height = view.getMeasuredHeight();
            mGuidePopWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
                    location[1] - height - view.getContext().getResources().getDimensionPixelOffset(
                            R.dimen.hashtag_fix_guide_pop_y_position));
        }
    }
}
