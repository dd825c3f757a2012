package unnamed;

/** A short video sent in a chat: its length (seconds), local files and uploaded addresses. */
public class VideoMessageInfo {
    public long duration;
    public String path, coverPath, url, coverUrl, receiveId;
}
