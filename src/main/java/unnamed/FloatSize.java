/*
 * A mutable pair of float width and height, defaulting to 1x1. toString formats it as width "x"
 * height, for example "2.0x3.0".
 */
package unnamed;

public class FloatSize {
    private float width,height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public FloatSize() {
        this(1.0f, 1.0f);
    }

    /**
     * Uses exact float equality, so values that differ only by rounding do not match.
     */
    public boolean matches(float width, float height) {
        return this.width == width && this.height == height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return getWidth() + "x" + getHeight();
    }
}
