/*
 * Carries a user's nickname, headpho and id in final fields that are set once by the constructor.
 */
package unnamed;

/** Opens the chat with a user. */
public class ChatUserEvent {
    public final String nickname;
    public final String headpho;
    public final String userId;

    public ChatUserEvent(String nickname, String headpho, String userId) {
        this.nickname = nickname;
        this.headpho = headpho;
        this.userId = userId;
    }
}
