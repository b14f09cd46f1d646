package com.taobao.tixel.dom;

/** Stand-in for the video document model's Node: a node of the document tree, its parent, children and next sibling. */
public interface Node {
    Node getParentNode();

    Node getFirstChild();

    Node getLastChild();

    Node getNextSibling();

    boolean hasChildNodes();

    NodeList getChildNodes();

    void appendChild(Node node);

    void removeChild(Node node);

    /** Puts newChild in oldChild's place and returns oldChild. */
    Node replaceChild(Node newChild, Node oldChild);

    Node cloneNode();
}
