package unnamed;

import java.util.List;

/**
 * What the trend editor hears and tells: the pictures or video now chosen, and whether a trend
 * went out.
 */
public class TrendEvents {

    public static class SelectedMediaEvent {
        private final List<AddTrendsGridBean> mediaList;

        public SelectedMediaEvent(List<AddTrendsGridBean> mediaList) {
            this.mediaList = mediaList;
        }

        public List<AddTrendsGridBean> getMediaList() {
            return mediaList;
        }
    }

    public static class PublishResultEvent {
        public final boolean success;

        public PublishResultEvent(boolean success) {
            this.success = success;
        }
    }
}
