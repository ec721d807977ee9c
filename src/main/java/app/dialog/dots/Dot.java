/*
 * Immutable holder of one ring segment's two end points, built by DotFactory and read back through
 * its getters.
 */
package app.dialog.dots;

/**
 * One dot of the ring: a short line from its start to its end point.
 */
public class Dot {

    /**
     * Fixed at construction, in the coordinate space the factory computed them in.
     */
    private final float startX, startY, endX, endY;

    public Dot(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }
}
