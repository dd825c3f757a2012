/*
 * Holds one notice's sender, text, face URL, timestamp and count, each set and read through its
 * own getter and setter with no checks. Until they are set, the strings are null and the numbers
 * are 0.
 */
package unnamed;

/** A chat notice: who it is from, its text and time (seconds), and how many it stands for. */
public class NoticeItem {
    private String userId, content, nickName, faceUrl;
    /**
     * The value is stored as given; the class neither converts nor checks its unit.
     */
    private long timestamp;
    /**
     * Any int is accepted, including zero or a negative value.
     */
    private int count;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
