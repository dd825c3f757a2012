package unnamed;

/** A picker's option was confirmed: its index and item. */
public interface OnOptionConfirmListener {
    void onConfirm(int option, Object item);
}
