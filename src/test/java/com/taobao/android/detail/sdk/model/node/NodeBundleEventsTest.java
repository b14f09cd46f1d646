/*
 * Covers three detail-page pieces built from fastjson data. The guarantee event takes
 * consumer-protection rights only when a consumer-protection URL is present, and otherwise falls
 * back to the guarantee rights. The expression evaluator rewrites ${...} placeholders in a data
 * object from a params object. The home container model builds only the child types it recognises.
 */
package com.taobao.android.detail.sdk.model.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.event.basic.OpenGuaranteeEvent;
import com.taobao.android.detail.sdk.model.template.ComponentModel;
import com.taobao.android.detail.sdk.utils.ExpressionUtils;
import com.taobao.android.detail.sdk.vmodel.container.DetailDivisionViewModel;
import com.taobao.android.detail.sdk.vmodel.container.DetailHomeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NodeBundleEventsTest {

    /**
     * Two guarantee rights, spliced into both bundles; only the fallback case should show them.
     */
    private static final String RIGHTS = "\"guarantee\":{\"rights\":[{\"title\":\"7-day return\"},{\"title\":\"genuine\"}]}";

    @Test
    public void theGuaranteeShowsConsumerRightsOnlyWhenTheyHaveAPage() {
        // Consumer protection here has a URL and one right, insured.
        NodeBundle withPage = new NodeBundle(JSON.parseObject("{" + RIGHTS + ",\"consumerProtection\":"
                + "{\"url\":\"https://example.invalid/cp\",\"rights\":[{\"title\":\"insured\"}]}}"));
        // The same right with no URL, which makes the event fall back to the two guarantee rights.
        NodeBundle withoutPage = new NodeBundle(JSON.parseObject("{" + RIGHTS + ",\"consumerProtection\":"
                + "{\"rights\":[{\"title\":\"insured\"}]}}"));

        assertEquals("insured", new OpenGuaranteeEvent(withPage).rights.get(0).title);
        OpenGuaranteeEvent fallback = new OpenGuaranteeEvent(withoutPage);
        assertEquals(2, fallback.rights.size());
        assertEquals("genuine", fallback.rights.get(1).title);
    }

    @Test
    public void expressionsInTheDataAreReplacedFromTheParams() {
        JSONObject params = JSON.parseObject("{\"item\":{\"id\":\"42\",\"tags\":[\"a\",\"b\"]}}");
        // The placeholders cover a case embedded in a longer string, a numeric path segment that
        // indexes into an array, and a path that does not exist.
        JSONObject data = JSON.parseObject("{\"link\":\"https://example.invalid/i?id=${item.id}\","
                + "\"first\":\"${item.tags.0}\",\"missing\":\"${item.none}\",\"plain\":\"text\"}");

        // Rewrites the data object in place; the assertions read the same object afterwards.
        ExpressionUtils.evaluateExpressions(params, data);

        assertEquals("https://example.invalid/i?id=42", data.getString("link"));
        assertEquals("a", data.getString("first"));
        // An unresolved path leaves a null value, and get is used so that the null itself is
        // checked.
        assertEquals(null, data.get("missing"));
        assertEquals("text", data.getString("plain"));
    }

    @Test
    public void theHomeContainerBuildsTheChildrenItKnowsAndSkipsTheRest() {
        // One division child with a height mapping and one child of an unknown type.
        ComponentModel home = new ComponentModel(JSON.parseObject("{\"type\":\"detailHome\",\"children\":["
                + "{\"type\":\"division\",\"mapping\":{\"height\":12}},{\"type\":\"no-such-container\"}]}"));

        // An empty node bundle is enough; only the container types matter here.
        DetailHomeViewModel model = new DetailHomeViewModel(home, new NodeBundle(new JSONObject()));

        // The unknown child is dropped without failing, so only the division model remains.
        assertEquals(1, model.childViewModels.size());
        assertTrue(model.childViewModels.get(0) instanceof DetailDivisionViewModel);
    }
}
