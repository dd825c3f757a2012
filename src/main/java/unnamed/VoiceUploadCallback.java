package unnamed;

/**
 * A voice file upload's answer, with the message info it belongs to.
 */
public interface VoiceUploadCallback<T> {
    void onSuccess(T data, VoiceMessageInfo info);

    void onFail(int code, String error, VoiceMessageInfo info);
}
