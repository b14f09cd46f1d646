package com.alibaba.triver.kit.pub.network.request.followbar;

/**
 * Stand-in for the mini-app container's follow-bar answer: its model, with the bar's text.
 */
public class QueryFollowBarResult {

    private Model model;

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public static class Model {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
