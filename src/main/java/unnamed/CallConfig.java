package unnamed;

/** The video and content check settings of calls, as the last call answer set them (CallHelper). */
public class CallConfig {
    public static int trtcVideoResolution = 108;
    public static int trtcVideoFps = 12;
    public static int trtcVideoBitrate = 1000;
    public static boolean customCameraData;
    public static int nsfwCheckPeriod = 10;
    public static int nsfwSexNum;
    public static int nsfwMinVersionNum;
    public static int nsfwMinSexScore = 80;
}
