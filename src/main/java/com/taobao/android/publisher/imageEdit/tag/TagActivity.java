/*
 * A full-screen picker that lets the user choose a tag for an image post from three sources:
 * stored history, server-recommended groups and live keyword search. parseParams reads the tag
 * type and any already-selected tags from the launching Intent, and initView wires the listeners.
 * getHistoryTags and queryRecommendData then fill the panels. Every pick appends to
 * selectedTagModel, records the tag in TagSharePrefence and calls setResult, which drops a
 * repeated last entry, returns the list with RESULT_OK and finishes. The two RxJava subscriptions
 * are kept in fields so that onDestroy can dispose them.
 */
package com.taobao.android.publisher.imageEdit.tag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.android.publisher.common.widget.FlexTagLayout;
import com.taobao.android.publisher.base.data.TagGroupModel;
import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.android.publisher.base.TagSharePrefence;
import com.taobao.android.publisher.service.DataService;
import com.taobao.android.publisher.service.Response;
import com.taobao.android.publisher.service.data.TagResponse;
import com.taobao.android.publisher.util.TaoLog;
import com.taobao.android.publisher.util.UTUtil;
import com.taobao.homeai.foundation.alarm.AlarmUtil;
import com.taobao.ihomed.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = TagActivity.class.getSimpleName();

    /**
     * Default heading above the recommended groups, replaced in queryRecommendData when the server
     * sends a non-empty title.
     */
    private String tagDescStr = "推荐";

    private TextView tagDescTv;

    private View    historyLayout;
    private FlexTagLayout historyFlexTagLayout;

    private LinearLayout tagGroupContainer;
    private View         clearHistory;

    /**
     * 搜索相关
     */
    private EditText inputText;
    private TextView cancleText;

    private View             tagLayout;
    private RecyclerView     tagRecycleView;
    private TagAdapter       tagAdapter;
    /**
     * Set true when the input becomes blank and false when a search starts, so a search response
     * that arrives after the user cleared the box is ignored.
     */
    private boolean          cancleSearch;

    private List<TagModel> historyTagModelList  = new ArrayList<>();
    private List<TagGroupModel>  recommendTagModelList = new ArrayList<>();
    /**
     * Read from the "tag_type" extra, defaulting to 1; it keys the history storage, both server
     * requests and the tracking page name.
     */
    private int              type;

    /**
     * Starts with the tags passed in by the caller, is shared by all three pick listeners, and is
     * returned whole as the "selected_tag" result.
     */
    private List<TagModel> selectedTagModel   = new ArrayList<>();
    private List<TagModel> searchTagModelList = new ArrayList<>();


    private Disposable recommendDisposable;
    private Disposable searchDisposable;

    private DataService dataService = new DataService();


    /**
     * Window.setStatusBarColor exists only from API 21, so on older devices this does nothing.
     */
    public void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(statusColor);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this precedes
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        // parseParams must run first because the history and recommend loads read type; initView
        // must run before them because their update methods touch the views.
        parseParams();
        initView();
        getHistoryTags();
        queryRecommendData();
        setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UTUtil.pageAppear(this, getUTPageName(), "a212qk.12674688");
        immersive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending callbacks from updating views of a destroyed Activity.
        if (recommendDisposable != null) {
            recommendDisposable.dispose();
        }
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }

    private void parseParams() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("tag_type", 1);
            // Unchecked cast of the serializable extra; when it is absent the selection starts
            // empty.
            List<TagModel> tagModelList = (List<TagModel>) intent.getSerializableExtra("selected_tag");
            if (tagModelList != null) {
                selectedTagModel.clear();
                selectedTagModel.addAll(tagModelList);
            }
        }
    }

    private void initView() {
        tagDescTv = (TextView) findViewById(R.id.tv_recommend);
        historyLayout = findViewById(R.id.history_layout);
        historyFlexTagLayout = findViewById(R.id.tag_history_container);
        historyFlexTagLayout.setTagCheckedListener(new FlexTagLayout.OnTagCheckedListener() {
            @Override
            public void onTagChecked(boolean isChecked, TagModel tagModel) {
                selectedTagModel.add(tagModel);
                TagSharePrefence.getInstance().putTag(tagModel, type);
                setResult();

                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Tag_Name", tagModel.displayName);
                    params.put("src", String.valueOf(1));
                    UTUtil.commit(getUTPageName(), "Button", "Select", params);
                } catch (Exception e) {
                    TaoLog.e(TAG, "", e);
                }

            }
        });
        tagGroupContainer = (LinearLayout) findViewById(R.id.ll_tag_group_container);
        clearHistory = findViewById(R.id.clear_tag_history);
        clearHistory.setOnClickListener(this);

        cancleText = findViewById(R.id.action_cancle);
        cancleText.setOnClickListener(this);

        inputText = findViewById(R.id.mark_input);

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke with non-blank trimmed text starts a new search. The length
                // warning uses the untrimmed text, so at 18 characters the toast shows but the
                // search still runs.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    searchTagData(s.toString().trim());
                    if (s.length() >= 18) {
                        Toast.makeText(TagActivity.this, "不能超过18个字", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Blank input clears the results, and updateSearchLayout then brings back the
                    // history and recommend panel.
                    cancleSearch = true;
                    searchTagModelList.clear();
                    updateSearchLayout();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tagLayout = findViewById(R.id.tag_layout);
        tagRecycleView = (RecyclerView) findViewById(R.id.tag_recycleview);
        tagRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list object, so the list is only ever cleared and refilled
        // in place, never reassigned; otherwise notifyDataSetChanged would show stale data.
        tagAdapter = new TagAdapter(this, searchTagModelList);
        tagAdapter.setOnItemClickListener(new TagAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int pos, TagModel tagModel) {
                selectedTagModel.add(tagModel);
                TagSharePrefence.getInstance().putTag(tagModel, type);
                setResult();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Tag_Name", tagModel.displayName);
                    params.put("src", String.valueOf(0));
                    UTUtil.commit(getUTPageName(), "Button", "Select", params);
                } catch (Exception e) {
                    TaoLog.e(TAG, "", e);
                }
            }
        });
        tagRecycleView.setAdapter(tagAdapter);
    }

    /**
     * Removes only the first entry whose displayName matches; later duplicates stay.
     */
    private void removeTag(TagModel tagModel) {
        for (int i = 0; i < selectedTagModel.size(); i++) {
            TagModel item = selectedTagModel.get(i);
            if (TextUtils.equals(item.displayName, tagModel.displayName)) {
                selectedTagModel.remove(i);
                break;
            }
        }
    }

    /**
     * An empty or null history hides the whole section. Tags are appended without clearing the
     * layout first, so this is meant to run once per screen.
     */
    private void updataHistoryLayout() {
        if (historyTagModelList == null || historyTagModelList.size() == 0) {
            historyLayout.setVisibility(View.GONE);
            return;
        }
        for (TagModel tagModel : historyTagModelList) {
            historyFlexTagLayout.addTag(tagModel);
        }
    }

    /**
     * With no groups the heading is blanked. Each group becomes its own inflated view, and groups
     * that produce no view are skipped.
     */
    private void updataRecommendLayout() {
        if (recommendTagModelList == null || recommendTagModelList.size() == 0) {
            tagDescTv.setText("");
            return;
        }
        if (tagDescTv != null) {
            tagDescTv.setText(tagDescStr);
        }
        for (TagGroupModel tagGroupModel : recommendTagModelList) {
            View tagRecommandLayout = buildRecommandTagLayout(tagGroupModel);
            if (tagRecommandLayout != null) {
                tagGroupContainer.addView(tagRecommandLayout);
            }
        }
    }

    /**
     * Returns null for a null group or one without tags. Inflating with a null root leaves sizing
     * to the parent LinearLayout when the view is added.
     */
    private View buildRecommandTagLayout(TagGroupModel tagGroupModel) {
        View v = null;
        if (tagGroupModel != null && tagGroupModel.tags != null && tagGroupModel.tags.size() > 0) {
            v = LayoutInflater.from(this).inflate(R.layout.layout_tag_group_item,null);
            TextView groupName = v.findViewById(R.id.tv_group_name);
            if (TextUtils.isEmpty(tagGroupModel.title)) {
                groupName.setVisibility(View.GONE);
            } else {
                groupName.setVisibility(View.VISIBLE);
                groupName.setText(tagGroupModel.title);
            }

            FlexTagLayout recommendFlexTagLayout = v.findViewById(R.id.tag_recommend_container);
            //TODO 高亮tag
            recommendFlexTagLayout.setHasSelectedTags(new ArrayList<TagModel>());
            // Checking adds the tag and unchecking removes it by name. Either way the tag is
            // recorded in history, tracked with src 2, and the screen returns its result and
            // closes.
            recommendFlexTagLayout.setTagCheckedListener(new FlexTagLayout.OnTagCheckedListener() {
                @Override
                public void onTagChecked(boolean isChecked, TagModel tagModel) {
                    if (isChecked) {
                        selectedTagModel.add(tagModel);
                    } else {
                        removeTag(tagModel);
                    }
                    try {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Tag_Name", tagModel.displayName);
                        params.put("src", String.valueOf(2));
                        UTUtil.commit(getUTPageName(), "Button", "Select", params);
                    } catch (Exception e) {
                        TaoLog.e(TAG, "", e);
                    }
                    TagSharePrefence.getInstance().putTag(tagModel, type);
                    setResult();
                }
            });
            for (TagModel tagModel : tagGroupModel.tags) {
                recommendFlexTagLayout.addTag(tagModel);
            }
        }
        return v;
    }

    /**
     * Switches between the search result list and the default panel: zero results show the panel,
     * otherwise the list is refreshed and shown.
     */
    private void updateSearchLayout() {
        if (searchTagModelList.size() == 0) {
            tagRecycleView.setVisibility(View.GONE);
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            tagRecycleView.setVisibility(View.VISIBLE);
            tagAdapter.notifyDataSetChanged();
            tagLayout.setVisibility(View.GONE);
        }
    }

    private void getHistoryTags() {
        // Replaces the history list with whatever storage returns for this type; a null result is
        // handled by updataHistoryLayout.
        historyTagModelList = TagSharePrefence.getInstance().getAllTag(type);
        updataHistoryLayout();
    }

    private void queryRecommendData() {
        recommendDisposable = dataService.getRecommendTags(type).subscribe(new Consumer<Response<Object>>() {
            @Override
            public void accept(Response<Object> responseModelResponse) throws Exception {
                // The server's data arrives in one of two shapes. A bare array is wrapped as one
                // untitled group, so [tagA, tagB] becomes one group with two tags and a hidden
                // group name. An object supplies a "groups" array and an optional title that
                // replaces the heading. Any parse failure leaves array null and returns without an
                // alarm.
                TaoLog.d(TAG, responseModelResponse.mtopResponse.getDataJsonObject().toString());
                JSONArray array = null;
                try {
                    Object data = JSON.parseObject(responseModelResponse.mtopResponse.getDataJsonObject().optString("2019011401")).get("data");
                    if (data instanceof JSONArray) {
                        JSONObject tempJsonObject = new JSONObject();
                        tempJsonObject.put("title", "");
                        tempJsonObject.put("tags", data);

                        array = new JSONArray();
                        array.add(tempJsonObject);

                    } else {
                        array = ((JSONObject) data).getJSONArray("groups");
                        String title = ((JSONObject) data).getString("title");
                        tagDescStr = TextUtils.isEmpty(title) ? tagDescStr : title;
                    }
                } catch (Exception e) {
                    TaoLog.e(TAG, "", e);
                }
                if (array == null || array.size() <= 0) {
                    return;
                }
                // Clearing first makes the list reflect only this response before the group views
                // are built.
                recommendTagModelList.clear();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    TagGroupModel model = object.toJavaObject(TagGroupModel.class);
                    recommendTagModelList.add(model);
                }
                updataRecommendLayout();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or stream errors are logged and reported as an alarm; the recommend
                // panel simply stays empty.
                TaoLog.e(TAG, "", throwable);
                AlarmUtil.commitXflushAlarm(String.valueOf(10102), "Suggest_Tag_Error", null);
            }
        });
    }

    private void searchTagData(String str) {
        // Disposing the previous subscription drops its response, so only the latest query can
        // update the list.
        cancleSearch = false;
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        searchDisposable = dataService.getSearchTags(type, str).subscribe(new Consumer<Response<Object>>() {
            @Override
            public void accept(Response<Object> responseModelResponse) throws Exception {
                TaoLog.d(TAG, responseModelResponse.mtopResponse.getDataJsonObject().toString());
                // This check only filters responses that arrive after the input was cleared.
                // Responses from older queries are dropped because a new search disposes them.
                if (cancleSearch) {
                    return;
                }
                // A parse failure, missing data or an empty result raises the search alarm and
                // returns, leaving the previous results on screen.
                TagResponse tagResponse = null;
                try {
                    tagResponse = JSON.parseObject(responseModelResponse.mtopResponse.getDataJsonObject().optString("2019011402"), TagResponse.class);
                } catch (Exception e) {
                    TaoLog.e(TAG, "", e);
                }
                if (tagResponse == null || tagResponse.data == null || tagResponse.data.size() <= 0) {
                    AlarmUtil.commitXflushAlarm(String.valueOf(10103), "Search_Tag_Error", null);
                    return;
                }
                // Refilled in place because the adapter shares this list.
                searchTagModelList.clear();
                searchTagModelList.addAll(tagResponse.data);
                updateSearchLayout();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                TaoLog.e(TAG, "", throwable);
                AlarmUtil.commitXflushAlarm(String.valueOf(10103), "Search_Tag_Error", null);
            }
        });
    }

    /**
     * Runs after every single pick, so the screen always closes after one tag, returning the
     * caller's tags plus the new one.
     */
    private void setResult() {
        distinct();
        Intent intent = new Intent();
        intent.putExtra("selected_tag", (Serializable) selectedTagModel);
        setResult(Activity.RESULT_OK, intent);
        finishSelf();
    }

    /**
     * Only the newest entry is compared by displayName against the earlier ones, and it is dropped
     * when it repeats. For example [A, B, A] becomes [A, B], while [A, A, B] is left as it is.
     */
    private void distinct() {
        boolean distinct = false;
        if (selectedTagModel != null && selectedTagModel.size() > 1) {
            for (int i = 0; i <= selectedTagModel.size() - 2; i++) {
                TagModel last = selectedTagModel.get(selectedTagModel.size() - 1);
                if (last.displayName.equals(selectedTagModel.get(i).displayName)) {
                    distinct = true;
                    break;
                }
            }
        }

        if (distinct) {
            selectedTagModel.remove(selectedTagModel.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing empties stored history for this type and hides the section; the tag views stay
        // in the hidden layout.
        if (v.getId() == R.id.clear_tag_history) {
            TagSharePrefence.getInstance().clear(type);
            historyLayout.setVisibility(View.GONE);
            UTUtil.commit(getUTPageName(),"Button","Clean", null);
        } else if (v.getId() == R.id.action_cancle || v.getId() == R.id.action_back_icon) {
            // Cancel clears the selection and closes without calling setResult here.
            selectedTagModel.clear();
            hideKeyboard(inputText);
            finishSelf();
        } else if (v.getId() == R.id.action_next_text) {
            setResult();
        }
    }

    /**
     * The keyboard is hidden before finishing; the exit animation replaces the default transition
     * for this finish.
     */
    private void finishSelf() {
        hideKeyboard(inputText);
        finish();
        overridePendingTransition(0, R.anim.translate_out);
    }

    /**
     * Uses the view's application window token and does nothing when the input method is not
     * active.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager
                imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through finishSelf for the keyboard and exit animation, and the event
        // still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishSelf();
        }
        return super.onKeyDown(keyCode, event);
    }

    private String getUTPageName() {
        // Type 1 maps to the AddTag page name, and every other value maps to AddLabel.
        return type == 1 ? "Page_iHomeAPP_PostImage_AddTag" : "Page_iHomeAPP_PostImage_AddLabel";
    }
}
