/*
 * Default visitor that routes every typed producer visit to visitProducer and every typed filter
 * visit to visitFilter. Both hooks do nothing, so a subclass overrides only the cases it needs.
 * visitUnknown also does nothing.
 */
package com.taobao.taopai.business.template.mlt.impl;

import com.taobao.taopai.business.template.mlt.MLTAnimationFilterElement;
import com.taobao.taopai.business.template.mlt.MLTBasicProducerElement;
import com.taobao.taopai.business.template.mlt.MLTBlankElement;
import com.taobao.taopai.business.template.mlt.MLTFilter;
import com.taobao.taopai.business.template.mlt.MLTFilterVisitor;
import com.taobao.taopai.business.template.mlt.MLTGLFaceFilterElement;
import com.taobao.taopai.business.template.mlt.MLTOpenGLFilterElement;
import com.taobao.taopai.business.template.mlt.MLTPlaylistElement;
import com.taobao.taopai.business.template.mlt.MLTPlaylistEntryElement;
import com.taobao.taopai.business.template.mlt.MLTProducer;
import com.taobao.taopai.business.template.mlt.MLTProducerVisitor;
import com.taobao.taopai.business.template.mlt.MLTTrackElement;
import com.taobao.taopai.business.template.mlt.MLTTractorElement;

public abstract class AbstractMLTVisitor implements MLTFilterVisitor, MLTProducerVisitor {
	/**
	 * The default does not descend into children, so a subclass that wants the whole tree must
	 * walk child producers itself.
	 */
	protected void visitProducer(MLTProducer producer) {

	}

	/**
	 * Filters are reached only when the visiting code calls accept on them.
	 */
	protected void visitFilter(MLTFilter filter) {

	}


	@Override
	public void visit(MLTAnimationFilterElement filter) {
		visitFilter(filter);
	}

	@Override
	public void visit(MLTOpenGLFilterElement filter) {
		visitFilter(filter);
	}

	@Override
	public void visit(MLTGLFaceFilterElement filter) {
		visitFilter(filter);
	}

	/**
	 * Unknown filters are not routed to visitFilter, so overriding visitFilter does not see them.
	 */
	@Override
	public void visitUnknown(MLTFilter<?> filter) {

	}


	@Override
	public void visit(MLTTrackElement producer) {
		visitProducer(producer);
	}

	@Override
	public void visit(MLTBasicProducerElement producer) {
		visitProducer(producer);
	}

	@Override
	public void visit(MLTTractorElement producer) {
		visitProducer(producer);
	}

	@Override
	public void visit(MLTPlaylistElement producer) {
		visitProducer(producer);
	}

	@Override
	public void visit(MLTBlankElement producer) {
		visitProducer(producer);
	}

	@Override
	public void visit(MLTPlaylistEntryElement producer) {
		visitProducer(producer);
	}
}
