/*
 * A fragment reached through LINK that shows a bare FrameLayout and, on first creation, puts the
 * message tab's fragment from MessageFragmentProvider inside it as a child. registerNav routes
 * "/clickMessage" to the container host with LINK as its target. The container's view id is kept
 * in the saved state, so a restored child fragment finds the same container again.
 */
package com.valrinor.hsmessage.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allemex.businessimpl.common.HSNav;
import com.talvario.appinfo.AppGlobals;
import com.taobao.android.nav.Nav;
import com.taobao.router.annotation.RouterRule;
import com.valrinor.hsmessage.MessageFragmentProvider;

import kotlin.Unit;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The message page as a fragment route: the message link (ClickMessageAction) opens the fragment
 * routes' host, FragmentContainerActivity, which shows this page; it holds the message tab's
 * fragment.
 */
@RouterRule(MessagePageFragment.LINK)
public class MessagePageFragment extends SupportFragment {
    public static final String LINK = "talvario://m.talvario.com/clickMessage";
    private static final String KEY_PAGE_ID = "pageId";
    /**
     * This stays NO_ID until the first view is made, and then it keeps that id for the life of the
     * instance.
     */
    private int pageId = View.NO_ID;

    /** The app's route table sends the message link to the fragment routes' host, with this page as its target. */
    public static void registerNav() {
        HSNav.registerNav("/clickMessage", params -> {
            Bundle extras = new Bundle();
            extras.putString("target", LINK);
            Nav.from(AppGlobals.getApplication()).withExtras(extras).toUri("ihome://m.ihome.com/container");
            return Unit.INSTANCE;
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(inflater.getContext());
        // The saved id is read only when this instance has none yet, as after the process was
        // recreated.
        if (pageId == View.NO_ID && savedInstanceState != null) {
            pageId = savedInstanceState.getInt(KEY_PAGE_ID, View.NO_ID);
        }
        if (pageId == View.NO_ID) {
            // The generated id is unique, so this container cannot clash with other views' ids.
            pageId = View.generateViewId();
        }
        page.setId(pageId);
        return page;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets onCreateView give a recreated view the id the restored child fragment
        // expects.
        outState.putInt(KEY_PAGE_ID, pageId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On restore, the child fragment manager brings back the old child into the view with the
        // saved id, so adding a new one would show two.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), new MessageFragmentProvider().createFragment()).commit();
        }
    }
}
