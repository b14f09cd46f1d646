/** Stand-in for the share SDK's ShareData: what one share carries (title, text, link, image path or URL) and its message kind. */
package com.ut.share.data;

public class ShareData {
    /** The kind of message a share sends. */
    public enum MessageType {
        TEXT, IMAGE, MEDIA
    }

    private String title;
    private String text;
    private String link;
    private String imagePath;
    private String imageUrl;
    private MessageType type;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public String getLink() { return link; }

    public void setLink(String link) { this.link = link; }

    public String getImagePath() { return imagePath; }

    public void setImagePath(String imagePath) { this.imagePath = imagePath; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public MessageType getType() { return type; }

    public void setType(MessageType type) { this.type = type; }
}
