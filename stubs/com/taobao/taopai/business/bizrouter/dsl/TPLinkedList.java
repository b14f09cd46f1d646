package com.taobao.taopai.business.bizrouter.dsl;

/** Stand-in for the video SDK's TPLinkedList: a doubly linked list whose links can be walked both ways. */
public class TPLinkedList<T> {
    private Link<T> first;
    private Link<T> last;

    /** One link: its data and its neighbours. */
    public static class Link<T> {
        public T data;
        Link<T> next;
        Link<T> previous;

        Link(T data) {
            this.data = data;
        }

        public Link<T> next() {
            return next;
        }

        public Link<T> previous() {
            return previous;
        }
    }

    public Link<T> add(T data) {
        Link<T> link = new Link<>(data);
        if (last == null) {
            first = link;
        } else {
            last.next = link;
            link.previous = last;
        }
        last = link;
        return link;
    }

    public Link<T> getFirst() {
        return first;
    }

    public Link<T> getLast() {
        return last;
    }

    public boolean isEmpty() {
        return first == null;
    }
}
