package unnamed;

/** A conversation and its chat records were deleted. */
public class DeleteConversationEvent {
    public final String userId;

    public DeleteConversationEvent(String userId) {
        this.userId = userId;
    }
}
