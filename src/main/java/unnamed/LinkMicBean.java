package unnamed;

/** A request to join the live room's microphone. */
public class LinkMicBean {
    public String userid, nickname, headpho, room_id;
}
