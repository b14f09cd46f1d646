package com.taobao.taopai.business.template.mlt;

import java.util.Map;

/** Stand-in for the video editor's MLT template model: an animation filter, naming its animation and the animation's parameters. */
public class MLTAnimationFilterElement extends MLTFilter<Map<String, Object>> {
    public String animationId;

    public String getAnimationID() {
        return animationId;
    }

    public Map<String, Object> getParameters() {
        return attr;
    }

    @Override
    public void accept(MLTFilterVisitor visitor) {
        visitor.visit(this);
    }
}
