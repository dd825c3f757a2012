package unnamed;

/** A picker's wheel stopped on another option: its index and item. */
public interface OnOptionChangeListener {
    void onOptionChanged(int index, Object item);
}
