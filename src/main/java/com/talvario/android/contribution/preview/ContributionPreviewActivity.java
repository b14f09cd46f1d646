/*
 * Shows a work preview in a UC WebView and picks one of three loading paths from the "previewType"
 * intent extra. Sample and content previews load the preview page straight from the chosen host,
 * with an id in the query string. Any other type builds a "draftpreview" message from the draft
 * JSON, the activity context and the logged-in designer. It puts that message into an HTML wrapper
 * whose script posts it into the preview iframe once a message with evt 'draftpreviewReady'
 * reaches the wrapper window. The binding must be set in onCreate before initViews, because every
 * loader uses it.
 */
package com.talvario.android.contribution.preview;

import android.os.Bundle;
import android.taobao.mulitenv.EnvironmentSwitcher;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.jsbridge.WVPluginManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.databinding.ActivityContributionPreviewBinding;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.utils.PageTrackHelper;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebView;
import com.ut.share.business.StartShareMenuJsBrige;

/**
 * 作品发布预览
 */
public class ContributionPreviewActivity extends AppCompatActivity {

    /**
     * Used when the value from EnvironmentSwitcher.a() equals EnvType.OnLINE's value; every other
     * value selects HOST_PRE.
     */
    public static final String HOST_ONLINE = "https://market.m.taobao.com";
    public static final String HOST_PRE = "https://market.wapa.taobao.com";


    /**预览post方式传递的数据*/
    public String htmlTemplate = "<head>\n" +
            "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, maximum-scale=2.0\">\n" +
            "\n" +
            "    <style type=\"text/css\">\n" +
            "        body {\n" +
            "            -webkit-tap-highlight-color: rgba(0, 0, 0, 0);\n" +
            "        }\n" +
            "    </style>\n" +
            "</head><html>\n" +
            "<body style=\"margin: 0%;\">\n" +
            "    <iframe id=\"preview-frame\" title=\"preview\" frameborder=\"0\" src=\"$url\" style=\"position: absolute; width: 100%; height: 100vh;\" data-spm-anchor-id=\"0.0.0.i0.472169e0jgXwzc\" data-spm-act-id=\"0.0.0.i0.472169e0jgXwzc\"></iframe>\n" +
            "<script>\n" +
            "    const iframe = document.getElementById('preview-frame');\n" +
            "    if (iframe) {\n" +
            "        console.log(\"iframe OK\");\n" +
            "        window.addEventListener('message', function(event){\n" +
            "            console.log(event);\n" +
            "            if (event.data.evt !== 'draftpreviewReady'){\n" +
            "                return;\n" +
            "            } \n" +
            "            iframe.contentWindow.postMessage($message, '*');\n" +
            "        });\n" +
            "        console.log(\"iframe OKKKK\");\n" +
            "    } \n" +
            "</script>\n" +
            "</body>\n" +
            "</html>";

    /**预览post方式传递的url*/
    public String previewPath = "/app/flabfe/ihome-content/preview.html";

    /**
     * Set in onCreate before initViews runs; all other methods here read it without a null check.
     */
    ActivityContributionPreviewBinding binding;

    /**
     * Wires the views, then sends the intent extras to exactly one loader.
     */
    private void initViews() {

        // Routes through onBackPressed, so the button steps back through web history before it
        // closes the screen.
        binding.backButton.setOnClickListener(v -> onBackPressed());

        binding.loadingView.setLoadType(0);

        // Needed by the draft path, whose wrapper script forwards the message into the iframe.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        binding.webView.setWebViewClient(new WVUCWebViewClient(this) {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Fires for each page that finishes, so later navigations set type 3 again.
                binding.loadingView.setLoadType(3);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });

        // The default 1 equals PREVIEW_LOCAL, so a missing extra or any unknown value falls
        // through to the draft branch.
        int previewType = getIntent().getIntExtra("previewType", 1);
        if (ContributionPreviewer.PREVIEW_SAMPLE == previewType) {
            String sampleId = getIntent().getStringExtra("sampleId");
            loadSamplePreview(sampleId);
        } else if (ContributionPreviewer.PREVIEW_CONTENT == previewType) {
            String contentId = getIntent().getStringExtra("contentId");
            loadContentPreview(contentId);
        } else {
            // Only ContributionPreviewer.startPreview sets these three extras; a sample launch
            // never sends them.
            String data = getIntent().getStringExtra("previewData");
            String activityId = getIntent().getStringExtra("activityId");
            String publisherType = getIntent().getStringExtra("publisherType");
            loadDraftPreview(JSON.parseObject(data), activityId, publisherType);
        }
    }


    private void loadContentPreview(String contentId) {
        // The content and sample loaders differ only in the query key, "id" versus "sampleId".
        String host = EnvironmentSwitcher.a() == EnvironmentSwitcher.EnvType.OnLINE.getValue() ? HOST_ONLINE : HOST_PRE;
        binding.webView.loadUrl(host + "/app/flabfe/ihome-content/preview.html?id=" + contentId);
    }

    private void loadSamplePreview(String sampleId) {
        String host = EnvironmentSwitcher.a() == EnvironmentSwitcher.EnvType.OnLINE.getValue() ? HOST_ONLINE : HOST_PRE;
        binding.webView.loadUrl(host + "/app/flabfe/ihome-content/preview.html?sampleId=" + sampleId);
    }



    /**
     * Builds {evt:"draftpreview", sampleInfo, context:{activityId, type}, userInfo:{accountId,
     * nick, roleType:"designer", avatar}}; the page inside the iframe receives this object.
     */
    private void loadDraftPreview(JSONObject data, String activityId, String publisherType) {
        JSONObject message = new JSONObject();
        message.put("evt", "draftpreview");

        message.put("sampleInfo", data);

        JSONObject context = new JSONObject();
        context.put("activityId", activityId);
        context.put("type", publisherType);
        message.put("context", context);

        JSONObject bizData = new JSONObject();
        bizData.put("accountId", DesignerLogin.getInstance().getUserId());
        bizData.put("nick", DesignerLogin.getInstance().getNick());
        bizData.put("roleType", "designer");
        bizData.put("avatar", DesignerLogin.getInstance().getHeadPicLink());
        message.put("userInfo", bizData);
        String host = EnvironmentSwitcher.a() == EnvironmentSwitcher.EnvType.OnLINE.getValue() ? HOST_ONLINE : HOST_PRE;
        // $url is replaced before $message, so a "$url" inside the draft JSON is not rewritten.
        // The message goes in unquoted and is read as a JavaScript object literal.
        String htmlFull = htmlTemplate.replace("$url", host + previewPath).replace("$message", toScriptJson(message));
        binding.webView.loadDataWithBaseURL(null, htmlFull, "text/html", "UTF-8", null);
    }

    private static String toScriptJson(JSONObject json) {
        return json.toJSONString()
                .replace("<", "\\u003c")
                .replace(">", "\\u003e")
                .replace("&", "\\u0026")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * Web history comes first; the activity ends only when the WebView has nothing to go back to.
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackActivityPage(this, "Page_contributionPreview", "b78442020");
        // Inflation and setContentView must come before initViews, which dereferences binding.
        binding = ActivityContributionPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();

        //禁用预览时候的分享功能
        WVPluginManager.h("TBSharedModule");
        // UnSupportSharePlugin is passed for the "TBSharedModule" name right after
        // WVPluginManager.h is called with that name.
        WVPluginManager.d("TBSharedModule", UnSupportSharePlugin.class);
    }

    @Override
    protected void onDestroy() {
        // The call below runs after super.onDestroy() and passes StartShareMenuJsBrige under the
        // same module name that onCreate tied to UnSupportSharePlugin.
        super.onDestroy();
        //启用分享功能
        WVPluginManager.d("TBSharedModule", StartShareMenuJsBrige.class);
    }
}
