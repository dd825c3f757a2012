package unnamed;

/** Whether a user in a video call turned the camera off. */
public class CameraStatusInfo {
    public int cameraStatus;
    public String userId;
}
