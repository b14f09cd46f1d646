package com.taobao.taopai.stage;

/** Stand-in for the video engine's SceneElement: the root of a stage's scene, holding one content element; no native scene is made. */
public class SceneElement extends Element {
	private Element content;

	public void setContent(Element content) {
		this.content = content;
	}

	public Element getContent() {
		return content;
	}

	public void release() {
		content = null;
		nPtr = 0;
	}

	@Override
	long doInitialize() {
		return 0;
	}
}
