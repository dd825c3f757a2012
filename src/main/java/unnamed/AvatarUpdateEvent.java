package unnamed;

/** The signed-in user's new avatar: its URL, photo id and hash, and the user's sex. */
public class AvatarUpdateEvent {
    public final String avatarUrl, photoId, photoHash, sex;

    public AvatarUpdateEvent(String avatarUrl, String photoId, String photoHash, String sex) {
        this.avatarUrl = avatarUrl;
        this.photoId = photoId;
        this.photoHash = photoHash;
        this.sex = sex;
    }
}
