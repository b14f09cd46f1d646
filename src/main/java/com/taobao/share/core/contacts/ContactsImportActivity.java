/*
 * Runs a contact picker that lets the user choose up to five contacts and sends them a share
 * through ContactsSendShareBusiness. Contact data arrives through the listener callbacks
 * onStarted, onPartialFinished, onSuccessed, onTaoFlagInfoReceived, onFailed and onCanceled, which
 * toggle the progress layout, refill the ContactsListAdapter and show the send bar and alphabet
 * bar. Scrolling the list cross-fades the title into a search box, and typing filters the adapter
 * by name or pinyin. The share response leads to one of four outcomes: finish, SMS to members
 * without an account, open a chat, or a summary dialog. finish() returns result code 1101 and adds
 * a bundle of who was reached when the share succeeded.
 */
package com.taobao.share.core.contacts;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.android.nav.Nav;
import com.taobao.clipboard_share.R;
import com.taobao.contacts.common.ContactUtils;
import com.taobao.contacts.data.member.ContactMember;
import com.taobao.contacts.data.member.ShareResultMember;
import com.taobao.contacts.module.PhoneContactsResultListener;
import com.taobao.contacts.module.TaoFlagGetterListener;
import com.taobao.share.copy.ClipUrlWatcherControl;
import com.taobao.share.core.config.ShareGlobals;
import com.taobao.share.core.contacts.base.CustomBaseActivity;
import com.taobao.share.core.contacts.control.ContactsLoginControl;
import com.taobao.share.core.contacts.control.ContactsSendShareBusiness;
import com.taobao.share.core.contacts.control.ContactsShareControl;
import com.taobao.share.core.contacts.control.ContactsShareSendControl;
import com.taobao.share.core.contacts.control.IContactsLoginControlListener;
import com.taobao.share.core.contacts.mtop.response.ComTaobaoMclContactsSendshareResponseData;
import com.taobao.share.core.contacts.share.ContactsPublicMethod;
import com.taobao.share.core.contacts.share.GetRemarkNameBusiness;
import com.taobao.share.core.contacts.share.ShortUrlAndSendMessage;
import com.taobao.share.core.contacts.ui.AlphaListView;
import com.taobao.share.core.contacts.ui.ContactsListAdapter;
import com.taobao.share.core.contacts.ui.ListScrollDistanceCalculator;
import com.taobao.share.core.contacts.ui.SwipeDetectorListView;
import com.taobao.share.core.share.transfer.ShareDataParser;
import com.taobao.share.core.tools.DensityUtil;
import com.taobao.share.core.tools.ImageTools;
import com.taobao.share.globalmodel.TBShareContent;
import com.taobao.share.globalmodel.TBShareContentContainer;
import com.taobao.share.log.TBShareLog;
import com.taobao.share.multiapp.ShareBizAdapter;
import com.taobao.share.shorturl.TBShareShortenURLService;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.tao.log.TLog;
import com.taobao.tao.msgcenter.pinyin.Pinyin;
import com.taobao.uikit.extend.feature.view.TIconFontTextView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.ut.share.ShareApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ContactsImportActivity extends CustomBaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, Handler.Callback, PhoneContactsResultListener, AlphaListView.OnTouchingLetterChangedListener, TaoFlagGetterListener, IContactsLoginControlListener {
   /**
    * Status codes held in phoneContactsDataStatus and taoFriendsDataStatus: 4 while a source has
    * not answered, 8 when it answered with nothing, 16 when it returned items. The fields assign
    * the literal numbers rather than these names.
    */
   public static final int NOT_RETURNED_RESULT = 4;
   public static final int EMPTY_RESULT = 8;
   public static final int NON_EMPTY_RESULT = 16;
   private ContactsListAdapter mContactAdapter;
   private SwipeDetectorListView mContactsListView;
   private ViewFlipper viewFlipper;
   private Handler mHandler;
   private LinearLayout mSearchLL;
   private TextView mTitleTV;
   private TIconFontTextView mBackUik;
   private EditText searchText;
   private RelativeLayout mKeyboardMaskRL;
   private ArrayList<ContactMember> mSearchResultList;
   private View sendLayoutPlaceHolder;
   private LinearLayout mShareView;
   private LinearLayout mContactsHeaderLL;
   private View progressLayout;
   private TextView smsProgress;
   private TextView alphaOverlay;
   private View footerView;
   private View headView;
   private Context mContext;
   /**
    * The same action string that registerBroadCastReceiver and ContactsBroadCastReceiver use as
    * literals; a broadcast with this action finishes the screen.
    */
   private static final String CLICK_SHARE_BANNER_ACTION = "com.ut.share.banner.iconclick";
   private static final float CONTACTS_HEAD_HEIGHT = 86.5F;
   private static final float SHARE_VIEW_HEIGHT = 86.0F;
   /**
    * Pixel height of the list header, from DensityUtil with 130.5 when the share view is shown and
    * 44 otherwise. It sets the scroll thresholds for the title and search-box cross-fade.
    */
   private int mHeaderHeight;
   private static final int CONTACTS_LIST_SHOW = 1101;
   private AlphaListView mRightAlphaListView;
   /**
    * Search state: -1 means not searching, 0 means the search box is engaged with an empty
    * keyword, 1 means the adapter shows mSearchResultList. onItemClick, onBack, searchContacts and
    * the scroll listener branch on it.
    */
   private int mInSearchMode = -1;
   /**
    * Timer and task for the delayed alphabet overlay. Letter touches, back, handleMessage and
    * onDestroy cancel and null them together, and timeFor300 schedules only when the timer is
    * null.
    */
   private Timer timer = null;
   private TimerTask task = null;
   /**
    * Last keyboard visibility seen by the global layout listener, so the send control is told
    * about changes and not about every layout pass.
    */
   private boolean oldKeyboardVisible = false;
   private boolean isNoPermission = false;
   private String itemPic;
   private String itemDescription;
   private String shareLink;
   private String itemId;
   private String itemType;
   private String shareId;
   private String businessId;
   private String itemUrl = null;
   /**
    * Passed unchanged to ContactsSendShareBusiness.startShare as the message type.
    */
   private String msgType = "1";
   private String remark = null;
   /**
    * Set only when a share response arrives, and reset by startShare. finish() adds the result
    * bundle only while it is true.
    */
   private boolean mIsShareSucceed = false;
   private String mFeedId = null;
   /**
    * Both lists are filled from the response in sendShareSuccess. finish() joins their ids, names
    * and phones into comma-separated extras.
    */
   ArrayList<ShareResultMember> successList = null;
   ArrayList<ShareResultMember> needMsgList = null;
   private Dialog shareResultDialog;
   private Dialog shareFinishPushDialog;
   private String userName;
   /**
    * True while the search box has text. The global layout listener then keeps the keyboard mask
    * hidden even when the keyboard opens.
    */
   private boolean donotShowKeyBoardMask = false;
   private ContactsShareSendControl mShareSendControl;
   /**
    * Height of the visible frame from the previous layout pass, 0 before the first pass. The mask
    * logic compares against it to detect the keyboard opening.
    */
   private int previousHeight = 0;
   /**
    * Equals the message.what value that timeFor300 posts and handleMessage handles.
    */
   private final int TIME_TO_300 = 5;
   private ContactsShareControl shareController;
   private ContactsLoginControl loginControl;
   /**
    * Set in onStop and cleared in onResume. While it is true, showShareFinishDialog does not show
    * its dialog and sets mSegment to 1 so onResume can show it.
    */
   private boolean isBackground = false;
   private boolean isShareTimeout = false;
   private BroadcastReceiver broadcastReceiver = null;
   private Map<String, String> extendInfo;
   private boolean isShowShare = false;
   /**
    * Deferred-dialog marker read by onResume: 1 shows shareResultDialog, 2 bumps the push-finish
    * counter and shows shareFinishPushDialog. Every resume sets it back to -1.
    */
   private int mSegment = -1;
   /**
    * Set by a click on the fake search box. The scroll listener or intoSpecialEditMode opens the
    * keyboard once the real search box is visible and then clears the flag, so each click requests
    * the keyboard once.
    */
   private boolean mIsNeedShowKeyboard = false;
   private int phoneContactsDataStatus = 4;
   private int taoFriendsDataStatus = 4;
   private String TAG = "ContactsImportActivity";
   /**
    * True when the search box was forced visible because the list could not scroll far enough to
    * fade it in. The scroll listener then pins the fade at full search-box opacity, and onBack
    * leaves this mode before anything else.
    */
   private boolean isSpecialEditMode = false;
   /**
    * Picked contacts in the order they were picked, capped at five by onItemClick. selectedName
    * mirrors them as short names joined with the enumeration comma.
    */
   private ArrayList<ContactMember> mSelectedContacts;
   private StringBuilder selectedName;
   /**
    * Grows with every non-empty onPartialFinished batch and is never cleared, so the adapter shows
    * everything received so far.
    */
   private ArrayList<ContactMember> partialContactsList = new ArrayList();
   private GetRemarkNameBusiness getRemarkNameBusiness;
   /**
    * Map from the ContactsSendShareBusiness created in startShare, replaced by an empty map when
    * that is null. The result dialog looks up members in it by user id to find photos and names.
    */
   private HashMap<String, ContactMember> sendMap = null;

   /**
    * Returns the Integer that the map from shareController.f() holds for the string, or -1 when
    * the map is null or has no entry. Callers add 1 before setSelection because position 0 of the
    * list is the header view.
    */
   private int bindSearch(String s) {
      TLog.logi(this.TAG, "bindSearch str=" + s);
      if (this.shareController.f() != null) {
         Integer i = this.shareController.f().get(s);
         TLog.logi(this.TAG, "bindSearch id=" + i);
         if (i != null) {
            return i;
         }
      }

      return -1;
   }

   /**
    * The alphabet bar is looked up lazily because it may not have been
    * fetched yet.
    */
   private void changeComponentVisibility(boolean visible) {
      int viewVisible = View.GONE;
      if (visible) {
         viewVisible = View.VISIBLE;
      }

      this.mShareSendControl.setVisibility(viewVisible);
      this.sendLayoutPlaceHolder.setVisibility(viewVisible);
      this.headView.findViewById(R.id.search_line).setVisibility(viewVisible);
      if (this.mRightAlphaListView == null) {
         this.mRightAlphaListView = (AlphaListView)this.findViewById(R.id.rightAlphaList);
      }

      this.mRightAlphaListView.setVisibility(viewVisible);
   }

   private void checkItemPic(String itemPic2) {
      this.itemPic = itemPic2;
   }

   /**
    * Reverses intoSpecialEditMode by hiding the search box and showing the title at full opacity.
    * It does nothing unless that mode is on.
    */
   private void exitSpecialMode() {
      if (this.isSpecialEditMode) {
         this.mSearchLL.setAlpha(0.0F);
         this.mSearchLL.setVisibility(View.INVISIBLE);
         this.mTitleTV.setAlpha(1.0F);
         this.mTitleTV.setVisibility(View.VISIBLE);
         this.isSpecialEditMode = false;
      }

   }

   /**
    * Sets a view's alpha from a scroll offset inside the window [step1, step2]. Alpha rises
    * linearly from 0 at step1 to 1 at step2, or falls from 1 to 0 when toZero is set. Outside the
    * window the view is pinned fully shown, or hidden as INVISIBLE at alpha 0. A null view or
    * step2 below step1 leaves everything unchanged.
    */
   private void fadeInOutAnimaByScroll(View view, int step1, int step2, float scrollY, boolean toZero) {
      if (view != null && step2 >= step1) {
         if (!(scrollY < (float)step1) && !(scrollY > (float)step2)) {
            view.setVisibility(View.VISIBLE);
            float alpha;
            if (step2 == step1) {
               alpha = 1.0F;
            } else {
               // Example: step1 0, step2 100 and scrollY 25 give 0.25, which toZero turns into
               // 0.75. The equal-steps branch above avoids a division by zero.
               alpha = Math.abs((scrollY - (float)step1) / (float)(step2 - step1));
            }

            if (toZero) {
               alpha = 1.0F - alpha;
            }

            Log.d(this.TAG, "alpha = " + alpha);
            view.setAlpha(alpha);
         } else if (toZero) {
            if (scrollY < (float)step1) {
               view.setAlpha(1.0F);
               view.setVisibility(View.VISIBLE);
            } else if (scrollY > (float)step2) {
               view.setAlpha(0.0F);
               view.setVisibility(View.INVISIBLE);
            }
         } else if (scrollY < (float)step1) {
            view.setAlpha(0.0F);
            view.setVisibility(View.INVISIBLE);
         } else if (scrollY > (float)step2) {
            view.setAlpha(1.0F);
            view.setVisibility(View.VISIBLE);
         }

      }
   }

   /**
    * Separator between phone numbers in the SMS recipient string: a comma when Build.MANUFACTURER
    * is Samsung or Sony, ignoring case, and a semicolon otherwise.
    */
   private String getPhoneSeperateString() {
      return !Build.MANUFACTURER.equalsIgnoreCase("Samsung") && !Build.MANUFACTURER.equalsIgnoreCase("Sony") ? ";" : ",";
   }

   /**
    * Reads the counter kept under show_times in the private preferences file push_finish_dialog,
    * or 0 when it was never written. setPushFinishDialogShowTimes increments the same key.
    */
   private int getPushFinishDialogShowTimes() {
      SharedPreferences sfp = this.getSharedPreferences("push_finish_dialog", Context.MODE_PRIVATE);
      return sfp.getInt("show_times", 0);
   }

   /**
    * Creates the GetRemarkNameBusiness on the application context when it is missing and starts
    * its asynchronous fetch. Login success calls this, and onCreate may already have created the
    * instance.
    */
   private void getRemarkNameInfo() {
      if (this.getRemarkNameBusiness == null) {
         this.getRemarkNameBusiness = new GetRemarkNameBusiness(this.getApplicationContext());
      }

      this.getRemarkNameBusiness.asyncGetRemarkNameWithCase();
   }

   /**
    * Takes the status bar height as the top of the window's visible display frame.
    */
   private int getStatusHeight(Context context) {
      Rect rect = new Rect();
      ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
      int statusBarHeight = rect.top;
      if (statusBarHeight == 0) {
         // fall back to the system dimension when the visible frame reports no top inset
         try {
            // Reads status_bar_height from the com.android.internal dimension class by reflection.
            // Any failure is printed and leaves the result at 0.
            Class localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            int statusBarId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarId);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return statusBarHeight;
   }

   /**
    * Opens a chat with a member who received the push, through Nav with the friends provider's
    * target, then finishes. Member types 2 and 4 are passed as a conversation_code string. Any
    * other type passes its userId through Long.valueOf, so that userId must be numeric or a
    * NumberFormatException is thrown.
    */
   private void goChat(ShareResultMember mResultMember) {
      TBS.Page.ctrlClicked(CT.Button, "GotoChat");
      Bundle bundle = new Bundle();
      if (!String.valueOf(2).equals(mResultMember.getType()) && !String.valueOf(4).equals(mResultMember.getType())) {
         bundle.putLong("amp_uid", Long.valueOf(mResultMember.getUserId()));
         bundle.putString("amp_displayname", mResultMember.getUserNick());
      } else {
         bundle.putString("conversation_code", mResultMember.getUserId());
      }

      Nav nav = Nav.f(ShareGlobals.b());
      nav.C(bundle);
      nav.A(ShareBizAdapter.getInstance().getFriendsProvider().b());
      this.finish();
   }

   /**
    * Hides the support action bar and wires the layout's own title and back icon instead. Both
    * call onBack and fall back to onSupportNavigateUp when it returns false. The title text
    * depends on isShowShare, which onCreate sets to false before this runs.
    */
   private void initActionBar() {
      this.getSupportActionBar().hide();
      this.mTitleTV = (TextView)this.findViewById(R.id.text_contacts_title);
      this.mSearchLL = (LinearLayout)this.findViewById(R.id.search_area);
      this.mBackUik = (TIconFontTextView)this.findViewById(R.id.uik_contacts_back);
      if (this.isShowShare) {
         this.mTitleTV.setText("选择");
      } else {
         this.mTitleTV.setText("手机联系人");
      }

      this.mBackUik.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            if (!ContactsImportActivity.this.onBack()) {
               ContactsImportActivity.this.onSupportNavigateUp();
            }

         }
      });
      this.mTitleTV.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            if (!ContactsImportActivity.this.onBack()) {
               ContactsImportActivity.this.onSupportNavigateUp();
            }

         }
      });
   }

   /**
    * Creates the share control and a login control that receives it. This must run before any use
    * of shareController, and after isShowShare is set, because ContactsLoginControl takes that
    * flag.
    */
   private void initContactsControl() {
      this.shareController = new ContactsShareControl(this);
      this.shareController.t(1);
      this.shareController.s(true);
      this.shareController.p(this);
      this.shareController.q(this);
      this.loginControl = new ContactsLoginControl(this, this.isShowShare, this.shareController);
      this.loginControl.n(this);
   }

   /**
    * Builds the list with the inflated header and no-permission footer added before setAdapter.
    * The single header shifts every adapter row one list position down, which is why callers
    * select index + 1. The header height chosen here drives the scroll cross-fade.
    */
   private void initContactsListView() {
      this.mContactsListView = (SwipeDetectorListView)this.findViewById(R.id.contactsListView);
      this.mContactsListView.setOnItemClickListener(this);
      if (this.headView == null) {
         this.headView = ((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.contacts_head, null);
      }

      if (this.footerView == null) {
         this.footerView = ((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.contacts_no_permission_layout, null);
      }

      this.mShareView = (LinearLayout)this.headView.findViewById(R.id.shareView);
      this.mContactsHeaderLL = (LinearLayout)this.headView.findViewById(R.id.ll_contacts_header);
      if (this.isShowShare) {
         this.mShareView.setVisibility(View.VISIBLE);
         this.mHeaderHeight = DensityUtil.a(this, 130.5F);
      } else {
         this.mShareView.setVisibility(View.GONE);
         this.mHeaderHeight = DensityUtil.a((Context)this, 44.0F);
      }

      this.mContactsListView.addHeaderView(this.headView);
      this.mContactsListView.addFooterView(this.footerView);
      this.mContactAdapter = new ContactsListAdapter(this, null);
      this.mContactsListView.setAdapter(this.mContactAdapter);
      // Scroll thresholds: the title fades out between 0 and step2, and the search box fades in
      // between step2 and step3, the header height. Example: if the header is 130 px and
      // DensityUtil gives 24 for 8, step2 is 106. A scroll of 118 then hides the title and shows
      // the search box at (118 − 106) / 24 = 0.5.
      final int step2 = this.mHeaderHeight - DensityUtil.a((Context)this, 8.0F);
      final int step3 = this.mHeaderHeight;
      ListScrollDistanceCalculator myOnScrollListener = new ListScrollDistanceCalculator();
      myOnScrollListener.setThreshold(this.mHeaderHeight);
      myOnScrollListener.setScrollDistanceListener(new ListScrollDistanceCalculator.ScrollDistanceListener() {
         public void a(int y, int scrollY) {
            // tmp is forced to step3, which shows the search box fully, in three cases: while
            // filtering with the header hidden, in special edit mode, or in mode 0 when the last
            // row is reached before the scroll gets far enough.
            int tmp = scrollY;
            if (ContactsImportActivity.this.mInSearchMode == 1 && ContactsImportActivity.this.mContactsHeaderLL.getVisibility() == View.GONE) {
               tmp = step3;
            }

            if (ContactsImportActivity.this.mInSearchMode == 0 && ContactsImportActivity.this.isSpecialEditMode) {
               tmp = step3;
            }

            if (ContactsImportActivity.this.mInSearchMode == 0 && ContactsImportActivity.this.hasArrivedBottomEdge() && Math.abs(tmp) < step3) {
               tmp = step3;
            }

            Log.d(ContactsImportActivity.this.TAG, "scrollY : " + tmp);
            Log.d(ContactsImportActivity.this.TAG, "step1 = 0, step2 = " + step2 + ", step3 = " + step3);
            ContactsImportActivity.this.fadeInOutAnimaByScroll(ContactsImportActivity.this.mTitleTV, 0, step2, (float)Math.abs(tmp), true);
            ContactsImportActivity.this.fadeInOutAnimaByScroll(ContactsImportActivity.this.mSearchLL, step2, step3, (float)Math.abs(tmp), false);
            // Scrolling back above step2 with an empty keyword moves search mode from 0 to -1.
            if (ContactsImportActivity.this.mInSearchMode == 0 && tmp < step2) {
               ContactsImportActivity.this.mInSearchMode = -1;
            }

            // A keyboard request from the fake search box is served as soon as the fade makes the
            // real box visible.
            if (ContactsImportActivity.this.mSearchLL.getVisibility() == View.VISIBLE && ContactsImportActivity.this.mIsNeedShowKeyboard) {
               ContactsImportActivity.this.showSearchEditKeyboard();
               ContactsImportActivity.this.mIsNeedShowKeyboard = false;
            }

         }
      });
      this.mContactsListView.setOnScrollListener(myOnScrollListener);
   }

   /**
    * Shows the search box at once when mode 0 is entered and the list already shows its last row,
    * because the list cannot scroll far enough to fade it in. The scroll listener then keeps tmp
    * at step3 while isSpecialEditMode holds.
    */
   private void intoSpecialEditMode() {
      if (this.mInSearchMode == 0 && this.hasArrivedBottomEdge()) {
         this.mTitleTV.setAlpha(0.0F);
         this.mTitleTV.setVisibility(View.INVISIBLE);
         this.mSearchLL.setAlpha(1.0F);
         this.mSearchLL.setVisibility(View.VISIBLE);
         if (this.mSearchLL.getVisibility() == View.VISIBLE && this.mIsNeedShowKeyboard) {
            this.showSearchEditKeyboard();
            this.mIsNeedShowKeyboard = false;
         }

         this.isSpecialEditMode = true;
      }

   }

   /**
    * Points the adapter at the list from shareController.g() and notifies it, creating and
    * attaching an adapter if mContactAdapter is null.
    */
   private void notifyWithTaoFlag() {
      if (this.mContactAdapter == null) {
         this.mContactAdapter = new ContactsListAdapter(this, this.shareController.g());
         this.mContactsListView.setAdapter(this.mContactAdapter);
      } else {
         this.mContactAdapter.setData(this.shareController.g());
      }

      if (this.mContactAdapter != null) {
         this.mContactAdapter.notifyDataSetChanged();
      }

   }

   /**
    * Handles a back request in priority order and returns true when it was consumed: leave special
    * edit mode, else clear the search and restore the full list, else hide the keyboard while the
    * mask shows, else finish. The alphabet timer is cancelled first in every case, and a succeeded
    * share also calls finish before these checks.
    */
   private boolean onBack() {
      if (this.task != null) {
         this.task.cancel();
         this.task = null;
      }

      if (this.timer != null) {
         this.timer.cancel();
         this.timer = null;
      }

      if (this.mIsShareSucceed) {
         this.finish();
      }

      if (this.isSpecialEditMode) {
         this.exitSpecialMode();
         return true;
      } else if (this.mInSearchMode == 1) {
         this.searchText.setText("");
         this.mInSearchMode = -1;
         this.mContactAdapter.setData(this.shareController.g());
         this.mContactAdapter.notifyDataSetChanged();
         InputMethodManager imm = (InputMethodManager)ShareGlobals.b().getSystemService("input_method");
         imm.hideSoftInputFromWindow(this.searchText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
         return true;
      } else if (this.mKeyboardMaskRL != null && this.mKeyboardMaskRL.getVisibility() == View.VISIBLE) {
         // Counts as consumed only if hideSoftInputFromWindow reports that the keyboard was
         // hidden.
         return this.cancelContactsKeyboard();
      } else {
         this.finish();
         return true;
      }
   }

   /**
    * Hides the progress layout, looking it up again if the field is still null.
    */
   private void onDataReceiveFinish() {
      if (this.progressLayout == null) {
         this.progressLayout = this.findViewById(R.id.progressLayout);
      }

      if (this.progressLayout != null) {
         this.progressLayout.setVisibility(View.GONE);
      }

   }

   /**
    * Shows the progress layout while contacts load or a share is being sent, with the same lazy
    * lookup as onDataReceiveFinish.
    */
   private void onDataReceiveStart() {
      if (this.progressLayout == null) {
         this.progressLayout = this.findViewById(R.id.progressLayout);
      }

      if (this.progressLayout != null) {
         this.progressLayout.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Registers ContactsBroadCastReceiver for the banner icon click action. onDestroy unregisters
    * it, catching and logging any exception.
    */
   private void registerBroadCastReceiver() {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("com.ut.share.banner.iconclick");
      this.broadcastReceiver = new ContactsImportActivity.ContactsBroadCastReceiver();
      this.registerReceiver(this.broadcastReceiver, intentFilter);
   }

   /**
    * Filters the list from shareController.g() and does nothing while that list is null or empty.
    * An empty keyword restores the full list in mode 0, scrolls to position 1 (the first row after
    * the header) and shows the footer again when permission is missing. Otherwise the footer is
    * hidden and the search starts from index k().
    */
   private void searchContacts(String keyword) {
      if (this.shareController.g() != null && this.shareController.g().size() >= 1) {
         if (keyword == null || keyword.isEmpty()) {
            this.mInSearchMode = 0;
            this.mContactAdapter.setSearchMode(false);
            this.mContactsHeaderLL.setVisibility(View.VISIBLE);
            this.mContactAdapter.setData(this.shareController.g());
            this.mContactAdapter.notifyDataSetChanged();
            this.mContactsListView.setSelection(1);
            this.showNoPermissionFooter(this.isNoPermission);
         } else {
            this.showNoPermissionFooter(false);
            // Matching is case-insensitive because both sides are lowercased. For example, the
            // keyword Li becomes li and matches a name LiLei, lowercased to lilei. The
            // getSimplePinyin forms of the name and the taoFriend name are tested the same way,
            // and rows whose getIsAlpha is true are skipped.
            keyword = keyword.toLowerCase();
            // The result list is reused across keystrokes and cleared first, so each keystroke
            // rebuilds the result from scratch.
            if (this.mSearchResultList == null) {
               this.mSearchResultList = new ArrayList();
            } else {
               this.mSearchResultList.clear();
            }

            this.mContactsHeaderLL.setVisibility(View.GONE);
            this.mInSearchMode = 1;
            this.mContactAdapter.setSearchMode(true);

            for(int i = this.shareController.k(); i < this.shareController.g().size(); ++i) {
               ContactMember member = this.shareController.g().get(i);
               if (!member.getIsAlpha() && member.getName() != null && (member.getName().toLowerCase().contains(keyword) || Pinyin.getSimplePinyin(member.getName()).toLowerCase().contains(keyword) || member.getTaoFriendName() != null && (member.getTaoFriendName().toLowerCase().contains(keyword) || Pinyin.getSimplePinyin(member.getTaoFriendName()).toLowerCase().contains(keyword)))) {
                  this.mSearchResultList.add(member);
               }
            }

            this.mContactAdapter.setData(this.mSearchResultList);
            this.mContactAdapter.notifyDataSetChanged();
         }

      }
   }

   /**
    * Builds a share URL and hands it, with the phones and the item description, to
    * ShortUrlAndSendMessage, whose listener finishes this screen. phones is null when the footer's
    * SMS button calls this. A count of 1 sets the flag passed to ContactsPublicMethod.a, and an
    * empty result from that call falls back to the typed URL.
    */
   private void sendMessage(String phones, boolean isAll, int count) {
      if (isAll) {
         this.smsProgress.setText(this.getResources().getString(R.string.contacts_all_sms_progress_tip));
      } else {
         this.smsProgress.setText(this.getResources().getString(R.string.contacts_part_sms_progress_tip));
      }

      this.smsProgress.setVisibility(View.VISIBLE);
      boolean shortenNeeded = false;
      if (count == 1) {
         shortenNeeded = true;
      }

      // The item URL is derived from businessId and shareLink only while itemUrl is empty, then
      // kept for later sends.
      if (TextUtils.isEmpty(this.itemUrl)) {
         this.itemUrl = ContactsPublicMethod.b(this.businessId, this.shareLink);
      }

      String typedUrl = ContactsPublicMethod.d(this.itemUrl, this.itemType);
      String shortenUrl = ContactsPublicMethod.a(typedUrl, this.shareId, shortenNeeded);
      String shortUrl = typedUrl;
      if (!TextUtils.isEmpty(shortenUrl)) {
         shortUrl = shortenUrl;
      }

      ShortUrlAndSendMessage myShortUrlAndSendMessage = new ShortUrlAndSendMessage(phones, shortUrl, this.itemDescription);
      myShortUrlAndSendMessage.d(new ShortUrlAndSendMessage.SMSListener() {
         public void a() {
            ContactsImportActivity.this.finish();
         }
      });
      myShortUrlAndSendMessage.execute(new Void[0]);
   }

   /**
    * Hides progress after a failed share and clears a pending timeout flag.
    */
   private void sendShareError() {
      this.onDataReceiveFinish();
      if (this.isShareTimeout) {
         this.isShareTimeout = false;
      }
   }

   /**
    * Handles the send-share response after hiding progress. A pending timeout flag swallows this
    * one response and is cleared. Otherwise the response records the feed id, updates remark names
    * and counts push successes, SMS-needed members and listed friends, which decide the outcome
    * below.
    */
   private void sendShareSuccess(ComTaobaoMclContactsSendshareResponseData data) {
      this.onDataReceiveFinish();
      if (this.isShareTimeout) {
         this.isShareTimeout = false;
      } else {
         String smsName = null;
         String smsPhone = null;
         int pushSuccessCount = 0;
         int needSendMsgCount = 0;
         int friendListCount = 0;
         int tfCount = 0;
         // A null response still counts as success. It calls getFriendsProvider().a(this) when a
         // provider exists and ends without finishing the screen.
         if (data == null) {
            this.mIsShareSucceed = true;
            if (ShareBizAdapter.getInstance().getFriendsProvider() != null) {
               ShareBizAdapter.getInstance().getFriendsProvider().a(this);
            }

         } else {
            this.mFeedId = data.getFeedId();
            if (this.getRemarkNameBusiness != null) {
               this.getRemarkNameBusiness.updateRemarkNameInfoMap(data.getFriendInfo());
            }

            this.mIsShareSucceed = true;
            TLog.logi(this.TAG, "onsuccess SEND_SHARE mFeedId=" + this.mFeedId + " mIsShareSucceed=" + this.mIsShareSucceed);
            if (data.getSendSuccessList() != null) {
               pushSuccessCount = data.getSendSuccessList().length;
            }

            if (data.getNeedSendMsgList() != null) {
               needSendMsgCount = data.getNeedSendMsgList().length;
            }

            if (data.getFriendList() != null) {
               friendListCount = data.getFriendList().length;
            }

            TLog.logi(this.TAG, "onSuccess SEND_SHARE successcount=" + String.valueOf(pushSuccessCount) + " need msg send count=" + String.valueOf(needSendMsgCount) + " friendlist count=" + String.valueOf(friendListCount) + "mFeedId=" + this.mFeedId);
            String seperateString = this.getPhoneSeperateString();
            // Joins the SMS-needed members into a display string with the enumeration comma and a
            // recipient string with the device separator. For example, two members on a device
            // from neither Samsung nor Sony give the phones p1;p2.
            if (needSendMsgCount > 0) {
               this.needMsgList = new ArrayList();
               this.needMsgList.addAll(Arrays.asList(data.getNeedSendMsgList()));
               StringBuilder phones = new StringBuilder();
               StringBuilder names = new StringBuilder();

               for(int i = 0; i < needSendMsgCount; ++i) {
                  if (i > 0) {
                     names.append("、");
                     phones.append(seperateString);
                  }

                  names.append(this.needMsgList.get(i).getName());
                  phones.append(this.needMsgList.get(i).getPhone());
               }

               smsName = names.toString();
               smsPhone = phones.toString();
               TLog.logi(this.TAG, "smsPhone=" + smsPhone + "  smsName=" + smsName);
            }

            // tfCount is subtracted from the push count in the NoFriendShare event. For example, 3
            // pushes with 1 tf entry log nums=2.
            if (data.getTf() != null && data.getTf().length > 0) {
               tfCount = data.getTf().length;
            }

            if (pushSuccessCount > 0) {
               this.successList = new ArrayList();
               this.successList.addAll(Arrays.asList(data.getSendSuccessList()));
               TLog.logi(this.TAG, "onSuccess SEND_SHARE successList=" + this.successList);
               TBS.Adv.ctrlClicked(CT.Button, "NoFriendShare", new String[]{"nums=" + (pushSuccessCount - tfCount)});
            }

            // The outcome depends on the two counts. None pushed and none needing SMS finishes
            // with a toast. SMS only sends SMS to all. Pushes only finishes, or opens a chat.
            // Both, for example 2 pushed and 1 needing SMS, shows the summary dialog.
            if (pushSuccessCount == 0 && needSendMsgCount == 0) {
               Toast.makeText(this.getApplicationContext(), "分享完成", Toast.LENGTH_SHORT).show();
               this.finish();
            } else if (pushSuccessCount == 0 && needSendMsgCount > 0) {
               this.isBackground = false;
               if (0 != 0) {
                  this.mSegment = 3;
                  Toast.makeText(this.getApplicationContext(), "分享完成，需全部短信发送", Toast.LENGTH_SHORT).show();
               }

               TBS.Adv.ctrlClicked(CT.Button, "ContactsMsgShare", new String[]{"msgnums=" + needSendMsgCount, "pushnums=" + pushSuccessCount});
               this.sendMessage(smsPhone, true, needSendMsgCount);
            } else if (pushSuccessCount > 0 && needSendMsgCount == 0) {
               this.onDataReceiveFinish();
               TBS.Adv.ctrlClicked(CT.Button, "ContactsAppShare", new String[]{"msgnums=" + needSendMsgCount, "pushnums=" + pushSuccessCount});
               // A chat opens only when the response lists exactly one friend and exactly one push
               // succeeded.
               if (friendListCount == 1 && pushSuccessCount == 1 && needSendMsgCount == 0) {
                  this.goChat(this.successList.get(0));
               } else {
                  Toast.makeText(this.getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                  this.finish();
               }
            } else {
               TBS.Adv.ctrlClicked(CT.Button, "ContactsPartMsgShare", new String[]{"msgnums=" + needSendMsgCount, "pushnums=" + pushSuccessCount});
               this.showShareFinishDialog(this.successList, smsName, smsPhone, needSendMsgCount);
            }

         }
      }
   }

   /**
    * Read-modify-write of the show counter. apply() writes to disk asynchronously, while the
    * in-memory value updates at once.
    */
   private void setPushFinishDialogShowTimes() {
      SharedPreferences sfp = this.getSharedPreferences("push_finish_dialog", Context.MODE_PRIVATE);
      int showTimes = sfp.getInt("show_times", 0);
      SharedPreferences.Editor ed = sfp.edit();
      ed.putInt("show_times", showTimes + 1);
      ed.apply();
   }

   /**
    * Shortens names longer than three characters to the first character, an ellipsis and the last
    * character, so Alexander becomes A...r. Names of up to three characters stay as they are, and
    * null or empty names give an empty string.
    */
   private String shortName(String name) {
      return TextUtils.isEmpty(name) ? "" : (name.length() > 3 ? name.substring(0, 1) + "..." + name.substring(name.length() - 1) : name);
   }

   /**
    * Looks up the alphabet bar, binds this activity as its context and letter listener, and shows
    * it. onDestroy unbinds both.
    */
   private void showAlphaList() {
      this.mRightAlphaListView = (AlphaListView)this.findViewById(R.id.rightAlphaList);
      this.mRightAlphaListView.setContext(this);
      this.mRightAlphaListView.setOnTouchingLetterChangedListener(this);
      this.mRightAlphaListView.setVisibility(View.VISIBLE);
   }

   /**
    * Refreshes the adapter only when shareController.i() has at least one entry. A new adapter is
    * built from i(), while an existing adapter is given g().
    */
   private void showContacts() {
      if (this.shareController.i() != null && this.shareController.i().size() >= 1) {
         if (this.mContactAdapter == null) {
            this.mContactAdapter = new ContactsListAdapter(this, this.shareController.i());
            this.mContactsListView.setAdapter(this.mContactAdapter);
         } else {
            this.mContactAdapter.setData(this.shareController.g());
         }

         this.mContactAdapter.notifyDataSetChanged();
      }
   }

   /**
    * Requests the soft keyboard for the decor view's window token. Any exception is printed and
    * ignored.
    */
   private void showContactsKeyboard() {
      try {
         View v = this.getWindow().peekDecorView();
         if (v != null) {
            InputMethodManager imm = (InputMethodManager)this.mContext.getSystemService("input_method");
            imm.showSoftInputFromInputMethod(v.getWindowToken(), 0);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Shows or hides the no-permission block, resets the flipper to its first child, and wires the
    * footer's SMS and settings buttons whatever the flag. The SMS button sends with no phones and
    * a count of 0. The settings button opens the system settings screen.
    */
   private void showNoPermissionFooter(boolean showNoPermission) {
      if (this.footerView != null) {
         View viewContainer = this.footerView.findViewById(R.id.ll_no_permission);
         if (viewContainer != null) {
            viewContainer.setVisibility(showNoPermission ? View.VISIBLE : View.GONE);
            this.viewFlipper.setDisplayedChild(0);
         }

         TextView noPermission = (TextView)this.footerView.findViewById(R.id.no_permission);
         noPermission.setText(R.string.tb_share_no_permission_tip);
         Button shareBySMS = (Button)this.footerView.findViewById(R.id.shareBySMS);
         shareBySMS.setVisibility(View.VISIBLE);
         shareBySMS.setText(R.string.msgshare1);
         shareBySMS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               TBS.Adv.ctrlClickedOnPage("Page_Contacts", CT.Button, "MsgShare");
               ContactsImportActivity.this.sendMessage((String)null, false, 0);
            }
         });
         final Button gotoSettingsButton = (Button)this.footerView.findViewById(R.id.gotoSettings);
         gotoSettingsButton.setText(R.string.contacts_go_settings);
         gotoSettingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               TBS.Adv.ctrlClickedOnPage("Page_Contacts", CT.Button, "SettingContacts");
               Intent intent = new Intent("android.settings.SETTINGS");
               gotoSettingsButton.getContext().startActivity(intent);
            }
         });
      }
   }

   /**
    * Appends a non-empty batch to partialContactsList and shows the whole accumulated list, also
    * revealing the send bar and alphabet bar. Null or empty batches are ignored.
    */
   private void showPartialContacts(List<ContactMember> list) {
      if (list != null && list.size() >= 1) {
         this.changeComponentVisibility(true);
         this.partialContactsList.addAll(list);
         if (this.mContactAdapter == null) {
            this.mContactAdapter = new ContactsListAdapter(this, this.partialContactsList);
            this.mContactsListView.setAdapter(this.mContactAdapter);
         } else {
            this.mContactAdapter.setData(this.partialContactsList);
         }

         this.mContactAdapter.notifyDataSetChanged();
      }
   }

   /**
    * Makes the search box focusable and focuses it, then toggles the soft input 100 ms later
    * through a Handler on the current thread's looper. toggleSoftInput flips the keyboard state,
    * so a keyboard that is already open would close.
    */
   private void showSearchEditKeyboard() {
      this.searchText.setCursorVisible(true);
      this.searchText.setFocusable(true);
      this.searchText.setFocusableInTouchMode(true);
      this.searchText.requestFocus();
      (new Handler()).postDelayed(new Runnable() {
         public void run() {
            InputMethodManager mInputMethodManager = (InputMethodManager)ContactsImportActivity.this.searchText.getContext().getSystemService("input_method");
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
         }
      }, 100L);
   }

   /**
    * Wires the header's fake search box and the real search box. Tapping the fake one marks a
    * keyboard request, smooth-scrolls to position 1 over 300 ms, moves from mode -1 to 0 and calls
    * intoSpecialEditMode for lists too short to scroll.
    */
   private void showSearchView() {
      if (this.headView == null) {
         this.headView = ((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.contacts_head, null);
      }

      this.headView.findViewById(R.id.searchText_fake).setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            ContactsImportActivity.this.mIsNeedShowKeyboard = true;
            ContactsImportActivity.this.mContactsListView.smoothScrollToPositionFromTop(1, 0, 300);
            TBS.Page.ctrlClicked(CT.Button, "UseContactsSearch");
            if (ContactsImportActivity.this.mInSearchMode == -1) {
               ContactsImportActivity.this.mInSearchMode = 0;
            }

            ContactsImportActivity.this.intoSpecialEditMode();
         }
      });
      this.headView.findViewById(R.id.search_line).setVisibility(View.VISIBLE);
      this.searchText = (EditText)this.findViewById(R.id.searchText);
      this.searchText.clearFocus();
      this.searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         public boolean onEditorAction(TextView view, int actionNum, KeyEvent event) {
            return false;
         }
      });
      this.searchText.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            TLog.logi(ContactsImportActivity.this.TAG, "click searchText");
            ContactsImportActivity.this.searchText.setCursorVisible(true);
            ContactsImportActivity.this.searchText.setFocusableInTouchMode(true);
            ContactsImportActivity.this.showContactsKeyboard();
            TBS.Page.ctrlClicked(CT.Button, "UseContactsSearch");
         }
      });
      this.searchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         public void onFocusChange(View v, boolean hasFocus) {
         }
      });
      this.searchText.setOnKeyListener(new View.OnKeyListener() {
         public boolean onKey(View view, int keyCode, KeyEvent event) {
            return false;
         }
      });
      // Each text change filters the list. Empty text shows the keyboard mask and lets the layout
      // listener manage it again, while any text hides the mask and keeps it hidden.
      this.searchText.addTextChangedListener(new TextWatcher() {
         public void afterTextChanged(Editable editable) {
         }

         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         public void onTextChanged(CharSequence keyword, int start, int before, int count) {
            if (TextUtils.isEmpty(keyword)) {
               ContactsImportActivity.this.donotShowKeyBoardMask = false;
               ContactsImportActivity.this.mKeyboardMaskRL.setVisibility(View.VISIBLE);
            } else {
               ContactsImportActivity.this.donotShowKeyBoardMask = true;
               ContactsImportActivity.this.mKeyboardMaskRL.setVisibility(View.GONE);
            }

            ContactsImportActivity.this.searchContacts(keyword.toString());
         }
      });
   }

   /**
    * Builds the partial-success dialog afresh on each call, listing the SMS names and count and up
    * to four pushed friends. The finish button closes the screen, and the continue button sends
    * SMS to the remaining phones and then finishes. While the activity is in the background the
    * dialog is not shown and mSegment is set to 1 so onResume shows it.
    */
   private void showShareFinishDialog(ArrayList<ShareResultMember> successMembers, final String names, final String phones, final int count) {
      if (this.shareResultDialog != null) {
         this.shareResultDialog = null;
      }

      if (this.shareResultDialog == null) {
         this.shareResultDialog = new Dialog(this, R.style.shareFavDialog);
         this.shareResultDialog.setContentView(R.layout.share_finish_dialog);
         this.shareResultDialog.setCanceledOnTouchOutside(false);
      }

      Button finish = (Button)this.shareResultDialog.findViewById(R.id.finish);
      finish.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            TBS.Page.ctrlClicked(CT.Button, "ClosePartMsgShareTips");
            ContactsImportActivity.this.shareResultDialog.dismiss();
            ContactsImportActivity.this.finish();
         }
      });
      Button cancel = (Button)this.shareResultDialog.findViewById(R.id.goonshare);
      cancel.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            TBS.Page.ctrlClicked(CT.Button, "PartMsgShareNextMsg");
            ContactsImportActivity.this.shareResultDialog.dismiss();
            ContactsImportActivity.this.isBackground = false;
            ContactsImportActivity.this.sendMessage(phones, false, count);
            ContactsImportActivity.this.finish();
         }
      });
      TextView titleName = (TextView)this.shareResultDialog.findViewById(R.id.msgname);
      titleName.setText(names);
      TextView titleMsg = (TextView)this.shareResultDialog.findViewById(R.id.msgtitle);
      titleMsg.setText(String.valueOf(count) + "位好友未检测到淘宝账号，需用短信分享:");
      if (successMembers != null && !successMembers.isEmpty()) {
         TextView title = (TextView)this.shareResultDialog.findViewById(R.id.title);
         title.setText(String.valueOf(successMembers.size()) + "位好友已通过手机淘宝分享成功!");
         if (successMembers.size() > 0) {
            LinearLayout push_layout11 = (LinearLayout)this.shareResultDialog.findViewById(R.id.push_layout11);
            push_layout11.setVisibility(View.VISIBLE);

            for(int i = 0; i < successMembers.size(); ++i) {
               String phone = successMembers.get(i).getPhone();
               String showLogo = successMembers.get(i).getUserId();
               String photoUrl = "";
               String target_type = successMembers.get(i).getType();
               // Photos are looked up only when shareController.n() is non-null: first from the
               // sendMap contact with that user id, then from the n() map by phone if that gave
               // nothing.
               if (this.shareController.n() != null) {
                  ContactMember contact;
                  if (!TextUtils.isEmpty(showLogo)) {
                     contact = this.sendMap.get(showLogo);
                     if (contact != null) {
                        photoUrl = contact.getUserLogo();
                     }
                  }

                  if (TextUtils.isEmpty(photoUrl) && !TextUtils.isEmpty(phone)) {
                     photoUrl = this.shareController.n().get(phone);
                  }
               }

               // A blank name falls back to the name of the sendMap contact with the same user id.
               String myFriendName = successMembers.get(i).getName();
               if (TextUtils.isEmpty(myFriendName) && !TextUtils.isEmpty(showLogo)) {
                  ContactMember contactx = this.sendMap.get(showLogo);
                  if (contactx != null) {
                     myFriendName = contactx.getName();
                  }
               }

               // only the first four members have a slot in the dialog
               ImageView finishTaoTag = null;
               switch(i) {
               case 0:
                  RelativeLayout line11 = (RelativeLayout)this.shareResultDialog.findViewById(R.id.line11);
                  line11.setVisibility(View.VISIBLE);
                  if (!TextUtils.isEmpty(photoUrl)) {
                     TUrlImageView friend_image11 = (TUrlImageView)this.shareResultDialog.findViewById(R.id.friend_image11);
                     friend_image11.setStrategyConfig(ImageTools.a);
                     friend_image11.setImageUrl(photoUrl);
                  }

                  TextView select_name11 = (TextView)this.shareResultDialog.findViewById(R.id.select_name11);
                  finishTaoTag = (ImageView)this.shareResultDialog.findViewById(R.id.finish_taoTag11);
                  select_name11.setText(myFriendName);
                  break;
               case 1:
                  RelativeLayout line12 = (RelativeLayout)this.shareResultDialog.findViewById(R.id.line12);
                  line12.setVisibility(View.VISIBLE);
                  if (!TextUtils.isEmpty(photoUrl)) {
                     TUrlImageView friend_image12 = (TUrlImageView)this.shareResultDialog.findViewById(R.id.friend_image12);
                     friend_image12.setStrategyConfig(ImageTools.a);
                     friend_image12.setImageUrl(photoUrl);
                  }

                  TextView select_name12 = (TextView)this.shareResultDialog.findViewById(R.id.select_name12);
                  finishTaoTag = (ImageView)this.shareResultDialog.findViewById(R.id.finish_taoTag12);
                  select_name12.setText(myFriendName);
                  break;
               case 2:
                  RelativeLayout line13 = (RelativeLayout)this.shareResultDialog.findViewById(R.id.line13);
                  line13.setVisibility(View.VISIBLE);
                  if (!TextUtils.isEmpty(photoUrl)) {
                     TUrlImageView friend_image13 = (TUrlImageView)this.shareResultDialog.findViewById(R.id.friend_image13);
                     friend_image13.setStrategyConfig(ImageTools.a);
                     friend_image13.setImageUrl(photoUrl);
                  }

                  TextView select_name13 = (TextView)this.shareResultDialog.findViewById(R.id.select_name13);
                  finishTaoTag = (ImageView)this.shareResultDialog.findViewById(R.id.finish_taoTag13);
                  select_name13.setText(myFriendName);
                  break;
               // The fourth member also reveals push_layout21, the container of the second row.
               case 3:
                  LinearLayout push_layout21 = (LinearLayout)this.shareResultDialog.findViewById(R.id.push_layout21);
                  push_layout21.setVisibility(View.VISIBLE);
                  RelativeLayout line21 = (RelativeLayout)this.shareResultDialog.findViewById(R.id.line21);
                  line21.setVisibility(View.VISIBLE);
                  if (!TextUtils.isEmpty(photoUrl)) {
                     TUrlImageView friend_image21 = (TUrlImageView)this.shareResultDialog.findViewById(R.id.friend_image21);
                     friend_image21.setImageUrl(photoUrl);
                  }

                  TextView select_name21 = (TextView)this.shareResultDialog.findViewById(R.id.select_name21);
                  finishTaoTag = (ImageView)this.shareResultDialog.findViewById(R.id.finish_taoTag21);
                  select_name21.setText(myFriendName);
                  break;
               default:
                  break;
               }

               // The tag icon is shown for member types other than 2 and 4 and set INVISIBLE for
               // those, so its space in the layout is kept.
               if (finishTaoTag != null) {
                  if (!String.valueOf(2).equals(target_type) && !String.valueOf(4).equals(target_type)) {
                     finishTaoTag.setVisibility(View.VISIBLE);
                  } else {
                     finishTaoTag.setVisibility(View.INVISIBLE);
                  }
               }
            }
         }
      }

      if (this.isBackground) {
         this.mSegment = 1;
      } else {
         TBS.Page.ctrlClicked(CT.Button, "PartMsgShareSuccess");
         this.shareResultDialog.show();
      }

   }

   /**
    * Turns the footer into a full-screen authorization prompt after the user cancels. Its height
    * is the screen height minus the status bar top and the DensityUtil value for 50; for example,
    * a 1920 px display with a 60 px inset and 150 for 50 gives 1710 px. The SMS button is hidden,
    * and the authorize button records the user's upload tag and calls shareController.j with this
    * activity.
    */
   private void showWithoutUserPermission() {
      if (this.footerView != null) {
         View viewContainer = this.footerView.findViewById(R.id.ll_no_permission);
         if (viewContainer != null) {
            viewContainer.setVisibility(View.VISIBLE);
            int width = this.getWindowManager().getDefaultDisplay().getWidth();
            int height = this.getWindowManager().getDefaultDisplay().getHeight();
            Rect rect = new Rect();
            this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int statusBarHeight = rect.top;
            int layoutHeight = height - statusBarHeight - DensityUtil.a(this.mContext, 50.0F);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, layoutHeight);
            viewContainer.setLayoutParams(layoutParams);
            this.viewFlipper.setDisplayedChild(0);
         }

         TextView noPermission = (TextView)this.footerView.findViewById(R.id.no_permission);
         noPermission.setText("未授权获取手机联系人列表，是否授权");
         Button shareBySMS = (Button)this.footerView.findViewById(R.id.shareBySMS);
         shareBySMS.setVisibility(View.GONE);
         Button gotoSettingsButton = (Button)this.footerView.findViewById(R.id.gotoSettings);
         gotoSettingsButton.setText("授权");
         gotoSettingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               ContactUtils.recordUserUploadTag(ContactsImportActivity.this.mContext, ShareBizAdapter.getInstance().getLogin().getUserId(), true);
               ContactsImportActivity.this.shareController.j(ContactsImportActivity.this);
            }
         });
      }

   }

   /**
    * Schedules the delayed overlay: 500 ms after a letter is pressed, the task posts message 5
    * carrying the letter to mHandler. While a timer exists, further calls do nothing.
    * handleMessage cancels the timer on the first delivery, which stops the 1000 ms repeat.
    */
   private void timeFor300(final String letter) {
      if (this.timer == null) {
         this.timer = new Timer();
         if (this.task == null) {
            this.task = new TimerTask() {
               public void run() {
                  Message message = new Message();
                  message.what = 5;
                  Bundle bundle = new Bundle();
                  bundle.putString("ALPHA", letter);
                  message.setData(bundle);
                  ContactsImportActivity.this.mHandler.sendMessage(message);
               }
            };
            this.timer.schedule(this.task, 500L, 1000L);
         }
      }

   }

   /**
    * Hides the keyboard for the decor view's window and returns whether it was hidden. It returns
    * false when there is no decor view or an exception occurs.
    */
   public boolean cancelContactsKeyboard() {
      try {
         View v = this.getWindow().peekDecorView();
         return v != null ? ((InputMethodManager)this.mContext.getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0) : false;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Sets result code 1101 (CONTACTS_LIST_SHOW) on every finish. Only after a successful share
    * does the intent carry the contactsShareResult bundle, with feedId and comma-joined ids, names
    * and phones. deleteCharAt drops the trailing comma, so a,b, becomes a,b. The builders are
    * emptied after the pushed members so the SMS lists start clean.
    */
   public void finish() {
      Bundle bundle = new Bundle();
      Intent it = new Intent();
      bundle.putBoolean("resultStatus", this.mIsShareSucceed);
      if (this.mIsShareSucceed) {
         bundle.putString("feedId", this.mFeedId);
         TLog.logi(this.TAG, "finish  mFeedId=" + this.mFeedId);
         StringBuilder userIds = new StringBuilder();
         StringBuilder names = new StringBuilder();
         StringBuilder phones = new StringBuilder();
         int i;
         if (this.successList != null && this.successList.size() > 0) {
            for(i = 0; i < this.successList.size(); ++i) {
               userIds.append(this.successList.get(i).getUserId()).append(",");
               names.append(this.successList.get(i).getName()).append(",");
               phones.append(this.successList.get(i).getPhone()).append(",");
            }

            bundle.putString("pushUserId", userIds.deleteCharAt(userIds.length() - 1).toString());
            bundle.putString("pushPhone", phones.deleteCharAt(phones.length() - 1).toString());
            bundle.putString("pushName", names.deleteCharAt(names.length() - 1).toString());
            TLog.logi(this.TAG, "finish pushUserId=" + userIds.toString() + " pushPhone=" + phones.toString() + "  pushName=" + names.toString());
            userIds.delete(0, userIds.length());
            phones.delete(0, phones.length());
            names.delete(0, names.length());
         }

         if (this.needMsgList != null && this.needMsgList.size() > 0) {
            for(i = 0; i < this.needMsgList.size(); ++i) {
               names.append(this.needMsgList.get(i).getName()).append(",");
               phones.append(this.needMsgList.get(i).getPhone()).append(",");
            }

            bundle.putString("msgPhone", phones.deleteCharAt(phones.length() - 1).toString());
            bundle.putString("msgName", names.deleteCharAt(names.length() - 1).toString());
            TLog.logi(this.TAG, "finish  msgPhone=" + phones.toString() + "  msgName=" + names.toString());
         }

         it.putExtra("contactsShareResult", bundle);
      }

      this.setResult(CONTACTS_LIST_SHOW, it);
      super.finish();
   }

   /**
    * Runs on the thread that created mHandler in onCreate. For message 5 from timeFor300 it
    * cancels the timer and fades the alpha overlay in over 300 ms, showing the pressed letter. A
    * null or empty letter only cancels the timer. It returns true for every message.
    */
   public boolean handleMessage(Message message) {
      switch(message.what) {
      case 5:
         Bundle bundle = message.getData();
         String letter = bundle.getString("ALPHA");
         if (this.task != null) {
            this.task.cancel();
            this.task = null;
         }

         if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
         }

         if (letter != null && !letter.isEmpty() && this.alphaOverlay != null) {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.alphaOverlay, "alpha", new float[]{0.0F, 1.0F});
            alphaAnimator.setDuration(300L);
            alphaAnimator.setInterpolator(new AccelerateInterpolator());
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(alphaAnimator);
            animSet.start();
            this.alphaOverlay.setAlpha(1.0F);
            this.alphaOverlay.setText(letter);
         }
      default:
         return true;
      }
   }

   /**
    * Reports whether the last visible list position reaches the last counted row, where the count
    * is the adapter count plus one when isShowShare is set. Above API 10 the last visible position
    * must equal count − 1; on older versions being within two rows is enough. For example, with 20
    * rows, isShowShare false and API 21, it is true only when position 19 is the last visible.
    */
   public boolean hasArrivedBottomEdge() {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
         int lastItemIndex = (this.isShowShare ? this.mContactAdapter.getCount() + 1 : this.mContactAdapter.getCount()) - 1;
         return this.mContactsListView.getLastVisiblePosition() == lastItemIndex;
      }

      int visibleItemIndex = (this.isShowShare ? this.mContactAdapter.getCount() + 1 : this.mContactAdapter.getCount()) - 2;
      return this.mContactsListView.getLastVisiblePosition() >= visibleItemIndex;
   }

   /**
    * True when the map from shareController.f() has an entry for the letter.
    */
   public boolean isAlphaIndex(String alpha) {
      return this.shareController.f().get(alpha) != null;
   }

   public boolean isLoginRequired() {
      return false;
   }

   /**
    * The user declined the contacts request: phone data is marked empty (8), the failure is
    * reported to AppMonitor and the footer switches to the authorization prompt.
    */
   public void onCanceled() {
      TLog.logi(this.TAG, "onCanceled");
      this.onDataReceiveFinish();
      AppMonitor.Alarm.commitFail("ContactsShare", "GetContacts", "cancel", "用户取消");
      this.phoneContactsDataStatus = 8;
      this.showWithoutUserPermission();
   }

   /**
    * Reads item and share details from the intent extras, then builds the views in an order later
    * steps depend on. The layout, action bar and controls come first, then the list (which creates
    * headView), the search view, the keyboard listener and the send control.
    * changeComponentVisibility(false) runs last because it needs the send control, the placeholder
    * and headView.
    */
   protected void onCreate(Bundle bundle) {
      this.setUTPageName("Page_Contacts");

      // Exceptions from the base onCreate are printed and setup continues.
      try {
         super.onCreate(bundle);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // mContext is the activity itself; the keyboard helpers and DensityUtil calls read it.
      this.mContext = this;
      // isShowShare is forced false before initActionBar and initContactsListView read it, so the
      // plain title and the 44 header height apply.
      this.isShowShare = false;
      Intent intent = this.getIntent();
      if (intent != null) {
         try {
            Bundle dataBundle = intent.getExtras();
            if (dataBundle != null) {
               this.itemDescription = dataBundle.getString("itemDescription");
               this.checkItemPic(dataBundle.getString("itemPic"));
               this.shareLink = dataBundle.getString("itemUrl");
               this.itemId = dataBundle.getString("itemId");
               this.itemType = dataBundle.getString("itemType");
               this.shareId = dataBundle.getString("shareId");
               this.businessId = dataBundle.getString("businessId");
               String extendInfoStr = dataBundle.getString("extendInfo");
               if (!TextUtils.isEmpty(extendInfoStr)) {
                  // extendInfo is JSON object text parsed with fastjson and cast to a Map. It
                  // stays null when the extra is absent or empty.
                  this.extendInfo = (Map)JSON.parse(extendInfoStr);
               }

               // originalData has its own try catching Throwable, so a parse failure is logged and
               // onCreate goes on. When it parses, a TBShareShortenURLService is registered with
               // ShareApi and the content is passed to TBShareContentContainer together with the
               // activity reference from ClipUrlWatcherControl.
               try {
                  String data = dataBundle.getString("originalData");
                  if (!TextUtils.isEmpty(data)) {
                     TBShareLog.b(this.TAG, "set TBShareContent : originalData!=null");
                     TBShareContent eCode = ShareDataParser.a(data);
                     if (eCode != null) {
                        ShareApi.getInstance().registerShortenAdapter(new TBShareShortenURLService());
                        WeakReference<Activity> currentActivityWR = ClipUrlWatcherControl.l().h();
                        TBShareContentContainer.g().p(currentActivityWR, eCode);
                     }
                  } else {
                     TBShareLog.b(this.TAG, "set TBShareContent : originalData=null");
                  }
               } catch (Throwable e) {
                  e.printStackTrace();
                  TBShareLog.b(this.TAG, "set TBShareContent err: " + e.getMessage());
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
            TLog.logi(this.TAG, "ContactsImportActivity get info from intent failed: " + e.getMessage());
         }
      }

      this.setContentView(R.layout.activity_contacts_listview);
      this.initActionBar();
      this.initContactsControl();
      this.viewFlipper = (ViewFlipper)this.findViewById(R.id.contacts_frame_flipper);
      this.viewFlipper.setDisplayedChild(0);
      this.mHandler = new Handler(this);
      this.progressLayout = this.findViewById(R.id.progressLayout);
      this.alphaOverlay = (TextView)this.findViewById(R.id.alphaOverlay);
      this.initContactsListView();
      this.showNoPermissionFooter(false);
      this.showSearchView();
      this.smsProgress = (TextView)this.findViewById(R.id.sms_progress);
      this.mKeyboardMaskRL = (RelativeLayout)this.findViewById(R.id.rl_keyboard_mask);
      // Tapping the mask hides the keyboard and takes the send control out of edit mode.
      this.mKeyboardMaskRL.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            ContactsImportActivity.this.cancelContactsKeyboard();
            if (ContactsImportActivity.this.mShareSendControl != null) {
               ContactsImportActivity.this.mShareSendControl.switchEditMode(false);
            }

         }
      });
      // Measured once and captured by the layout listener, which subtracts it on every pass.
      final int statusHeight = this.getStatusHeight(this);
      final View decorView = this.getWindow().getDecorView();
      // The keyboard is taken as shown whenever the root height exceeds the visible frame plus the
      // status bar by more than the DensityUtil value for 100, so a navigation bar alone does not
      // count. For example, 1920 − 1000 − 60 = 860 means visible. A change in visibility
      // closes the send control's popup, and a hide also leaves its edit mode.
      decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         public void onGlobalLayout() {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int usableHeight = decorView.getRootView().getHeight();
            int heightDiff = usableHeight - (rect.bottom - rect.top) - statusHeight;
            boolean keyboardVisible;
            if (heightDiff > DensityUtil.a(ContactsImportActivity.this.mContext, 100.0F)) {
               keyboardVisible = true;
            } else {
               keyboardVisible = false;
            }

            if (ContactsImportActivity.this.oldKeyboardVisible != keyboardVisible) {
               if (ContactsImportActivity.this.mShareSendControl != null) {
                  ContactsImportActivity.this.mShareSendControl.closeConvenientPop();
                  if (!keyboardVisible) {
                     ContactsImportActivity.this.mShareSendControl.switchEditMode(false);
                  }
               }

               ContactsImportActivity.this.oldKeyboardVisible = keyboardVisible;
            }

            // With the keyboard open and an empty search box, the mask appears when the visible
            // frame shrank by more than the DensityUtil value for 100 since the last pass, for
            // example from 1800 to 1000. It hides when the frame grew.
            if (keyboardVisible) {
               TLog.logd(ContactsImportActivity.this.TAG, "keyboard show");
               if (!ContactsImportActivity.this.donotShowKeyBoardMask) {
                  int dHeight = ContactsImportActivity.this.previousHeight - (rect.bottom - rect.top);
                  if (ContactsImportActivity.this.previousHeight != 0 && dHeight > DensityUtil.a(ContactsImportActivity.this.mContext, 100.0F)) {
                     ContactsImportActivity.this.mKeyboardMaskRL.setVisibility(View.VISIBLE);
                  } else if (ContactsImportActivity.this.previousHeight < rect.bottom - rect.top) {
                     ContactsImportActivity.this.mKeyboardMaskRL.setVisibility(View.GONE);
                  }
               } else {
                  ContactsImportActivity.this.mKeyboardMaskRL.setVisibility(View.GONE);
               }
            } else {
               TLog.logi(ContactsImportActivity.this.TAG, "keyboard hide");
               // When the keyboard hides, the mask stays only while the send control floats in
               // EDIT mode.
               if (ContactsImportActivity.this.mShareSendControl == null || ContactsImportActivity.this.mShareSendControl.getFloatMode() != ContactsShareSendControl.FloatMode.EDIT) {
                  ContactsImportActivity.this.mKeyboardMaskRL.setVisibility(View.GONE);
               }
            }

            // Stored after the checks, so the next pass compares against this one.
            ContactsImportActivity.this.previousHeight = rect.bottom - rect.top;
         }
      });
      if (this.loginControl != null) {
         this.loginControl.k();
      }

      this.mShareSendControl = (ContactsShareSendControl)this.findViewById(R.id.sharesend_control);
      // The list's swipe gestures go to an inner swipeDetector of the send control.
      this.mContactsListView.setSwipeListener(this.mShareSendControl.new swipeDetector());
      this.sendLayoutPlaceHolder = this.findViewById(R.id.share_send_placeholder);
      if (this.getRemarkNameBusiness == null) {
         this.getRemarkNameBusiness = new GetRemarkNameBusiness(this.getApplicationContext());
      }

      this.mShareSendControl.setHandleDataInfo(this.getRemarkNameBusiness);
      // The send action stores the user list and remark and starts the share. The height callback
      // resizes the placeholder view to the height the control reports.
      this.mShareSendControl.setOnItemActionListener(new ContactsShareSendControl.OnItemActionListener() {
         public void a(String userlist, String remark) {
            ContactsImportActivity.this.userName = userlist;
            ContactsImportActivity.this.remark = remark;
            ContactsImportActivity.this.startShare();
         }

         public void b(int height) {
            ViewGroup.LayoutParams layoutParams = ContactsImportActivity.this.sendLayoutPlaceHolder.getLayoutParams();
            layoutParams.height = height;
            ContactsImportActivity.this.sendLayoutPlaceHolder.setLayoutParams(layoutParams);
         }
      });
      // The send bar, placeholder, search line and alphabet bar start hidden and are shown when
      // contact data arrives.
      this.changeComponentVisibility(false);
      this.registerBroadCastReceiver();
   }

   /**
    * Releases the alphabet bar's bindings and the share control, unregisters the receiver, cancels
    * the alphabet timer, releases the login control, drops the adapter and dismisses the dialogs.
    * Each group inside a try logs or prints its failure and lets the rest continue.
    */
   protected void onDestroy() {
      try {
         if (this.mRightAlphaListView != null) {
            this.mRightAlphaListView.setContext((Context)null);
            this.mRightAlphaListView.setOnTouchingLetterChangedListener((AlphaListView.OnTouchingLetterChangedListener)null);
         }

         if (this.shareController != null) {
            this.shareController.o();
         }
      } catch (Throwable e) {
         TLog.loge(this.TAG, "free error");
      }

      try {
         this.unregisterReceiver(this.broadcastReceiver);
      } catch (Exception e) {
         TLog.loge(this.TAG, "unregisterReceiver error");
      }

      super.onDestroy();
      if (this.task != null) {
         this.task.cancel();
         this.task = null;
      }

      if (this.timer != null) {
         this.timer.cancel();
         this.timer = null;
      }

      if (this.loginControl != null) {
         this.loginControl.m();
      }

      this.mContactAdapter = null;

      try {
         if (this.shareResultDialog != null) {
            this.shareResultDialog.dismiss();
            this.shareResultDialog = null;
         }

         if (this.mShareSendControl != null) {
            this.mShareSendControl.destory();
         }

         if (this.shareFinishPushDialog != null) {
            this.shareFinishPushDialog.dismiss();
            this.shareFinishPushDialog = null;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * A failed contacts load shows the no-permission footer and hides progress. Unlike onCanceled,
    * it leaves phoneContactsDataStatus unchanged.
    */
   public void onFailed() {
      TLog.logi(this.TAG, "onFailed 1");
      TBS.Page.ctrlClicked(CT.Button, "RejectContactsList");
      this.showNoPermissionFooter(true);
      this.isNoPermission = true;
      this.onDataReceiveFinish();
   }

   public void onFinished(String command) {
   }

   /**
    * Handles taps on contact rows and on the alphabet list. For contacts it hides the keyboard and
    * resolves the member by id, from the search results in mode 1 or from shareController.g()
    * otherwise, skipping rows whose getIsAlpha is true and out-of-range ids. A selected member is
    * removed, and an unselected one is added while fewer than five are picked; otherwise a toast
    * is shown.
    */
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.cancelContactsKeyboard();
      if (parent.getId() == R.id.contactsListView) {
         ContactMember wm = null;
         int head = this.shareController.k();
         if (this.mSelectedContacts == null) {
            this.mSelectedContacts = new ArrayList();
         }

         if (this.selectedName == null) {
            this.selectedName = new StringBuilder();
         }

         // A negative id comes from the header or footer rows, which ListView's header adapter
         // reports as -1, so those taps are ignored.
         if (id < 0L) {
            return;
         }

         if (this.mInSearchMode != -1 && this.mInSearchMode != 0) {
            if (this.mInSearchMode == 1 && this.mSearchResultList != null && this.mSearchResultList.size() >= 1) {
               if (id < (long)this.mSearchResultList.size()) {
                  wm = this.mSearchResultList.get((int)id);
               }
            }
         } else {
            if (this.shareController.g().size() <= id) {
               return;
            }

            wm = this.shareController.g().get((int)id);
            if (wm.getIsAlpha()) {
               return;
            }
         }

         if (wm == null) {
            return;
         }

         boolean isSelected = wm.getIsSelected();
         int memberId1 = wm.getId();
         // Selecting also marks the twin entry. A member with an id at or above k() marks its
         // getRecentId entry when that index is above 0 and inside the list. A member below k()
         // marks its getContactId entry when that index lies between k() and the list size.
         if (!isSelected) {
            if (this.mSelectedContacts.size() < 5) {
               wm.setIsSelected(!isSelected);
               this.mSelectedContacts.add(wm);
               if (this.mSelectedContacts.size() > 1) {
                  this.selectedName.append("、");
               }

               this.selectedName.append(this.shortName(wm.getName()));
               if (memberId1 >= head) {
                  TBS.Page.ctrlClicked(CT.Button, "ContactsSelect");
                  int recentIndex = wm.getRecentId();
                  if (recentIndex > 0 && recentIndex < this.shareController.g().size()) {
                     this.shareController.g().get(recentIndex).setIsSelected(!isSelected);
                  }
               } else {
                  TBS.Page.ctrlClicked(CT.Button, "RecentContactsSelect");
                  TBS.Page.ctrlClicked(CT.Button, "ContactsSelect");
                  int contactIndex = wm.getContactId();
                  if (contactIndex >= head && contactIndex < this.shareController.g().size()) {
                     this.shareController.g().get(contactIndex).setIsSelected(!isSelected);
                  }
               }

               this.mContactAdapter.notifyDataSetChanged();
               this.mShareSendControl.addContactUser(wm, false);
            } else {
               Toast.makeText(this, "每次最多分享给5位好友", Toast.LENGTH_SHORT).show();
            }

            // The alphabet bar is rebound after every tap on an unselected row, even when the cap
            // blocked the selection.
            this.mRightAlphaListView = (AlphaListView)this.findViewById(R.id.rightAlphaList);
            this.mRightAlphaListView.setContext(this);
            this.mRightAlphaListView.setOnTouchingLetterChangedListener(this);
         } else {
            this.removeSelectedContact(wm);
         }
      } else if (parent.getId() == R.id.rightAlphaList) {
         TLog.logi(this.TAG, "click right alpha 1");
         if (this.mInSearchMode == 1) {
            return;
         }

         TextView tv = (TextView)view;
         String alpha = tv.getText().toString();
         TLog.logi(this.TAG, "click right alpha 2 alpha=" + alpha);
         int selectIndex = this.bindSearch(alpha);
         TLog.logi(this.TAG, "click right alpha 3 selectPosition=" + selectIndex);
         if (selectIndex >= 0 && selectIndex < this.shareController.g().size()) {
            this.mContactsListView.setSelection(selectIndex + 1);
         }
      }

   }

   /**
    * Login success starts the remark name fetch.
    */
   public void onLoginControlSuccessed() {
      this.getRemarkNameInfo();
   }

   /**
    * Posted to mHandler, so the batch is shown and progress hidden on the thread that created it
    * in onCreate.
    */
   public void onPartialFinished(final ArrayList<ContactMember> clist) {
      this.mHandler.post(new Runnable() {
         public void run() {
            ContactsImportActivity.this.showPartialContacts(clist);
            ContactsImportActivity.this.onDataReceiveFinish();
         }
      });
   }

   protected boolean onPanelKeyDown(int featureId, KeyEvent event) {
      // The back key is consumed when onBack handled it.
      if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && this.onBack()) {
         return true;
      } else {
         return super.onPanelKeyDown(featureId, event);
      }
   }

   protected void onPause() {
      super.onPause();
   }

   /**
    * Shows a dialog that was deferred while in the background: mSegment 1 shows the share result
    * dialog, and 2 increments the show counter and shows the push-finish dialog. Both markers are
    * reset afterwards.
    */
   protected void onResume() {
      TLog.logi(this.TAG, "onResume isBackground=" + this.isBackground + "  mIsShareSucceed=" + this.mIsShareSucceed);
      super.onResume();
      // The keyboard does not open by itself on return.
      this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      if (this.loginControl != null) {
         this.loginControl.l();
      }

      if (this.isBackground) {
         if (this.mSegment == 1) {
            if (this.shareResultDialog != null) {
               this.shareResultDialog.show();
            }
         } else if (this.mSegment == 2) {
            this.setPushFinishDialogShowTimes();
            if (this.shareFinishPushDialog != null) {
               this.shareFinishPushDialog.show();
            }
         }
      }

      this.mSegment = -1;
      this.isBackground = false;
   }

   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   public void onScrollStateChanged(AbsListView view, int scrollState) {
   }

   public void onStarted() {
      this.onDataReceiveStart();
   }

   /**
    * Marks the screen as in the background so a share result dialog is deferred, and hides the SMS
    * progress text.
    */
   protected void onStop() {
      super.onStop();
      this.isBackground = true;
      if (this.smsProgress != null && this.smsProgress.getVisibility() != View.GONE) {
         this.smsProgress.setVisibility(View.GONE);
      }

   }

   /**
    * Records whether the phone contacts source returned anything (16) or nothing (8). Once the
    * other source has answered, it logs NoList when both are empty, or logs IntoList and shows the
    * send and alphabet bars. Whether contacts are shown depends instead on the raw contacts list
    * from shareController.h(): one or more entries show the list, none shows the no-permission
    * footer.
    */
   public void onSuccessed(ArrayList<ContactMember> clist) {
      if (clist != null && clist.size() > 0) {
         this.phoneContactsDataStatus = 16;
      } else {
         this.phoneContactsDataStatus = 8;
      }

      if (this.taoFriendsDataStatus != 4) {
         if (this.phoneContactsDataStatus == 8 && this.taoFriendsDataStatus == 8) {
            TBS.Adv.ctrlClickedOnPage("Page_Contacts", CT.Button, "NoList");
         } else {
            TBS.Adv.ctrlClickedOnPage("Page_Contacts", CT.Button, "IntoList");
            this.changeComponentVisibility(true);
         }
      }

      if (this.shareController.h().getRawContactsList() != null && this.shareController.h().getRawContactsList().size() >= 1) {
         TBS.Page.ctrlClicked(CT.Button, "IntoContacts");
         this.showNoPermissionFooter(false);
         this.isNoPermission = false;
         this.viewFlipper.setDisplayedChild(0);
         this.showContacts();
         this.showAlphaList();
         this.onDataReceiveFinish();
      } else {
         TBS.Page.ctrlClicked(CT.Button, "RejectContactsList");
         this.showNoPermissionFooter(true);
         this.isNoPermission = true;
         this.onDataReceiveFinish();
      }

   }

   /**
    * Toolbar navigation calls onBack first and falls back to super only when onBack did not
    * consume it. The back icon and title reach here after their own onBack call returned false, so
    * onBack runs twice on that path.
    */
   public boolean onSupportNavigateUp() {
      return this.onBack() ? true : super.onSupportNavigateUp();
   }

   /**
    * Only request type 0 updates taoFriendsDataStatus, logs the combined NoList or IntoList event
    * as onSuccessed does, and shows the alphabet bar. Every request type refreshes the adapter.
    */
   public void onTaoFlagInfoReceived(int requestType) {
      TLog.logi("onTaoFlagInfoReceived", "requestType=" + requestType);
      if (requestType == 0) {
         if (this.shareController.g() != null && this.shareController.g().size() > 0) {
            this.taoFriendsDataStatus = 16;
            TLog.logi("onTaoFlagInfoReceived", "NON_EMPTY_RESULT");
         } else {
            this.taoFriendsDataStatus = 8;
            TLog.logi("onTaoFlagInfoReceived", "EMPTY_RESULT");
         }

         if (this.phoneContactsDataStatus != 4) {
            if (this.phoneContactsDataStatus == 8 && this.taoFriendsDataStatus == 8) {
               TBS.Adv.ctrlClickedOnPage("Page_Contacts", CT.Button, "NoList");
               TLog.logi("onTaoFlagInfoReceived", "3");
            } else {
               TLog.logi("onTaoFlagInfoReceived", "4");
               TBS.Adv.ctrlClickedOnPage("Page_Contacts", CT.Button, "IntoList");
               this.changeComponentVisibility(true);
            }
         }

         this.showAlphaList();
      }

      this.notifyWithTaoFlag();
   }

   /**
    * While a finger slides across letters, any pending overlay timer is cancelled. If the letter
    * maps to a row in range, the list jumps there and the overlay shows the new letter at once.
    */
   public void onTouchingLetterChanged(String s) {
      TLog.logi(this.TAG, "onTouchingLetterChanged s=" + s);
      if (this.timer != null) {
         this.timer.cancel();
         this.timer = null;
      }

      if (this.task != null) {
         this.task.cancel();
         this.task = null;
      }

      if (this.shareController.f().get(s) != null) {
         TLog.logi(this.TAG, "onTouchingLetterChanged 1");
         int position = this.bindSearch(s);
         TLog.logi(this.TAG, "onTouchingLetterChanged 2 selectPosition=" + position);
         if (position >= 0 && position < this.shareController.g().size()) {
            TLog.logi(this.TAG, "onTouchingLetterChanged 3");
            this.mContactsListView.setSelection(position + 1);
            this.alphaOverlay.setText(s);
            this.alphaOverlay.setAlpha(1.0F);
         }
      }

   }

   /**
    * On first touch the keyboard is hidden and the list jumps to the letter's row. The overlay is
    * only scheduled through timeFor300, so a touch released before the 500 ms delay has its timer
    * cancelled by onTouchingLetterUp.
    */
   public void onTouchingLetterDown(final String letter) {
      this.cancelContactsKeyboard();
      if (this.shareController.f().get(letter) != null) {
         int position = this.bindSearch(letter);
         if (position >= 0 && position < this.shareController.g().size()) {
            this.mContactsListView.setSelection(position + 1);
            this.timeFor300(letter);
         }
      }

   }

   /**
    * Cancels any pending overlay timer and fades the overlay from its current alpha to 0 over 300
    * ms. An overlay already at alpha 0 is left alone.
    */
   public void onTouchingLetterUp(String letter) {
      if (this.timer != null) {
         this.timer.cancel();
         this.timer = null;
      }

      if (this.task != null) {
         this.task.cancel();
         this.task = null;
      }

      float fromAlpha = this.alphaOverlay.getAlpha();
      TLog.logi(this.TAG, "onTouchingLetterUp 1: " + fromAlpha);
      if (fromAlpha != 0.0F) {
         TLog.logi(this.TAG, "onTouchingLetterUp 2");
         ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.alphaOverlay, "alpha", new float[]{fromAlpha, 0.0F});
         alphaAnimator.setDuration(300L);
         alphaAnimator.setInterpolator(new AccelerateInterpolator());
         AnimatorSet animSet = new AnimatorSet();
         animSet.play(alphaAnimator);
         animSet.start();
      }

   }

   /**
    * Deselects the member and its twin entry, using the same id-versus-k() rule as selection, then
    * removes it from mSelectedContacts and rebuilds selectedName. The first loop appends names
    * until it finds the member, either directly or through a matching recent or contact index. The
    * second loop appends the rest, and the send control then drops the user.
    */
   public void removeSelectedContact(ContactMember wm) {
      int head = this.shareController.k();
      wm.setIsSelected(false);
      if (wm.getId() >= head) {
         TBS.Page.ctrlClicked(CT.Button, "ContactsCancel");
         if (wm.getRecentId() > 0) {
            this.shareController.g().get(wm.getRecentId()).setIsSelected(false);
         }
      } else {
         TBS.Page.ctrlClicked(CT.Button, "RecentContactsCancel");
         TBS.Page.ctrlClicked(CT.Button, "ContactsCancel");
         if (wm.getContactId() >= head) {
            this.shareController.g().get(wm.getContactId()).setIsSelected(false);
         }
      }

      this.mContactAdapter.notifyDataSetChanged();
      this.selectedName.delete(0, this.selectedName.length());

      // the second loop continues after the removed entry
      int i = 0;
      for(; i < this.mSelectedContacts.size(); ++i) {
         if (this.mSelectedContacts.get(i).getId() == wm.getId()) {
            this.mSelectedContacts.remove(i);
            break;
         }

         int recentIndex = this.mSelectedContacts.get(i).getRecentId();
         int contactIndex = this.mSelectedContacts.get(i).getContactId();
         if (recentIndex > -1) {
            if (recentIndex == wm.getId()) {
               this.mSelectedContacts.remove(i);
               break;
            }
         } else if (contactIndex >= head && contactIndex == wm.getId()) {
            this.mSelectedContacts.remove(i);
            break;
         }

         if (i > 0) {
            this.selectedName.append("、");
         }

         this.selectedName.append(this.shortName(this.mSelectedContacts.get(i).getName()));
      }

      for(; i < this.mSelectedContacts.size(); ++i) {
         if (i > 0) {
            this.selectedName.append("、");
         }

         this.selectedName.append(this.shortName(this.mSelectedContacts.get(i).getName()));
      }

      this.mShareSendControl.removeContactUser(wm);
   }

   /**
    * Shows progress and sends the selected contacts with the user list, remark and msgType. The
    * listener routes the response to sendShareSuccess or sendShareError. mIsShareSucceed is
    * cleared, and sendMap is taken from the business object or replaced by an empty map when null,
    * so the result dialog's lookups find a map.
    */
   public void startShare() {
      this.onDataReceiveStart();
      ContactsSendShareBusiness.SendShareListener mSendShareListener = new ContactsSendShareBusiness.SendShareListener() {
         public void a(ComTaobaoMclContactsSendshareResponseData data) {
            ContactsImportActivity.this.sendShareSuccess(data);
         }

         public void b() {
            ContactsImportActivity.this.sendShareError();
         }
      };
      ContactsSendShareBusiness instanceSendShareBusiness = new ContactsSendShareBusiness(this.mContext, this.shareController, mSendShareListener);
      instanceSendShareBusiness.startShare(this.mSelectedContacts, this.userName, this.remark, this.msgType);
      this.mIsShareSucceed = false;
      this.sendMap = instanceSendShareBusiness.getSendMap();
      if (this.sendMap == null) {
         this.sendMap = new HashMap();
      }

   }

   /**
    * Finishes this screen when the banner icon click broadcast arrives; the action is checked
    * before finishing.
    */
   private class ContactsBroadCastReceiver extends BroadcastReceiver {
      private ContactsBroadCastReceiver() {
      }

      public void onReceive(Context context, Intent intent) {
         if ("com.ut.share.banner.iconclick".equals(intent.getAction())) {
            ContactsImportActivity.this.finish();
         }

      }
   }
}
