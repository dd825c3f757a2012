package unnamed;

/** Makes and ends the user's one-to-one calls (CallServiceImpl). */
public interface CallService {
    void addCallListener(CallListener listener);

    void removeCallListener(CallListener listener);

    /** Names the user's role (1 the caller) and the other side before startCall. */
    void prepareCall(int role, String userId);

    /** Calls userId in the given TRTC room; below 0 when no call could be started. */
    int startCall(String userId, int callType, String callScene, int inmodeType, String calledTips, String callPrice, String callFrom,
                  int roomId, int trtcAppId, String trtcInitiativeUserid, String trtcInitiativeUsersign, String trtcPassivityUserid, String trtcPassivityUsersign);

    void hangup(int reasonCode, int role, String reason);
}
