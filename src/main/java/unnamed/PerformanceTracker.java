package unnamed;

/**
 * Whether the render times of a composition are tracked.
 */
public class PerformanceTracker {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
