/*
 * Static tab-bar configuration: getMainTabs builds a MainTabModel from icon and text descriptors,
 * and getLocalTabIconLottie looks up a Lottie name by tab index. Tab titles are read from the
 * application's string resources on each call, so AppGlobals.getApplication() must be set before
 * getMainTabs runs. Every icon descriptor gets empty strings as its first two arguments.
 */
package com.valrinor.hshomepage.maintab;

import com.talvario.appinfo.AppGlobals;
import com.taobao.hsresource.R;

import java.util.Arrays;

public class MainTabConfig {

    /**
     * Empty by default, so getLocalTabIconLottie returns null for every index until this array is
     * replaced.
     */
    public static String[] sTabLottie = new String[]{};

    /**
     * The same three ids, in the same order, as the unselected set of MainTabIconResEnum.DEFAULT.
     */
    @Deprecated
    public static int[] sTabIconRes  = new int[]{
            2131232084,
            2131232090,
            2131232090,
    };

    /**
     * The same three ids, in the same order, as the selected set of MainTabIconResEnum.DEFAULT.
     */
    @Deprecated
    public static int[] sSelectTabIconRes  = new int[]{
            2131232083,
            2131232089,
            2131232089,
    };

    public static MainTabModel getMainTabs() {
        MainTabModel.TabIcon communityIcon =
                new MainTabModel.TabIcon("","",24,24,30,15);

        MainTabModel.TabIcon communityIconSel =
                new MainTabModel.TabIcon("","",24,24,30,15);

        String communityTitle = AppGlobals.getApplication().getString(R.string.community_design);
        // Each title is paired as a #666666 text for the unselected state and a #1C1C1C text for
        // the selected state; the two size numbers are the same for every text.
        MainTabModel.TabText tabCommunityTitle =
               new MainTabModel.TabText(communityTitle,"#666666",10,15);

        MainTabModel.TabText tabCommunityTitleSel =
                new MainTabModel.TabText(communityTitle,"#1C1C1C",10,15);

        MainTabModel.TabIcon messageTabIcon =
                new MainTabModel.TabIcon("","",24,24,30,15);

        MainTabModel.TabIcon messageTabIconSel =
                new MainTabModel.TabIcon("","",24,24,30,15);

        String messageTitle =  AppGlobals.getApplication().getString(R.string.homepage_main_tab_community);
        MainTabModel.TabText  messageIconTitle =
                new MainTabModel.TabText(messageTitle,"#666666",10,15);

        MainTabModel.TabText messageIconTitleSel =
                new MainTabModel.TabText(messageTitle,"#1C1C1C",10,15);

        MainTabModel.TabIcon createTabIcon =
                new MainTabModel.TabIcon("","",22,22,30,15);

        MainTabModel.TabIcon createTabIconSel =
                new MainTabModel.TabIcon("","",22,22,30,15);

        MainTabModel.TabText createIconTitle =
                new MainTabModel.TabText("","#666666",10,15);

        MainTabModel.TabText createIconTitleSel =
                new MainTabModel.TabText("","#1C1C1C",10,15);

        MainTabModel.TabIcon extraTabIcon =
                new MainTabModel.TabIcon("","",24,24,30,15);

        MainTabModel.TabIcon extraTabIconSel =
                new MainTabModel.TabIcon("","",24,24,30,15);

        String extraTitle =  AppGlobals.getApplication().getString(2131952570);
        MainTabModel.TabText  extraIconTitle =
                new MainTabModel.TabText(extraTitle,"#666666",10,15);

        MainTabModel.TabText extraIconTitleSel =
                new MainTabModel.TabText(extraTitle,"#1C1C1C",10,15);

        MainTabModel.TabIcon profileTabIcon =
                new MainTabModel.TabIcon("","",24,24,30,15);

        MainTabModel.TabIcon profileTabIconSel =
                new MainTabModel.TabIcon("","",24,24,30,15);

        String mineTitle =  AppGlobals.getApplication().getString(R.string.homepage_main_tab_my);
        MainTabModel.TabText  profileIconTitle =
                new MainTabModel.TabText(mineTitle,"#666666",10,15);

        MainTabModel.TabText profileIconTitleSel =
                new MainTabModel.TabText(mineTitle,"#1C1C1C",10,15);

        // The tab coded "community" at index 0 uses the message icon and text descriptors, whose
        // title comes from homepage_main_tab_community.
        MainTabModel.TabItem communityTab = new MainTabModel.TabItem(
                0,"community",messageTabIcon,messageTabIconSel,
                messageIconTitle,messageIconTitleSel,"","",
                false,"main_community_tab");

        // The tab coded "myProfile" at index 1 uses the mine title; only these two tab items go
        // into the returned model, in this order.
        MainTabModel.TabItem profileTab = new MainTabModel.TabItem(
                1,"myProfile",profileTabIcon,profileTabIconSel,
                profileIconTitle,profileIconTitleSel,"","",
                true,null);

        return new MainTabModel("","#FFFFFF",
                20,35, Arrays.asList(communityTab,profileTab));
    }

    public static String getLocalTabIconLottie(int tabIconIndex){
        // Indexes below zero or past the end return null instead of throwing.
        if(tabIconIndex >= 0 && tabIconIndex < sTabLottie.length){
            return sTabLottie[tabIconIndex];
        }
        return null;
    }
}
