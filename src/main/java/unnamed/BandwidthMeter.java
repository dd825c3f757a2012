package unnamed;

/**
 * Estimates the bandwidth that media loads at.
 */
public interface BandwidthMeter {
}
