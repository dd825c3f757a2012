package unnamed;

/**
 * A value read from a source, with the line it stands on.
 */
public abstract class Value {
    public final int line;

    protected Value(int line) {
        this.line = line;
    }
}
