/*
 * Message of type 5 made of a title, image path, text and link, plus an ordered list of
 * image-text-link entries. toBundle writes the four strings under their own keys and packs the
 * list as a JSON array string under the flow key; fromBundle reads them back and rebuilds the list
 * from that array. checkArgs requires all four strings to be non-empty and at most 10 * 1024 =
 * 10240 characters, and the list to hold at least one entry, whose own fields are not checked.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WWCompoundMessage extends WWMessage {
    private static final String COMPOUND_MESSAGE_TEXT = "compound_message_text";
    private static final String COMPOUND_MESSAGE_TITLE = "compound_message_title";
    private static final String COMPOUND_MESSAGE_IMAGE = "compound_message_image";
    private static final String COMPOUND_MESSAGE_LINK = "compound_message_link";
    private static final String COMPOUND_MESSAGE_FLOW = "compound_message_flow";
    private static final int TYPE = 5;
    private static final String TAG = WWCompoundMessage.class.getSimpleName();

    private String mTitle;
    private String mImagePath;
    private String mText;
    private String mLink;
    private List<ImageMessage> mImageMessages;

    public WWCompoundMessage() {
        mType = TYPE;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public void setImageMessages(List<ImageMessage> imageMessages) {
        mImageMessages = imageMessages;
    }

    @Override
    protected boolean checkArgs() {
        // Fields are checked in the order image path, link, text, title, list, and the first
        // failure ends the check; for example, a 10241-character link fails here even if the title
        // is also empty.
        if (mImagePath == null || mImagePath.length() == 0 || mImagePath.length() > 10 * 1024) {
            Log.w(TAG, "checkArgs fail, image path invalid");
            return false;
        }

        if (mLink == null || mLink.length() == 0 || mLink.length() > 10 * 1024) {
            Log.w(TAG, "checkArgs fail, link invalid");
            return false;
        }

        if (mText == null || mText.length() == 0 || mText.length() > 10 * 1024) {
            Log.w(TAG, "checkArgs fail, text invalid");
            return false;
        }

        if (mTitle == null || mTitle.length() == 0 || mTitle.length() > 10 * 1024) {
            Log.w(TAG, "checkArgs fail, title invalid");
            return false;
        }

        if (mImageMessages == null || mImageMessages.size() == 0) {
            Log.w(TAG, "checkArgs fail, imagemessages empty");
            return false;
        }

        return true;
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        mImagePath = bundle.getString(COMPOUND_MESSAGE_IMAGE);
        mLink = bundle.getString(COMPOUND_MESSAGE_LINK);
        mText = bundle.getString(COMPOUND_MESSAGE_TEXT);
        mTitle = bundle.getString(COMPOUND_MESSAGE_TITLE);
        // The list is replaced on every read, so entries set earlier are discarded; if the flow
        // string is malformed, the JSONException leaves only the entries parsed before the error.
        mImageMessages = new ArrayList<ImageMessage>();
        String flow = bundle.getString(COMPOUND_MESSAGE_FLOW);
        try {
            JSONArray ja = new JSONArray(flow);
            int length = ja.length();
            for (int i = 0; i < length; i++) {
                JSONObject jo = ja.getJSONObject(i);
                ImageMessage msg = new ImageMessage();
                // Each key is optional in an entry; an absent key leaves that ImageMessage field
                // null.
                if (jo.has("image")) {
                    msg.setImagePath(jo.getString("image"));
                }
                if (jo.has("text")) {
                    msg.setText(jo.getString("text"));
                }
                if (jo.has("link")) {
                    msg.setLink(jo.getString("link"));
                }
                mImageMessages.add(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(COMPOUND_MESSAGE_IMAGE, mImagePath);
        bundle.putString(COMPOUND_MESSAGE_LINK, mLink);
        bundle.putString(COMPOUND_MESSAGE_TEXT, mText);
        bundle.putString(COMPOUND_MESSAGE_TITLE, mTitle);
        JSONArray ja = new JSONArray();
        // mImageMessages must be non-null here; checkArgs, run before sending, guarantees at least
        // one entry.
        int length = mImageMessages.size();
        for (int i = 0; i < length; i++) {
            ImageMessage msg = mImageMessages.get(i);
            JSONObject jo = new JSONObject();
            try {
                // JSONObject.put with a null value removes the key, so an unset field is written
                // without its key and comes back as null through the has() checks in fromBundle.
                jo.put("image", msg.getImagePath());
                jo.put("text", msg.getText());
                jo.put("link", msg.getLink());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ja.put(jo);
        }

        bundle.putString(COMPOUND_MESSAGE_FLOW, ja.toString());
    }

    @Override
    protected int getSupportVersion() {
        return 270;
    }

    /**
     * One entry of the flow list; the getters are protected so that only package code such as
     * toBundle reads them, while the public setters let callers build the list.
     */
    public static class ImageMessage {
        private String mImagePath;
        private String mText;
        private String mLink;

        protected String getImagePath() {
            return mImagePath;
        }

        public void setImagePath(String imagePath) {
            mImagePath = imagePath;
        }

        protected String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }

        protected String getLink() {
            return mLink;
        }

        public void setLink(String link) {
            mLink = link;
        }

    }
   
}
