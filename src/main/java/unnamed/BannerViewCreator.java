package unnamed;

/** Makes a holder for each page of an MZBannerView. */
public interface BannerViewCreator<VH extends BannerHolder> {
    VH createHolder();
}
