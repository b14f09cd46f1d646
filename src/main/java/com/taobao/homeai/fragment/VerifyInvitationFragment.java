/*
 * Shows the invitation-code check a channel user must pass after login, with a six-character input
 * field, a tip line and submit, clear and exit actions. Typing enables submit once six characters
 * are present, and onResume can prefill the field from the clipboard. Submit sends the code
 * through MtopRequester and feeds the reply to updateUI or updateErrorUI. A pass stores a flag,
 * broadcasts a local success intent and opens the home tab, while a failure turns the tip and
 * input text to the error colour until resetUI restores white. Exit and back both log the user out
 * and pop the fragment.
 */
package com.taobao.homeai.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.android.nav.Nav;
import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.homeai.foundation.mtop.mtopfit.MtopRequester;
import com.taobao.homeai.foundation.utils.LtSharedPreferencesUtil;
import com.taobao.homeai.view.BreathableInputTextView;
import com.taobao.ihomed.R;
import com.taobao.router.annotation.RouterRule;
import com.taobao.tao.Globals;
import com.taobao.tao.log.TLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.yokeyword.fragmentation.SupportFragment;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 渠道用户邀请码校验
 */

@RouterRule("ihome://m.ihome.com/verifyInvitation")
public class VerifyInvitationFragment extends SupportFragment implements View.OnClickListener {

    private static final String INDEX_FRGMENT_URL = "ihome://m.ihome.com/main?tab=home";

    /**
     * Minimum code length. Reaching it enables submit and hides the keyboard, and dropping below
     * it resets any error styling.
     */
    private static final int MAX_INPUT_COUNT = 6;

    private Button mSubmitBtn;
    private ImageView mActionExit, mActionClear;
    private BreathableInputTextView mBreathView;
    private TextView mTipTextView;
    private ClipboardManager myClipboard;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verift_invitation, container, false);
        mSubmitBtn = (Button) rootView.findViewById(R.id.action_submit);
        mActionExit = (ImageView) rootView.findViewById(R.id.action_exit_1);
        mActionClear = (ImageView) rootView.findViewById(R.id.action_clear);
        mTipTextView = (TextView) rootView.findViewById(R.id.edit_query_tip);
        mBreathView = (BreathableInputTextView) rootView.findViewById(R.id.edit_query);
        mSubmitBtn.setOnClickListener(this);
        mActionExit.setOnClickListener(this);
        mActionClear.setOnClickListener(this);
        showSoftInput(mBreathView);
        setButtonEnable(false);
        mBreathView.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit. The clear icon shows only for non-empty text, and submit is
            // enabled only at six characters or more, so typing "AB12C" keeps it dimmed and
            // disabled.
            @Override public void afterTextChanged(Editable s) {
                mActionClear.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
                setButtonEnable(s.length() >= MAX_INPUT_COUNT);
                if(s == null || s.length() < MAX_INPUT_COUNT){
                    resetUI();
                }
                if(!TextUtils.isEmpty(s) && s.length() >= MAX_INPUT_COUNT){
                    hideSoftInput();
                }
            }
        });
        return rootView;
    }

    /**
     * Undoes updateErrorUI's styling. The white-colour check makes it a no-op unless an error is
     * currently shown, so calling it on every short edit costs nothing.
     */
    private void resetUI() {
        if(mTipTextView.getCurrentTextColor() != Color.WHITE){
            mBreathView.getPaint().setColor(Color.WHITE);
            mTipTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTipTextView.setTextColor(Color.WHITE);
            mTipTextView.setText(getContext().getString(R.string.login_verify_invitaion_tip));
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.action_submit){
            InvitationRequest invitationRequest = new InvitationRequest();
            // The code comes from the input view's own content getter, not from getText, and is
            // sent along with the bizType value below.
            invitationRequest.put("inviteCode", mBreathView.getInputContent()); //邀请码
            invitationRequest.put("bizType","afterlogin");
            MtopRequester requester = MtopRequester.build(invitationRequest, new IRemoteBaseListener() {

                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    // System errors go through the same path as business errors, so both show the
                    // server's ret message in the tip line.
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    JSONObject dataJsonObject = mtopResponse.getDataJsonObject();
                    updateUI(dataJsonObject);
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    updateErrorUI(mtopResponse.getRetMsg());
                }
            });
            requester.execute();
        }else if(v.getId() == R.id.action_exit_1){ //退出登录, 回到登录界面
            onBackPressedSupport();
        }else if(v.getId() == R.id.action_clear){
            resetUI();
            // Clearing the text also fires afterTextChanged, which hides the clear icon and
            // disables submit.
            mBreathView.setText(null);
        }
    }

    /**
     * Reads data.isSuccess and data.resultCode under the key equal to InvitationRequest.msCodes.
     * Only "Y" counts as verified, and any other value shows resultCode as the error. A null
     * payload, or a reply that comes after the page was closed, does nothing, and a missing field
     * shows a parse-error toast.
     */
    private void updateUI(JSONObject dataJsonObject) {
        if(dataJsonObject != null && getContext() != null){
            try {
                // The result is nested under the msCodes key, then under data.
                JSONObject response = dataJsonObject.getJSONObject("2018120301");
                JSONObject dataObj = response.getJSONObject("data");
                String isSuccess = dataObj.getString("isSuccess");
                String resultCode = dataObj.getString("resultCode");
                if(TextUtils.equals(isSuccess, "Y")){
                    // The stored "true" flag and the local broadcast let other parts of the app
                    // learn that verification passed before the home tab opens.
                    LtSharedPreferencesUtil.putString("ihomeHP", "verifyInvitation", "true");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ihome://m.ihome.com/verifyInvitation" + ".VERIFY_SUCCESS"));
                    gotoHomePage();
                }else{
                    updateErrorUI(resultCode);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "数据解析异常", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Uses the application context for navigation, so it does not depend on this fragment still
     * being attached.
     */
    private void gotoHomePage() {
        if (IHomeLogin.luanchLogin) { //校验完成, 无论是否第一次登录, 恢复成false.
            IHomeLogin.luanchLogin = false;
        }
        Nav.from(Globals.getApplication()).toUri(INDEX_FRGMENT_URL);
    }

    /**
     * Returns early when the fragment is detached, because a late network reply would otherwise
     * fail on getContext. The message text replaces the tip, and the error colour is applied to
     * both the tip and the input paint, with invalidate forcing the input to redraw in the new
     * colour.
     */
    private void updateErrorUI(String resultCode) {
        if (getContext() == null) {
            return;
        }
        int color = getContext().getResources().getColor(R.color.login_verify_invitation_error);
        mTipTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_dangerous_point, 0, 0, 0);
        mTipTextView.setText(resultCode);
        mTipTextView.setTextColor(color);
        mBreathView.getPaint().setColor(color);
        mBreathView.invalidate();
    }

    /**
     * A disabled button is drawn at half opacity.
     */
    private void setButtonEnable(boolean enable){
        mSubmitBtn.setAlpha(enable ? 1.0f : 0.5f);
        mSubmitBtn.setEnabled(enable ? true : false);
    }

    /**
     * Request object passed to MtopRequester. Its paramMap holds the key/value pairs set in
     * onClick, and msCodes matches the key updateUI reads from the reply.
     */
    class InvitationRequest implements Serializable, IMTOPDataObject {
        public static final String API_NAME = "mtop.taobao.aihome.tac.execute";
        public String VERSION = "1.0";
        public boolean NEED_ECODE = false;
        public boolean NEED_SESSION = false;
        public static final String msCodes = "2018120301";
        public HashMap<String, String> paramMap = new HashMap<>();

        public void put (String key, String value) {
            paramMap.put(key, value);
        }
    }

    /**
     * Prefills the code from the clipboard on every resume. Text is used only when all of it is
     * digits and uppercase letters, so "AB12CD" fills the field while "ab12" or "AB 12" is
     * ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        //验证邀请码 读取Clipboard内容.
        try {
            // The clipboard service is looked up once and reused on later resumes.
            if(myClipboard == null){
                myClipboard = (ClipboardManager)getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
            }
            // An empty clipboard, a clip with no items or an item without text throws here or on
            // the next lines, and the catch below only logs it.
            ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
            String regex = "^[0-9A-Z]+$";
            String message = item.getText().toString();
            if(!TextUtils.isEmpty(message) && message.matches(regex)){
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(message);
                // The pattern is anchored at both ends, so the single match is the whole clipboard
                // text, and setting it triggers the same watcher as typing.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    String linkName = message.substring(start,end);
                    mBreathView.setText(linkName);
                }
            }
        }catch (Exception e){
            TLog.loge("login", "verifyInvitation", e.getMessage());
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Logs the user out before popping, and returning true marks the back press as handled.
        IHomeLogin.instance().logout();
        pop();
        return true;
    }
}
