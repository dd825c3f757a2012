package unnamed;

/** Posted when new banner data is stored. */
public class BannerRefreshEvent {
}
