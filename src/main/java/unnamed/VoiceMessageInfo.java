package unnamed;

/**
 * A voice message whose sound file is being uploaded, described by its info text.
 */
public class VoiceMessageInfo {
    public String info;

    public String getInfo() {
        return info;
    }
}
