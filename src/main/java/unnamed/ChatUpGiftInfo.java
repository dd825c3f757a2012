package unnamed;

/** A gift that comes with a first greeting. */
public class ChatUpGiftInfo {
    public String giftid, name, url;
    public int count;
}
