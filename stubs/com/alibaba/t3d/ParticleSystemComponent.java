package com.alibaba.t3d;

/** Stand-in for the 3D engine's particle system: it only keeps whether it runs. */
public class ParticleSystemComponent {
    private boolean running;

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
    }

    public void stop(boolean clear) {
        running = false;
    }
}
