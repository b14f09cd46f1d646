/*
 * Maps block and component view-type strings to the Module that pairs a layout resource with the
 * render class used to draw it. The static initializer fills two enum-keyed maps once, when the
 * class is first loaded, so every lookup sees the full registration. getModule first converts the
 * incoming string to the matching enum and only then reads the map, so a string with no enum, or
 * an enum with no registration, yields null.
 */
package com.talvario.designerrender.render;

import com.talvario.designerrender.R;
import com.talvario.designerrender.module.BlockType;
import com.talvario.designerrender.module.ComponmentType;
import com.talvario.designerrender.module.Module;

import java.util.HashMap;

public class Renders {

    /**
     * Keyed by the module's blockType; filled only in the static block below. Several block types
     * share the same layout and render class.
     */
    public static HashMap<BlockType, Module> cacheBlockTypeModule;
    /**
     * Keyed by the module's componmentType; holds the per-item modules that block renders use for
     * their children.
     */
    public static HashMap<ComponmentType, Module> cacheComponmentTypeModule;

    static {
        // The maps must exist before the add calls below, which write into them.
        cacheBlockTypeModule = new HashMap<>();
        cacheComponmentTypeModule = new HashMap<>();

        // Registering a key twice keeps only the later module, because HashMap.put replaces the
        // earlier entry.
        addBlockModule(new Module(BlockType.one_title_big_card, R.layout.block_onetitle, OneTitleVerticalRecyclerRender.class));
        addBlockModule(new Module(BlockType.one_title_small_card, R.layout.block_onetitle, OneTitleVerticalRecyclerRender.class));
        addBlockModule(new Module(BlockType.one_title_scroll_card, R.layout.block_onetitle, OneTitleHorizontalRecyclerRender.class));
        addBlockModule(new Module(BlockType.normal_banner, R.layout.normal_banner, NormalBannerRender.class));
        addBlockModule(new Module(BlockType.top_banner, R.layout.big_banner, TopFullImageBanner.class));
        addBlockModule(new Module(BlockType.card_enter, R.layout.block_two_card_enter_notitle, CardEnterNoTitleRender.class));
        addBlockModule(new Module(BlockType.card_enter_other, R.layout.block_two_card_enter_title, CardEnterTitleRender.class));
        addBlockModule(new Module(BlockType.today_notice_live_style, R.layout.block_today_live_notice, TodayLiveNoticeRender.class));
        addBlockModule(new Module(BlockType.today_notice_toutiao_style, R.layout.block_today_toutiao_notice, TodayToutiaoNoticeRender.class));
        addBlockModule(new Module(BlockType.one_title_big_card_other, R.layout.block_onetitle, OneTitleVerticalRecyclerRender.class));
        addBlockModule(new Module(BlockType.good_work, R.layout.block_good_work, HomeGoodWorkRender.class));
        addBlockModule(new Module(BlockType.stack_banner, R.layout.block_stack_banner, StackBannerRender.class));

        addComponmentModule(new Module(ComponmentType.workcategoryitem, R.layout.item_work_category, WorkCategoryIetmRender.class));
        addComponmentModule(new Module(ComponmentType.one_title_big_card_item, R.layout.item_work_bigcard, BigCardWorkRender.class));
        addComponmentModule(new Module(ComponmentType.one_title_small_card_item, R.layout.item_course_smallcard, SmallCardCollegeRender.class));
        addComponmentModule(new Module(ComponmentType.one_title_scroll_card_item, R.layout.item_live_bigcard, BigCardLiveRender.class));
        addComponmentModule(new Module(ComponmentType.one_title_big_card_other_item, R.layout.item_course_collection, CourseListBigCardRender.class));

    }

    /**
     * Null modules are ignored; otherwise the module is stored under its own blockType.
     */
    private static void addBlockModule(Module module) {
        if (module == null) {
            return;
        }
        cacheBlockTypeModule.put(module.blockType, module);
    }

    /**
     * Same as addBlockModule, but keyed by componmentType.
     */
    private static void addComponmentModule(Module module) {
        if (module == null) {
            return;
        }
        cacheComponmentTypeModule.put(module.componmentType, module);
    }

    /**
     * isBlock picks which enum and map to use. For example, a view-type string that
     * convertViewTypeToBlock maps to stack_banner returns the module with block_stack_banner and
     * StackBannerRender. A null conversion result falls through to the final null.
     */
    public static Module getModule(boolean isBlock, String viewType) {
        if (isBlock) {
            BlockType blockType = BlockType.convertViewTypeToBlock(viewType);
            if (blockType != null) {
                return cacheBlockTypeModule.get(blockType);
            }
        } else {
            ComponmentType componmentType = ComponmentType.convertViewTypeToComponment(viewType);
            if (componmentType != null) {
                return cacheComponmentTypeModule.get(componmentType);
            }
        }
        return null;
    }
}
