package unnamed;

/** Where a video renderer reports its events. */
public interface VideoRendererSink {
}
