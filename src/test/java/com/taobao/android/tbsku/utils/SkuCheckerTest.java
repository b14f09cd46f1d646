package com.taobao.android.tbsku.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.login4android.api.Login;
import com.taobao.orange.OrangeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Whether the native sku panel may show a product's sku data, by the skip keys and the H5 rollout of the remote config. */
@RunWith(RobolectricTestRunner.class)
public class SkuCheckerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        Login.init(RuntimeEnvironment.getApplication(), "ttid", "1.0", null, null);
        Login.logout();
    }

    @After
    public void tearDown() {
        System.clearProperty(OrangeConfig.CONFIG_FILE_PROPERTY);
        Login.logout();
    }

    private void config(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(OrangeConfig.CONFIG_FILE_PROPERTY, file.getAbsolutePath());
    }

    @Test
    public void dataHoldingADefaultSkipKeyFailsAndPlainDataPasses() {
        assertFalse(SkuChecker.isPassed(null, null));
        assertFalse(SkuChecker.isPassed(JSON.parseObject("{\"errors\":[{\"code\":1}]}"), null));
        assertFalse(SkuChecker.isPassed(JSON.parseObject("{\"buttonReset\":\"true\"}"), null));
        // A skip key counts whenever it holds anything but the text "false".
        assertFalse(SkuChecker.isPassed(JSON.parseObject("{\"errors\":[]}"), null));
        assertTrue(SkuChecker.isPassed(JSON.parseObject("{\"buttonReset\":\"false\",\"skuCore\":{}}"), null));
    }

    @Test
    public void theProductsCategoryConfigNamesItsOwnSkipKeys() throws Exception {
        config("{\"android_detail\":{\"ultron_sku_config_open_42\":\"{\\\"skipKeys\\\":\\\"skuCore.flags.presale\\\"}\"}}");
        JSONObject presale = JSON.parseObject("{\"skuCore\":{\"flags\":{\"presale\":true}},\"errors\":[1]}");
        // Category 42 skips only on presale, so the errors list no longer counts for it.
        assertFalse(SkuChecker.isPassed(presale, "42"));
        presale.getJSONObject("skuCore").getJSONObject("flags").remove("presale");
        assertTrue(SkuChecker.isPassed(presale, "42"));
        // Other categories fall back to the default keys.
        assertFalse(SkuChecker.isPassed(presale, "7"));
    }

    @Test
    public void anH5SkuShowsOnlyForSignedInUsersWithinTheRollout() throws Exception {
        JSONObject h5 = JSON.parseObject("{\"skuCore\":{\"skuItem\":{\"skuH5Url\":\"https://h5.example/sku\"}}}");
        config("{\"android_detail\":{\"sku_h5_rate_open\":\"10000\"}}");
        assertFalse(SkuChecker.isPassed(h5, null));

        Login.signIn("12345", "ada", null);
        assertTrue(SkuChecker.isPassed(h5, null));
        // User 12345 falls in bucket 2345 of 10000: a rollout of 2000 leaves it out.
        config("{\"android_detail\":{\"sku_h5_rate_open\":\"2000\"}}");
        assertFalse(SkuChecker.isPassed(h5, null));
        config("{\"android_detail\":{\"sku_h5_rate_open\":\"2345\"}}");
        assertTrue(SkuChecker.isPassed(h5, null));
    }
}
