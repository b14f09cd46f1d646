package com.valrinor.hshomepage.guide;

import com.talvario.base.IKV;
import com.talvario.base.KV;

/**
 * Decides, once the home page is up, which first-use guide the user is due: none until the home
 * page has been seen once, then each guide once. Kept in the "hs_home_guide" store.
 */
public class HSHomePageGuider {

    public static final String GUIDE_NONE = "none";
    public static final String GUIDE_FIRST_HOME = "first_home";

    private static final String STORE = "hs_home_guide";
    private static final String KEY_HOME_SEEN = "home_seen";

    private static final HSHomePageGuider INSTANCE = new HSHomePageGuider();

    private String guideType = GUIDE_NONE;

    public static HSHomePageGuider getInstance() {
        return INSTANCE;
    }

    /**
     * The first visit of the home page is due the first-home guide; later visits none.
     */
    public String checkGuideType() {
        IKV kv = KV.getInstance(STORE);
        if (!kv.getBoolean(KEY_HOME_SEEN, false)) {
            kv.putBoolean(KEY_HOME_SEEN, true);
            guideType = GUIDE_FIRST_HOME;
        } else {
            guideType = GUIDE_NONE;
        }
        return guideType;
    }

    public String getGuideType() {
        return guideType;
    }
}
