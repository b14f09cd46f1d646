/** Stand-in for the Dinamic template engine's DownloadResult: which templates of a download arrived and which failed. */
package com.taobao.android.dinamic.tempate;

import java.util.ArrayList;
import java.util.List;

public class DownloadResult {
    public List<DinamicTemplate> finishedTemplates = new ArrayList<>();
    public List<DinamicTemplate> failedTemplates = new ArrayList<>();
    public List<DinamicTemplate> totalFinishedTemplates = new ArrayList<>();
    public List<DinamicTemplate> totalFailedTemplates = new ArrayList<>();
}
