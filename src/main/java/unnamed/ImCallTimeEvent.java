package unnamed;

/** The call time that a message tells. */
public class ImCallTimeEvent {
    public final com.valvivia.mochat.home.entity.ImCallTimeBean bean;

    public ImCallTimeEvent(com.valvivia.mochat.home.entity.ImCallTimeBean bean) {
        this.bean = bean;
    }
}
