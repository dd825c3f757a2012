package unnamed;

/** A warning for the live room. */
public class WarnMsgEvent {
    public final com.valvivia.mochat.zego.bean.WarnMsgBean bean;

    public WarnMsgEvent(com.valvivia.mochat.zego.bean.WarnMsgBean bean) {
        this.bean = bean;
    }
}
