package com.talvario.android.designerbusiness.guide.model;

/**
 * Extra settings of one highlight: the guide view placed next to it.
 */
public class HighlightOptions {

    public RelativeGuide relativeGuide;

    public static class Builder {

        private final HighlightOptions options = new HighlightOptions();

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
