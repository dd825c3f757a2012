package unnamed;

/**
 * A picture or video chosen for a trend: the picture (or the video's cover) and the video's file.
 */
public class AddTrendsGridBean {
    public String coverUrl, videoUrl;
    public boolean isVideo;
}
