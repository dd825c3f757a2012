package unnamed;

/**
 * A manager or removed member of a live room, and until when the removal lasts.
 */
public class RemovedMember {
    public String userId;
    public String avatar;
    public String nickname;
    public String sex;
    public String age;
    public String endTime;
}
