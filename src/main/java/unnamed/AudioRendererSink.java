package unnamed;

/** Where an audio renderer reports its events. */
public interface AudioRendererSink {
}
