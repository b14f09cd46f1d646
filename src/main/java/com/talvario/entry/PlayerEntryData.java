/*
 * Plain holder for one video: id, name and URL, with duration and size as strings.
 */
package com.talvario.entry;

public class PlayerEntryData {
    public String duration;
    public String videoId;
    public String videoName;
    public String videoSize;
    public String videoUrl;

}
