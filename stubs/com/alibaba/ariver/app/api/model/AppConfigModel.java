package com.alibaba.ariver.app.api.model;

import java.util.List;

/**
 * Stand-in for the mini-app runtime's app configuration (its app.json): its page paths, the
 * first being the home page.
 */
public class AppConfigModel {

    private List<String> pages;

    public List<String> getPages() {
        return pages;
    }

    public void setPages(List<String> pages) {
        this.pages = pages;
    }
}
