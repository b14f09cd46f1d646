/*
 * Lets the user edit their nickname. The field is prefilled from the Userinfo singleton, and every
 * text change reruns doValidate, which toggles the clear button, updates the counter, colours the
 * two rule hints and enables commit only when both rules pass. Commit cancels any earlier request,
 * shows a loading dialog and sends the current avatar with the new name, observing the result on
 * the main thread. Success stores the name in the singleton and closes the screen. Failure shows a
 * toast and hides the dialog.
 */
package com.talvario.designermine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvario.base.BaseActivity;
import com.talvario.commonview.SimpleLoadingDialog;
import com.talvario.designermine.bean.UpdateUserinfoBean;
import com.talvario.designermine.provider.UserinfoProvider;
import com.talvario.utils.RxUtil;
import com.taobao.ihomed.R;
import com.taobao.tao.Globals;
import com.taobao.uikit.feature.view.TTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.regex.Pattern;

public class EditNickNameActivity extends BaseActivity {

    @Override
    public String getPageName() {
        return "Page_designerMy";
    }

    @Override
    public String getEventName() {
        return "a2157c.14569603";
    }

    ImageView mBack = null;
    EditText mEditTextNickName = null;
    ImageView mImgClear = null;
    TTextView mTvInputProgress = null;
    TTextView mTvInputLimit = null;
    TTextView mTvLengthLimit = null;
    TTextView mTvCommit = null;

    private Pattern mPattern = null;
    private Disposable mDisposableUpdateUserinfo = null;
    private SimpleLoadingDialog mLoadingDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_nickname);
        // Matches one or more characters, each a CJK ideograph from U+4E00 to U+9FA5, an ASCII
        // letter or a digit. An empty string fails because of the plus, and so do spaces and
        // punctuation.
        mPattern = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9]+$");
        // Must follow setContentView, because findViewById only finds views in the inflated
        // layout.
        initView();
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.back);
        if (mBack != null) {
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        mEditTextNickName = (EditText) findViewById(R.id.et_nickname);
        if (mEditTextNickName != null) {
            mEditTextNickName.setText(Userinfo.getInstance().getNickName());
            // Puts the cursor after the prefilled name, since a selection index equal to the text
            // length is the end position.
            mEditTextNickName.setSelection(Userinfo.getInstance().getNickName().length());
        }
        mEditTextNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Runs after every edit, including the programmatic clear from the clear button,
                // so the hints and the commit state track each change.
                doValidate(s.toString());
            }
        });

        mImgClear = (ImageView) findViewById(R.id.clear_iv);
        if (mImgClear != null) {
            mImgClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mEditTextNickName != null) {
                        mEditTextNickName.setText("");
                    }
                }
            });
        }
        mTvInputLimit = (TTextView) findViewById(R.id.input_limit);
        mTvLengthLimit = (TTextView) findViewById(R.id.length_limit);
        mTvInputProgress = (TTextView) findViewById(R.id.input_progress_hint);

        mTvCommit = (TTextView) findViewById(R.id.commit_new_nickname);
        if (mTvCommit != null) {
            mTvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancels any earlier update still in flight, so a repeated tap leaves only
                    // the newest request able to report back.
                    RxUtil.dispose(mDisposableUpdateUserinfo);
                    showLoading();
                    UserinfoProvider.updateUserinfo(Userinfo.getInstance().getAvatar(), mEditTextNickName.getText().toString())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UpdateUserinfoBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Keeps the subscription so a later tap or onDestroy can
                                    // cancel it.
                                    mDisposableUpdateUserinfo = d;
                                }

                                @Override
                                public void onNext(UpdateUserinfoBean updateUserinfoBean) {
                                    Toast.makeText(Globals.getApplication(), getResources().getText(R.string.update_nickname_succeed), Toast.LENGTH_SHORT).show();
                                    Userinfo.getInstance().setNickName(mEditTextNickName.getText().toString());
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The screen stays open with the typed name, so the user can
                                    // commit again.
                                    Toast.makeText(Globals.getApplication(), getResources().getText(R.string.update_nickname_failed), Toast.LENGTH_SHORT).show();
                                    hideLoading();
                                }

                                @Override
                                public void onComplete() {
                                    hideLoading();
                                }
                            });
                }
            });
        }

        // Validates the prefilled name once, because the watcher fires only on later changes, so
        // the hints and commit button start out matching the initial text.
        doValidate(mEditTextNickName.getText().toString());
    }

    /**
     * Checks the character rule and the length rule separately, colours each hint with
     * color_EB5D46 when its rule fails and color_9B9FAB when it passes, and enables commit only if
     * both pass. For example, "ab" passes both, "a b" fails the pattern, and "a" fails the length.
     */
    private void doValidate(final String content) {
        if (content.length() > 0) {
            mImgClear.setVisibility(View.VISIBLE);
        } else {
            mImgClear.setVisibility(View.GONE);
        }
        updateInpoutProgressText(content);
        boolean bInputValid = true;
        if (!mPattern.matcher(content).matches()) {
            mTvInputLimit.setTextColor(getResources().getColor(R.color.color_EB5D46));
            bInputValid = false;
        } else {
            mTvInputLimit.setTextColor(getResources().getColor(R.color.color_9B9FAB));
            bInputValid = true;
        }

        boolean bLengthValid = true;
        if (content != null) {
            // Length counts UTF-16 chars, and each ideograph in the allowed range is one char. So
            // 2 to 15 chars pass, while 1 or 16 fail.
            if (content.length() < 2 || content.length() > 15) {
                mTvLengthLimit.setTextColor(getResources().getColor(R.color.color_EB5D46));
                bLengthValid = false;
            } else {
                mTvLengthLimit.setTextColor(getResources().getColor(R.color.color_9B9FAB));
                bLengthValid = true;
            }
        }

        if (bInputValid && bLengthValid) {
            mTvCommit.setEnabled(true);
        } else {
            mTvCommit.setEnabled(false);
        }
    }

    private void updateInpoutProgressText(final String content) {
        int len = 0;
        if (content != null) {
            len = content.length();
        }
        // Fills the resource with the current length and the maximum of 15, which must stay equal
        // to the upper bound in doValidate.
        final String hint = getResources().getString(R.string.input_progress_hint, len, 15);
        if (mTvInputProgress != null) {
            mTvInputProgress.setText(hint);
        }
    }

    private void showLoading() {
        // Creates the dialog on first use and reuses it for later commits.
        if (mLoadingDialog == null) {
            mLoadingDialog = new SimpleLoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    private void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending update, so its callbacks do not show a toast or touch views after the
        // activity is destroyed.
        RxUtil.dispose(mDisposableUpdateUserinfo);
        super.onDestroy();
    }
}
