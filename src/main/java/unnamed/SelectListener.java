package unnamed;

/** A dialog's choice: the action taken and what it carries. */
public interface SelectListener {
    void onclick(int action, Object obj);
}
