/*
 * A doubly linked tree node that is also the list of its own children: each node keeps its parent,
 * first and last child, previous and next sibling, and a child count. appendChild, removeChild,
 * insertBefore and replaceChild rewire these links together, and getChildNodes returns the node
 * itself, so item, getLength and iterator all walk the chain starting at firstChild. The link
 * getters are marked to be skipped by fastjson, so only subclass data is written. cloneNode gives
 * a copy with every link cleared and a count of zero.
 */
package com.taobao.tixel.dom.impl;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.tixel.dom.Node;
import com.taobao.tixel.dom.NodeList;

import java.io.Serializable;
import java.util.Iterator;

public class DefaultNode implements Node, NodeList, Serializable, Cloneable {
	@JSONField(serialize = false)
	public Node getPreviousSibling() {
		return getPreviousSiblingNode();
	}

	@Override
	protected DefaultNode clone() throws CloneNotSupportedException {
		// 浅拷贝自身数据，仅清除 lastChild、previousSibling 与 parentNode
		DefaultNode cloned = (DefaultNode) super.clone();
		cloned.lastChild = null;
		cloned.previousSibling = null;
		cloned.parentNode = null;
		return cloned;
	}

	@JSONField(serialize = false)
	@Override
	public Node getParentNode() {
		return this.parentNode;
	}

	@JSONField(serialize = false)
	@Override
	public Node getFirstChild() {
		return this.firstChild;
	}

	@JSONField(serialize = false)
	@Override
	public Node getLastChild() {
		return this.lastChild;
	}

	/**
	 * A node that already has a parent is removed there first, so appending a child to its own
	 * parent moves it to the end: with children A,B,C, appendChild(A) gives B,C,A and childCount
	 * goes 3, 2, 3. A node that is not a DefaultNode fails the cast with ClassCastException.
	 */
	@Override
	public void appendChild(@NonNull Node node) {
		DefaultNode dnode = (DefaultNode) node;
		if (null != dnode.parentNode) {
			dnode.parentNode.removeChild(dnode);
		}
		if (null == firstChild) {
			firstChild = dnode;
			lastChild = dnode;
			childCount = 1;
		} else {
			lastChild.nextSibling = dnode;
			dnode.previousSibling = lastChild;
			lastChild = dnode;
			childCount++;
		}
		dnode.parentNode = this;
	}

	/**
	 * Throws unless this node is the parent. It joins the neighbours to each other, moves
	 * firstChild or lastChild when an end is removed, and clears all three links of the removed
	 * node so it can be attached elsewhere.
	 */
	@Override
	public void removeChild(Node node) {
		DefaultNode dnode = (DefaultNode) node;
		if (this != dnode.parentNode) {
			throw new IllegalArgumentException("the track is not a child");
		}
		DefaultNode previous = dnode.previousSibling;
		DefaultNode next = dnode.nextSibling;
		if (null != previous) {
			previous.nextSibling = next;
		}
		if (null != next) {
			next.previousSibling = previous;
		}
		if (dnode == firstChild) {
			firstChild = next;
			if (null != firstChild) {
				firstChild.previousSibling = null;
			}
		}
		if (dnode == lastChild) {
			lastChild = previous;
			if (null != lastChild) {
				lastChild.nextSibling = null;
			}
		}
		dnode.parentNode = null;
		dnode.nextSibling = null;
		dnode.previousSibling = null;
		childCount--;
	}

	/**
	 * Unlike appendChild, a node that still has a parent is rejected rather than moved. lastChild
	 * never changes because the new node always lands before ref: inserting X before B in A,B
	 * gives A,X,B.
	 */
	public Node insertBefore(Node newChild, Node refChild) {
		DefaultNode fresh = (DefaultNode) newChild;
		DefaultNode ref = (DefaultNode) refChild;
		if (this != ref.parentNode) {
			throw new IllegalArgumentException("the reference node is not a child");
		}
		if (null != fresh.parentNode) {
			throw new IllegalArgumentException("the node is already attached");
		}
		if (null == ref.previousSibling) {
			firstChild = fresh;
		} else {
			ref.previousSibling.nextSibling = fresh;
			fresh.previousSibling = ref.previousSibling;
		}
		fresh.nextSibling = ref;
		ref.previousSibling = fresh;
		fresh.parentNode = this;
		
		childCount++;
		return fresh;
	}

	/**
	 * The new node takes the old node's slot, so this parent's childCount is not changed here. A
	 * new node attached elsewhere is first detached through removeChild, which lowers its former
	 * parent's count. The old node is returned with its parent and sibling links cleared.
	 */
	@Override
	public Node replaceChild(@NonNull Node newChild, @NonNull Node oldChild) {
		DefaultNode fresh = (DefaultNode) newChild;
		DefaultNode old = (DefaultNode) oldChild;
		if (old == fresh) {
			throw new IllegalArgumentException("current and replacement are the same");
		}
		if (this != old.parentNode) {
			throw new IllegalArgumentException("not a child");
		}
		if (null != fresh.parentNode) {
			fresh.parentNode.removeChild(fresh);
		}
		old.parentNode = null;
		fresh.parentNode = this;

		fresh.previousSibling = old.previousSibling;
		if (null != old.previousSibling) {
			old.previousSibling.nextSibling = fresh;
		} else {
			firstChild = fresh;
		}

		fresh.nextSibling = old.nextSibling;
		if (null != old.nextSibling) {
			old.nextSibling.previousSibling = fresh;
		} else {
			lastChild = fresh;
		}
		old.previousSibling = null;
		old.nextSibling = null;
		return old;
	}

	@JSONField(serialize = false)
	@Override
	public int getLength() {
		return this.childCount;
	}

	@JSONField(serialize = false)
	public DefaultNode getPreviousSiblingNode() {
        return this.previousSibling;
    }
	@JSONField(serialize = false)
	@Override
	public Node getNextSibling() {
		return this.nextSibling;
	}

	@Override
	public Node item(int index) {
		DefaultNode node = this.firstChild;
		int i = 0;
		while (i < index && node != null) {
			i++;
			node = node.nextSibling;
		}
		return node;
	}
	
	@JSONField(serialize = false)
	@Override
	public boolean hasChildNodes() {
		return this.childCount > 0;
	}

	@Override
	public DefaultNode cloneNode() {
		try {
			DefaultNode node = this.clone();
			node.parentNode = null;
			node.previousSibling = null;
			node.nextSibling = null;
			node.firstChild = null;
			node.lastChild = null;
			node.childCount = 0;
			return node;
		} catch (CloneNotSupportedException error) {
			throw new RuntimeException(error);
		}
	}

	@JSONField(serialize = false)
	@Override
	public NodeList getChildNodes() {
		return this;
	}

	@Override
	public Iterator<Node> iterator() {
		return new NodeIterator(this.firstChild);
	}

	/**
	 * When there are no children, firstChild and lastChild are both null and childCount is 0; the
	 * first child has no previousSibling and the last child has no nextSibling.
	 */
	private DefaultNode parentNode;
	private DefaultNode previousSibling;
	private DefaultNode firstChild;
	private DefaultNode lastChild;
	private DefaultNode nextSibling;
	private int childCount;

	/**
	 * The following node is captured when next() returns, so removing the node just returned does
	 * not end the walk.
	 */
	private static class NodeIterator implements Iterator {
		private DefaultNode node;

		public NodeIterator(DefaultNode node) {
			this.node = node;
		}

		@Override
		public boolean hasNext() {
			return null != node;
		}

		@Override
		public Object next() {
			return nextNode();
		}

		/**
		 * Requires hasNext to be true; at the end node is null, and reading its nextSibling throws
		 * NullPointerException.
		 */
		public Node nextNode() {
			DefaultNode node = this.node;
			this.node = node.nextSibling;
			return node;
		}
	}
}
