/*
 * Hosts a collection screen that switches between two child fragments, tagged "single" and "list",
 * inside one container, driven by tag selection in a header view. onViewCreated wires the header
 * callback, adds both children and picks the empty state or the container from the trust-login
 * flag. A login callback registered there keeps that visibility and the children's data in step
 * with trust-login success and logout, and onDestroyView unregisters it. onResume and onPause
 * report page exposure only while a parent fragment exists and is visible.
 */
package com.talvario.designercollection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.talvario.base.components.BaseFragment;
import com.talvario.designercollection.customeview.ItemCollectionHeadView;
import com.talvario.designercollection.databinding.FragmentWorkrecosurceCollecitonBinding;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;

/**
 * Description: 收藏表
 */
public class WorkResourceCollectionFragment extends BaseFragment {
    /**
     * Assigned in onCreateView; the header and login callbacks dereference it, so they rely on the
     * view having been created first.
     */
    FragmentWorkrecosurceCollecitonBinding binding;
    /**
     * Created anew by initFragments on each view creation; both callbacks refresh whichever
     * instances are current.
     */
    CollectionAllItemFragment allItemFragment;
    NewCollectionFragment newCollectionFragment;
    /**
     * Kept so onDestroyView removes the same instance that onViewCreated registered.
     */
    private ILoginCallback loginCallback;

    /**
     * The default state shows "single" and hides "list", matching the header's "single" branch,
     * and records the same click event that selecting "single" records.
     */
    public void initFragments() {
        allItemFragment = new CollectionAllItemFragment();
        newCollectionFragment = new NewCollectionFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        // drop child fragments left over from an earlier state before adding fresh ones
        if (null != fragmentManager.findFragmentByTag("single")) {
            fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("single")).commit();
        }
        if (null != fragmentManager.findFragmentByTag("list")) {
            fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("list")).commit();
        }
        // The tags "single" and "list" are the ones the removal checks above look up, so they must
        // stay in step.
        fragmentManager.beginTransaction().add(R.id.fl_collection_container, allItemFragment, "single")
                .add(R.id.fl_collection_container, newCollectionFragment, "list")
                .show(allItemFragment).hide(newCollectionFragment).commit();
        UTUtil.clickEventTrack("Page_itemcollection", "singleitemclick", null);
    }

    public void initHeadView() {
        // initHeadView runs before initFragments, but the fragment fields are read only when a tag
        // is later selected, by which point they are assigned.
        binding.itemCollectionHeadview.setOnHeaderViewCallback(new ItemCollectionHeadView.OnHeaderViewCallback() {
            @Override
            public void onTagSelected(String tag) {
                FragmentManager fragmentManager = getChildFragmentManager();
                // Any tag other than "single" takes the list branch; a null tag would throw a
                // NullPointerException at equals.
                if (tag.equals("single")) {
                    UTUtil.clickEventTrack("Page_itemcollection", "singleitemclick", null);
                    // The child is refreshed before being shown, so it reloads its data each time
                    // it is selected.
                    allItemFragment.refreshCollectionItem();
                    fragmentManager.beginTransaction().show(allItemFragment).hide(newCollectionFragment).commit();
                } else {
                    UTUtil.clickEventTrack("Page_itemcollection", "Click", null);
                    newCollectionFragment.refreshCollectionList();
                    fragmentManager.beginTransaction().show(newCollectionFragment).hide(allItemFragment).commit();
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWorkrecosurceCollecitonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so each view lifetime has one callback and
        // none outlives the binding it writes to.
        DesignerLogin.getInstance().removeLoginCallback(loginCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tracking needs a non-hidden parent; with no parent fragment, neither this end event nor
        // the start event in onResume is sent.
        if (getParentFragment() != null && !getParentFragment().isHidden()) {
            UTUtil.pageTrack(getActivity(), "Page_itemcollection", false, "a2157c.24596654");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause with the start flag set, so start and end events pair under the same
        // condition.
        if (getParentFragment() != null && !getParentFragment().isHidden()) {
            UTUtil.pageTrack(getActivity(), "Page_itemcollection", true, "a2157c.24596654");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHeadView();
        initFragments();
        // Without trust login the empty layout covers the screen; the children are still added,
        // only hidden inside the gone container.
        if (!DesignerLogin.getInstance().isTrustLoginEnabled()) {
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.flCollectionContainer.setVisibility(View.GONE);
        }else {
            binding.llEmpty.setVisibility(View.GONE);
            binding.flCollectionContainer.setVisibility(View.VISIBLE);
        }
        binding.tvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.clickEventTrack("Page_itemcollection", "pickitem", null);
                // Opens the home tab through the app's own deep-link scheme.
                NavUtils.navigate(getContext(), "designer://m.app.example/index", "tab", "home");
            }
        });
        // Added for this view only and removed again in onDestroyView.
        DesignerLogin.getInstance().addLoginCallback(loginCallback = new ILoginCallback() {
            @Override
            public void onTrustLoginFailed(String trustLoginService, int responseCode, String responseMessage) {
                // This and the next four overrides only defer to the interface's default
                // behaviour.
                ILoginCallback.super.onTrustLoginFailed(trustLoginService, responseCode, responseMessage);
            }

            @Override
            public void onRegisterSuccess() {
                ILoginCallback.super.onRegisterSuccess();
            }

            @Override
            public void onLoginSuccess() {
                ILoginCallback.super.onLoginSuccess();
            }

            @Override
            public void onLoginFailed() {
                ILoginCallback.super.onLoginFailed();
            }

            @Override
            public void onLoginCancel() {
                ILoginCallback.super.onLoginCancel();
            }

            @Override
            public void onTrustLoginSuccess() {
                // Switching back to the container and refreshing both children lets data appear
                // without rebuilding the fragments.
                binding.llEmpty.setVisibility(View.GONE);
                binding.flCollectionContainer.setVisibility(View.VISIBLE);
                if (null!=allItemFragment){
                    allItemFragment.refreshCollectionItem();
                }
                if (null!=newCollectionFragment){
                    newCollectionFragment.refreshCollectionList();
                }
            }

            @Override
            public void onLogout() {
                // Logout only swaps visibility back to the empty state; the children keep whatever
                // data they had loaded.
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.flCollectionContainer.setVisibility(View.GONE);
            }
        });
    }
}
