/*
 * Builds an array of MediaRenderer from a handler, an analytics context and audio, video and text
 * sinks.
 */
package unnamed;

import android.os.Handler;

public interface RendererFactory {
    MediaRenderer[] createRenderers(Handler handler, AnalyticsContext state,
                                 AudioRendererSink audioRendererSink,
                                 VideoRendererSink videoRendererSink, TextRendererSink textRendererSink);
}
