package com.taobao.android.alimedia.processor;

/**
 * Stand-in for the video-effects library's processor chain: the processors are linked head to tail
 * as parent and child; a frame goes in at the head and the tail's output comes back.
 */
public class AMImageProcessorChain<INPUT extends AMProcessImageData, OUTPUT extends AMProcessImageData> {
    private final AMImageProcessor head;
    private final AMImageProcessor tail;

    private AMImageProcessorChain(AMImageProcessor head, AMImageProcessor tail) {
        this.head = head;
        this.tail = tail;
    }

    public static Builder head(AMImageProcessor processor) {
        return new Builder(processor);
    }

    public OUTPUT process(AMProcessorChainContext context, INPUT input) {
        head.forward(context, input);
        return (OUTPUT) tail.getOutput();
    }

    public void release() {
        head.forwardRelease(System.nanoTime());
    }

    public static class Builder {
        private final AMImageProcessor head;
        private AMImageProcessor tail;

        Builder(AMImageProcessor head) {
            this.head = head;
            this.tail = head;
        }

        public Builder next(AMImageProcessor processor) {
            tail.addChild(processor);
            tail = processor;
            return this;
        }

        public AMImageProcessorChain build() {
            return new AMImageProcessorChain(head, tail);
        }
    }
}
