/*
 * Sends text to a remote translation request and reports either the translated string or a failure
 * through a callback. The target language is the app's current locale language. The raw response
 * handler reads a "content" field from the response data. A single shared instance is reached
 * through the holder class.
 */
package com.allemex.businessimpl.translate;

import com.talvario.appinfo.AppGlobals;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

public class TranslateService {
    
    private TranslateService(){
    }

    public static TranslateService getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public void handleTranslateService(String content, TextTranslateCallback callback){
        TranslateTextRequest translateTextRequest = new TranslateTextRequest();
        translateTextRequest.setContent(content);
        // Locale.getLanguage gives the language code, such as "en", so the result is in the user's
        // current UI language.
        String language = AppGlobals.getApplication().getResources().getConfiguration().locale.getLanguage();
        translateTextRequest.setToLanguage(language);
        TalvarioMtopfit.sendRawRequest(translateTextRequest, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse data) {
                // If the response arrives but the API flag is false or data is null, the
                // failure callback fires so the caller can leave its pending state.
                if(data.isApiSuccess() && data.getData() != null){
                    String content = data.getData().getString("content");
                    if (callback!=null){
                        callback.onSuccess(content);
                    }
                } else if (callback!=null){
                    callback.onFailed();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Network errors end in the same onFailed as an unsuccessful response, so callers
                // cannot tell the two apart.
                if (callback!=null){
                    callback.onFailed();
                }
            }
        });

    }

    /**
     * The instance is built when getInstance first touches this class, and JVM class
     * initialisation creates it once even under concurrent calls.
     */
    public static class InstanceHolder{
        public static final TranslateService INSTANCE = new TranslateService();
    }

    public interface TextTranslateCallback{
        void onSuccess(String content);
        void onFailed();
    }

}
