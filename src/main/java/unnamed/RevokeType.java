package unnamed;

/** What a revoke takes back. */
public enum RevokeType {
    REVOKE_MESSAGE
}
