/**
 * Stand-in for the video SDK's tag editor page (image editor; a plain stand-in): the screen-wide
 * flags its hosts set (the biz scene it tags for, whether the screen has a cutout), and a page with
 * a text field that adds the typed tag to the picture's tag list at the tapped place (or renames the
 * tag it was opened for) and closes. Its tag suggestions come from a tag service this program does
 * not have, so the prefetch answers nothing.
 */
package com.taobao.taopai.business.image.edit.tag;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.taobao.taopai.business.request.tag.TagModel;

import io.reactivex.functions.BiConsumer;

public class TagEditFragment extends Fragment {

    /** The biz scene of the record page that led here. */
    public static String bizScene;

    /** Set once a host sees a cutout (notch) screen. */
    public static boolean isCutOut;

    private TagManager tagManager;
    private boolean goodMode;
    private boolean shown;
    private BiConsumer<TagModel, Object> preFetchDataConsumer;

    /** Asks the tag service for the picture's suggestions; there is none here, so no answer comes. */
    public void preFetchTagData(Activity activity) {
    }

    public void setPreFetchDataConsumer(BiConsumer<TagModel, Object> consumer) {
        this.preFetchDataConsumer = consumer;
    }

    public void setTagManager(TagManager tagManager) {
        this.tagManager = tagManager;
    }

    public void setGoodMode(boolean goodMode) {
        this.goodMode = goodMode;
    }

    public boolean isGoodMode() {
        return goodMode;
    }

    public void show(boolean show) {
        this.shown = show;
    }

    public boolean isShow() {
        return shown;
    }

    /** Closes the page: it leaves its fragment manager's back stack. */
    public void dismiss() {
        shown = false;
        if (isAdded()) {
            getParentFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xCC000000);
        page.setClickable(true);
        final EditText input = new EditText(getContext());
        input.setTextColor(Color.WHITE);
        Bundle args = getArguments();
        if (args != null && args.getString("text") != null) {
            input.setText(args.getString("text"));
        }
        Button confirm = new Button(getContext());
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            String name = input.getText().toString().trim();
            if (!TextUtils.isEmpty(name) && tagManager != null) {
                commitTag(name, getArguments());
            }
            dismiss();
        });
        page.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return page;
    }

    /** A page opened for a tag (its "index") renames it; otherwise a new tag goes where the picture was tapped ("x", "y"). */
    private void commitTag(String name, Bundle args) {
        int index = args == null ? 0 : args.getInt("index", 0);
        Tag tag = new Tag();
        tag.setTagName(name);
        tag.setDirection("right");
        if (index != 0) {
            tag.setIndex(index);
            for (Tag old : tagManager.getTags()) {
                if (old.getIndex() == index) {
                    tag.setPosX(old.getPosX());
                    tag.setPosY(old.getPosY());
                    tag.setDirection(old.getDirection());
                }
            }
            tagManager.updateTag(null, tag);
        } else {
            tag.setRealX(args == null ? -1 : args.getInt("x", -1));
            tag.setRealY(args == null ? -1 : args.getInt("y", -1));
            tagManager.addTag(null, tag);
        }
    }
}
