/*
 * Keeps one observable translation state per distinct source text, so every view showing the same
 * text shares it. Views get the LiveData from getTextTranslationModelLiveData, which creates the
 * entry. showTranslation and showOrigin then change the status of an existing entry, and
 * translateText fetches a translation through TranslateService when none is stored. All updates go
 * through MutableLiveData.setValue, so these methods must run on the main thread.
 */
package com.allemex.businessimpl.translate;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存翻译数据
 */
public class TranslateTextManager {

    /**
     * Keyed by the exact source string; this class adds entries and never removes them, so the map
     * grows with each distinct text seen.
     */
    public Map<String, MutableLiveData<TextTranslationModel>> dataMap = new HashMap<>();

    private TranslateTextManager(){

    }

    public static TranslateTextManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public LiveData<TextTranslationModel> getTextTranslationModelLiveData(@NonNull String origin){
        if (!TextUtils.isEmpty(origin)){
            MutableLiveData<TextTranslationModel> data = dataMap.get(origin);
            if(data == null){
                TextTranslationModel textTranslationModel = new TextTranslationModel();
                textTranslationModel.setOrigin(origin);
                data = new MutableLiveData<>(textTranslationModel);
                dataMap.put(origin, data);
            }
            return data;
        }
        // An empty text gets a fresh, uncached LiveData with no value, which this class never
        // updates.
        return new MutableLiveData<>();
    }

    public void showTranslation(@NonNull String origin){
        if (!TextUtils.isEmpty(origin)){
            MutableLiveData<TextTranslationModel> data = dataMap.get(origin);
            // Acts only on entries already created by getTextTranslationModelLiveData; for a text
            // never requested there, the call does nothing.
            if(data != null){
                TextTranslationModel textTranslationModel = data.getValue();
                if (textTranslationModel != null){
                    // A translation fetched earlier is reused, so switching back after showOrigin
                    // sends no new request.
                    if(textTranslationModel.hasTranslation()){
                        textTranslationModel.setStatus(TextTranslationModel.Status.ShowTranslation);
                        data.setValue(textTranslationModel);
                    }else {
                        translateText(data, textTranslationModel);
                    }
                }
            }
        }
    }

    public void showOrigin(@NonNull String origin){
        if (!TextUtils.isEmpty(origin)){
            MutableLiveData<TextTranslationModel> data = dataMap.get(origin);
            if(data != null){
                TextTranslationModel textTranslationModel = data.getValue();
                if (textTranslationModel != null){
                    // Only the status changes; the stored translation is kept for the next
                    // showTranslation.
                    textTranslationModel.setStatus(TextTranslationModel.Status.ShowOrigin);
                    data.setValue(textTranslationModel);
                }
            }
        }
    }


    public final void translateText(@NonNull MutableLiveData<TextTranslationModel> data, @NonNull TextTranslationModel textTranslationModel){
        // Translating is published first so observers can show a placeholder while the request
        // runs.
        textTranslationModel.setStatus(TextTranslationModel.Status.Translating);
        data.setValue(textTranslationModel);
        TranslateService.getInstance().handleTranslateService(textTranslationModel.getOrigin(), new TranslateService.TextTranslateCallback() {
            @Override
            public void onSuccess(String content) {
                // The same model object is changed and set again; setValue still notifies
                // observers because it dispatches on every call, not only on a new reference.
                // Since setValue must run on the main thread, TranslateService callbacks must
                // arrive there.
                textTranslationModel.setTranslation(content);
                textTranslationModel.setStatus(TextTranslationModel.Status.ShowTranslation);
                data.setValue(textTranslationModel);
            }

            @Override
            public void onFailed() {
                // On failure no translation is stored, so the next showTranslation sends the
                // request again.
                textTranslationModel.setStatus(TextTranslationModel.Status.ShowOrigin);
                data.setValue(textTranslationModel);
            }
        });
    }


    public static class InstanceHolder {
        public static final TranslateTextManager INSTANCE = new TranslateTextManager();
    }
}
