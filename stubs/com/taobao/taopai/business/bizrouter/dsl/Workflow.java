package com.taobao.taopai.business.bizrouter.dsl;

/**
 * Stand-in for the video SDK's router Workflow: the pages of one scene in order, from pairs
 * "a_b" meaning b follows a; "start" (when it heads the list) marks the entry, not a page.
 */
public class Workflow {
    private static final String START = "start";

    private final TPLinkedList<WorkflowNode> pages;

    Workflow(TPLinkedList<WorkflowNode> pages) {
        this.pages = pages;
    }

    public TPLinkedList.Link<WorkflowNode> peekLink() {
        return pages.getFirst();
    }

    public TPLinkedList.Link<WorkflowNode> getLastLink() {
        return pages.getLast();
    }

    /** The first page the user enters: the head, or the one after a "start" head. */
    public WorkflowNode getStartNode() {
        TPLinkedList.Link<WorkflowNode> link = pages.getFirst();
        if (link != null && START.equals(link.data.pageName) && link.next() != null) {
            link = link.next();
        }
        return link == null ? null : link.data;
    }

    /** Chains the pairs: the first pair gives the first two pages; a later pair adds its second page after the last page when its first page is the last one. */
    public static class Builder {
        private final TPLinkedList<WorkflowNode> pages = new TPLinkedList<>();

        public Builder addPair(WorkflowNode from, WorkflowNode to) {
            if (pages.isEmpty()) {
                pages.add(from);
                pages.add(to);
            } else if (pages.getLast().data.pageName != null && pages.getLast().data.pageName.equals(from.pageName)) {
                pages.add(to);
            }
            return this;
        }

        public Workflow build() {
            return new Workflow(pages);
        }
    }
}
