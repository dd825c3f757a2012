package unnamed;

/** Where a text renderer hands its subtitles. */
public interface TextRendererSink {
}
