/*
 * Plain holder for a live room: cover, int id, URL, status, long start time and title.
 */
package com.talvario.entry;

public class LiveEntryData {
    public String coverUrl;
    public int liveId;
    public String liveUrl;
    public String roomStatus;
    public long startTime;
    public String title;


}
