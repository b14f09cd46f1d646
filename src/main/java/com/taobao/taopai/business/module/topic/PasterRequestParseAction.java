/*
 * Resolves a paster id through ArEffectAction and downloads its zip. requestPasterUrl hands the id
 * to ArEffectAction. When updataItemUrl receives material content with a download URL, the URL is
 * reported through requestPasterUrlSucceed and the zip is fetched with the paster FileFetcher,
 * whose result arrives as fetchSucceed with the file or as pasterFail. The other template and
 * progress callbacks do nothing, and a null listener silences every report without stopping the
 * download.
 */
package com.taobao.taopai.business.module.topic;

import android.content.Context;

import com.taobao.taopai.business.module.areffect.ArEffectAction;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.request.paster.MaterialContent;
import com.taobao.taopai.business.request.paster.PasterItemBean;

import java.io.File;
import java.util.List;

public class PasterRequestParseAction implements ArEffectAction.ArTemplateCallback,FileFetcher.FetchListener{

    private Context context;
    private PasterParseListener pasterParseListener;
    private ArEffectAction effectAction;

    public PasterRequestParseAction(Context context) {
        this(context,null);
    }

    public PasterRequestParseAction(Context context,PasterParseListener pasterParseListener) {
        this.context = context;
        effectAction = new ArEffectAction(context,this);
        this.pasterParseListener = pasterParseListener;
    }

    public void requestPasterUrl(String tid) {
        effectAction.requestArContent(tid);
    }

    @Override
    public void onArTempDetailDataFetched(List<PasterItemBean> list) {
    }

    @Override
    public void updataItemUrl(String s, MaterialContent materialContent) {
        // Missing content or a null URL means nothing is reported and nothing is downloaded.
        if(materialContent != null && materialContent.downloadUrl != null) {
            if(pasterParseListener != null) {
                // The URL is reported before the download starts, so a listener can see this
                // success and still later receive pasterFail.
                pasterParseListener.requestPasterUrlSucceed(materialContent.downloadUrl);
            }
            FileFetcher.getPasterInstace(context).downLoadFileByUrl(materialContent.downloadUrl,this,".zip");
        }
    }

    @Override
    public void updatemItemStatus(String s) {
    }

    @Override
    public void onFetchSuccess(FileFetcher.FetchEvent fetchEvent) {
        if(pasterParseListener != null) {
            pasterParseListener.fetchSucceed(fetchEvent.file);
        }
    }

    @Override
    public void onFetchFailure(FileFetcher.FetchEvent fetchEvent) {
        if(pasterParseListener != null) {
            // The failure message is fixed; the fetch event's details are not passed on.
            pasterParseListener.pasterFail("paster fetch fail");
        }
    }

    @Override
    public void onFetchProgress(int i) {

    }

    @Override
    public void onDownloadStart() {

    }

    public interface PasterParseListener {
        void requestPasterUrlSucceed(String url);
        void fetchSucceed(File fetchFile);
        void pasterFail(String msg);
    }
}
