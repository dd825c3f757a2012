package unnamed;

/** New chat notices wait in ChatNoticeManager. */
public class ChatNoticeEvent {
}
