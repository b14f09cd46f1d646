/*
 * Abstract base of the MLT producer tree. fastjson's seeAlso lists the concrete subclasses so
 * documents can be bound polymorphically. Traversal goes through accept with a visitor. The
 * attribute getters return null when attr is absent.
 */
package com.taobao.taopai.business.template.mlt;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONType;

@JSONType(seeAlso = {
		MLTPlaylistElement.class, MLTTractorElement.class, MLTBasicProducerElement.class, MLTPlaylistEntryElement.class, MLTBlankElement.class
})
public abstract class MLTProducer {
    public static final MLTProducer[] EMPTY_ARRAY = new MLTProducer[0];

    public String uid;
    public MLTAttributeSet attr;

    @NonNull
    public MLTFilter[] filter = MLTFilter.EMPTY_ARRAY;

    public String getCover(){
        return attr == null ? null : attr.cover;
    }

    public String getTag(){
        return attr == null ? null : attr.tag;
    }

    public String getDescription(){
    	return attr == null ? null : attr.desc;
    }

    public abstract void accept(MLTProducerVisitor visitor);

    public MLTProducer getElementByID(String id){
    	// id must be non-null. A leaf matches only its own uid.
    	return id.equals(uid) ? this : null;
    }

    // For composite producers: checks itself first, then each child in order, recursing
    // depth-first and returning the first match.
    protected MLTProducer getElementByID(String id, MLTProducer ... compositions)
    {
    	MLTProducer ret;
    	if (id.equals(uid)) {
			ret = this;
		}
		else {
			ret = null;
			for (MLTProducer child : compositions) {
				if (null != (ret = child.getElementByID(id))) {
					break;
				}
			}
		}
    	return ret;
    }
}
