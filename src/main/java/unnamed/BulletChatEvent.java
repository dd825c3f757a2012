package unnamed;

/** A bullet-chat line that came in a live-room message. */
public class BulletChatEvent {
    public final com.valvivia.mochat.zego.bean.BullectChatBean bean;

    public BulletChatEvent(com.valvivia.mochat.zego.bean.BullectChatBean bean) {
        this.bean = bean;
    }
}
