package unnamed;

/** A voice message sent in a chat: its length (seconds), file and address; msgOperFlag marks it as paid (MsgOper 9). */
public class VoiceMessageInfo2 {
    public long duration;
    public String path, url, receiveId, msgOper;
    public boolean msgOperFlag;
}
