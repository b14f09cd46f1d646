package com.allemex.businessimpl.translate;

import android.text.TextUtils;

/**
 * One text and its translation, as TranslateTextManager keeps it per origin text: the status says
 * which of the two is shown, or that the translation is being fetched.
 */
public class TextTranslationModel {

    public enum Status {
        ShowOrigin,
        Translating,
        ShowTranslation
    }

    private String origin;
    private String translation;
    private Status status = Status.ShowOrigin;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean hasTranslation() {
        return !TextUtils.isEmpty(translation);
    }
}
