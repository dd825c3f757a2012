package unnamed;

import com.valvivia.mochat.trtc.videochat.entity.LiveVideoRoomMsgEntity;

import java.util.ArrayList;
import java.util.List;

/** The messages of a live video room's users, as they come. */
public class LiveUserAdapter {
    public final List<LiveVideoRoomMsgEntity> messages = new ArrayList<>();

    public void addMessage(LiveVideoRoomMsgEntity message) {
        messages.add(message);
    }
}
