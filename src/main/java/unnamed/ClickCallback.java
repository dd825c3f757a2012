package unnamed;

/** Told which button of a dialog was pressed: 1 the confirming one, 2 the other. */
public interface ClickCallback {
    void onclick(int which, Object data);
}
