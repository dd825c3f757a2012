package unnamed;

/** Told whether the user agreed in a dialog. */
public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
