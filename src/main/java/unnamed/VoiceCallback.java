package unnamed;

/**
 * A voice message upload's answer, with the message it belongs to.
 */
public interface VoiceCallback<T> {
    void onSuccess(T data, VoiceMessageBean message);

    void onFail(int code, String error, VoiceMessageBean message);
}
