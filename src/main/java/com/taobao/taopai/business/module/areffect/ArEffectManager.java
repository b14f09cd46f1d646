/*
 * Opens the AR effect dialog from the record activity and, once the dialog's view exists, connects
 * it to the caller's ArEffectCallback and starts loading the template list.
 */
package com.taobao.taopai.business.module.areffect;

import com.taobao.taopai.business.TPRecordVideoActivity;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.ut.RecordPageTracker;

public class ArEffectManager {
  private TPRecordVideoActivity context;
  private ArEffectDialogFragment dialogFragment;
  private PasterItemBean topicItemBean;
  private ArEffectAction.ArEffectCallback arEffectCallback;

  public ArEffectManager(TPRecordVideoActivity context, ArEffectAction.ArEffectCallback callback){
    this.context = context;
    arEffectCallback = callback;
  }

  public void showArEffectWindow(){
    if (context != null){
      // A new fragment is built on each call, so a topic set with setTopicItemBean applies to the
      // next show only.
      dialogFragment = new ArEffectDialogFragment();
      if (dialogFragment != null){
        if (topicItemBean != null) {
          dialogFragment.setTopicItemBean(topicItemBean);
        }
        // Must come before show, because the fragment calls this back from onViewCreated without a
        // null check.
        dialogFragment.setArEffectFragmentCallback(arEffectFragmentCallback);
        dialogFragment.show(context.getSupportFragmentManager(),"ArEffectDialogFragment");
      }
      RecordPageTracker.TRACKER.onAREnter();
    }
  }

  private final ArEffectDialogFragment.ArEffectFragmentCallback
      arEffectFragmentCallback = new ArEffectDialogFragment.ArEffectFragmentCallback() {
    @Override public void onViewCreated() {
      if (dialogFragment != null){
        // By onViewCreated the fragment's onCreate has made its ArEffectAction, so the effect
        // callback takes hold before the template list is requested.
        dialogFragment.setArEffectCallback(arEffectCallback);
        dialogFragment.requestArTemplateList();
      }
    }
  };

  public void setTopicItemBean(PasterItemBean itemBean){
    this.topicItemBean = itemBean;
  }
}
