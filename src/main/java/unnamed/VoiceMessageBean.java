package unnamed;

/**
 * A voice message whose sound is being uploaded; the upload hands it back with its answer.
 */
public class VoiceMessageBean {
}
