package unnamed;

/**
 * A speed-dating request that reached the user: who sent it, what they say, and until when
 * (milliseconds) it waits for an answer.
 */
public class SpeedDatingTip {
    private String nickname, sex, age, message, avatarUrl;
    private long expireTime;

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getMessage() {
        return message;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /** What the avatar view is tagged with while it shows this avatar. */
    public String getAvatarTag() {
        return avatarUrl;
    }

    /** The seconds left to answer. */
    public long getCountdown() {
        return (expireTime - System.currentTimeMillis() + 999) / 1000;
    }
}
