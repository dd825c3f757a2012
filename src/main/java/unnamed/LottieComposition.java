/*
 * Holds one parsed animation: its bounds, frame range, frame rate, layers (as a list and by id),
 * precomps, images, fonts, characters and markers, all set together by init. It also keeps a
 * warning set, a usage count and a performance tracker. The getters read the fields directly, so
 * init must run before them; until then they see null or zero. The nested factory sends each load
 * request to CompositionLoader and either returns the loaded value or returns a cancellable
 * listener that passes the async result on to a callback.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.Marker;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.MiscUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 动画数据：边界、帧范围、图层、图片、字体、字符和标记。
 */
public class LottieComposition {
  private final PerformanceTracker performanceTracker = new PerformanceTracker();
  /**
   * A set, so a warning added twice is logged twice but stored once.
   */
  private final HashSet<String> warnings = new HashSet<>();
  private int usageCount = 0;

  /**
   * Logs through Logger and also records the text, so getWarnings can report it later.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void addWarning(String warning) {
    Logger.warning(warning);
    warnings.add(warning);
  }

  private Rect bounds;
  //开始帧
  private float startFrame;
  //结束帧
  private float endFrame;
  //帧率
  private float frameRate;
  //按id索引的图层
  private LongSparseArray<Layer> layerMap;
  //预合成图层
  private Map<String, List<Layer>> precomps;
  //图片map
  private Map<String, LottieImageAsset> images;
  //字体map
  private Map<String, Font> fonts;
  //时间线标记
  private List<Marker> markers;
  //字符集
  private SparseArrayCompat<FontCharacter> characters;
  //所有图层
  private List<Layer> layers;
  private boolean performanceTrackingEnabled;

  /**
   * 动画边界
   */
  public Rect getBounds() {
    return bounds;
  }

  public SparseArrayCompat<FontCharacter> getCharacters() {
    return characters;
  }

  //动画持续时间，以毫秒为单位
  public float getDuration() {
    // Frames divided by frames-per-second give seconds, and multiplying by 1000 gives
    // milliseconds. The long cast drops the fraction: 100 frames at 30 fps gives 3333.33, returned
    // as 3333.0. Before init, frameRate is 0 and 0/0 is NaN, which the cast turns into 0.
    return (long) (getDurationFrames() / frameRate * 1000);
  }

  public float getDurationFrames() {
    return endFrame - startFrame;
  }

  public float getEndFrame() {
    return endFrame;
  }

  public Map<String, Font> getFonts() {
    return fonts;
  }

  /** 按进度在开始帧和结束帧之间插值 */
  public float lerpFrame(float progress) {
    return MiscUtils.lerp(startFrame, endFrame, progress);
  }

  /** 帧率 */
  public float getFrameRate() {
    return frameRate;
  }


  public Map<String, LottieImageAsset> getImages() {
    return images;
  }

  public List<Layer> getLayers() {
    return layers;
  }
  //根据名字获取时间标记
  public @Nullable Marker getMarker(String markerName) {
    // Linear scan that returns the first marker whose matchesName accepts the name, or null if
    // none does. It throws NullPointerException if init has not supplied markers.
    int size = markers.size();
    for (int i = 0; i < size; i++) {
      Marker marker = markers.get(i);
      if (marker.matchesName(markerName)) {
        return marker;
      }
    }
    return null;
  }

  public List<Marker> getMarkers() {
    return markers;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public int getUsageCount() {
    return usageCount;
  }

  public PerformanceTracker getPerformanceTracker() {
    return performanceTracker;
  }
  //根据id获取预合成图层
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public @Nullable List<Layer> getPrecompLayers(String precompRefId) {
    // Returns null when no precomp is stored under that id, so callers must check the result.
    return precomps.get(precompRefId);
  }

  public float getFrameProgress(float frameIndex) {
    // Inverse of lerpFrame: with start 10 and end 30, frame 15 gives (15-10)/(30-10) = 0.25. When
    // start equals end, the division is by zero and yields NaN or Infinity.
    return (frameIndex - startFrame) / (endFrame - startFrame);
  }

  public float getStartFrame() {
    return startFrame;
  }

  public ArrayList<String> getWarnings() {
    // Returns a new list on each call, so changing it does not touch the stored set. The order
    // follows HashSet iteration and is not insertion order.
    String[] keys = warnings.toArray(new String[warnings.size()]);
    return new ArrayList<String>(Arrays.asList(keys));
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public boolean isPerformanceTrackingEnabled() {
    return performanceTrackingEnabled;
  }

  @Override public @NotNull String toString() {
    StringBuilder sb = new StringBuilder("LottieComposition:\n");
    // Each layer prints itself with a tab prefix. This needs init to have set layers, or the loop
    // throws.
    for (Layer layer : layers) {
      sb.append(layer.toString("\t"));
    }
    return sb.toString();
  }

  public boolean hasImages() {
    return !images.isEmpty();
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void addUsage(int count) {
    // Adds count to usageCount as given, with no bounds check, so a negative count lowers the
    // total.
    usageCount += count;
  }

  /**
   * Stores every argument by reference, so later changes to these collections show through the
   * getters. The whole state is set in this one call, not piece by piece.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void init(Rect bounds, float startFrame, float endFrame, float frameRate, List<Layer> layers,
      LongSparseArray<Layer> layerMap, Map<String, List<Layer>> precomps,
      Map<String, LottieImageAsset> images, SparseArrayCompat<FontCharacter> characters, Map<String, Font> fonts,
      List<Marker> markers){
    this.bounds = bounds;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
    this.frameRate = frameRate;
    this.layers = layers;
    this.layerMap = layerMap;
    this.precomps = precomps;
    this.images = images;
    this.characters = characters;
    this.fonts = fonts;
    this.markers = markers;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public Layer getLayerById(long id) {
    return layerMap.get(id);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void setPerformanceTrackingEnabled(boolean enabled) {
    performanceTrackingEnabled = enabled;
  }

  /**
   * Switches the tracker object, not the performanceTrackingEnabled flag; the two are set
   * independently.
   */
  public void setTrackerEnabled(boolean enabled) {
    performanceTracker.setEnabled(enabled);
  }

  @Deprecated
  public static class LottieCompositionFactory {
    private LottieCompositionFactory() {}

    /**
     * Each async factory method wraps the callback in a listener, registers it on the
     * CompositionLoader task, and returns the listener so the caller can cancel delivery.
     */
    @Deprecated
    public static Cancellable fromJsonStringAsync(
        String json, ResultCallback loadedCallback) {
      LottieCompositionListener result = new LottieCompositionListener(loadedCallback);
      CompositionLoader.fromJsonString(json, null).addListener(result);
      return result;
    }

    @Deprecated
    public static @WorkerThread @Nullable LottieComposition fromJsonStringSync(String json) {
      return CompositionLoader.fromJsonStringSync(json, null).getValue();
    }

    @Deprecated
    public static Cancellable fromJsonReaderAsync(
        JsonReader reader, ResultCallback loadedCallback) {
      LottieCompositionListener result = new LottieCompositionListener(loadedCallback);
      CompositionLoader.fromJsonReader(reader, null).addListener(result);
      return result;
    }

    @Deprecated
    public static @WorkerThread @Nullable LottieComposition fromJsonReaderSync(JsonReader reader) {
      return CompositionLoader.fromJsonReaderSync(reader, null).getValue();
    }

    @Deprecated
    public static @WorkerThread @Nullable LottieComposition fromJsonObjectSync(Resources res, JSONObject json) {
      return CompositionLoader.fromJsonSync(json, null).getValue();
    }

    @Deprecated
    public static Cancellable fromRawResAsync(Context context, @RawRes int rawRes, ResultCallback loadedCallback) {
      LottieCompositionListener result = new LottieCompositionListener(loadedCallback);
      CompositionLoader.fromRawRes(context, rawRes).addListener(result);
      return result;
    }

    @Deprecated
    public static Cancellable fromInputStreamAsync(InputStream stream,
        ResultCallback loadedCallback) {
      LottieCompositionListener result = new LottieCompositionListener(loadedCallback);
      CompositionLoader.fromInputStream(stream, null).addListener(result);
      return result;
    }

    @Deprecated
    public static Cancellable fromAssetAsync(Context context, String fileName,
        ResultCallback loadedCallback) {
      LottieCompositionListener result = new LottieCompositionListener(loadedCallback);
      CompositionLoader.fromAsset(context, fileName).addListener(result);
      return result;
    }

    @Deprecated
    public static @WorkerThread @Nullable LottieComposition fromAssetSync(Context context, String fileName) {
      return CompositionLoader.fromAssetSync(context, fileName).getValue();
    }

    @Deprecated
    public static @WorkerThread @Nullable LottieComposition fromInputStreamSync(InputStream stream) {
      return CompositionLoader.fromInputStreamSync(stream, null).getValue();
    }

    @Deprecated
    public static @WorkerThread @Nullable LottieComposition fromInputStreamSync(InputStream stream, boolean close) {
      // The flag only adds a log warning. The stream goes to the loader the same way whether close
      // is true or false.
      if (close) {
        Logger.warning("Lottie now auto-closes input stream!");
      }
      return CompositionLoader.fromInputStreamSync(stream, null).getValue();
    }

    /**
     * Bridges the loader's LottieListener to a ResultCallback. Cancelling stops only the
     * forwarding; it does not stop the load.
     */
    public static final class LottieCompositionListener
        implements LottieListener<LottieComposition>, Cancellable {

      private final ResultCallback loadedCallback;
      private boolean isCancelled = false;

      private LottieCompositionListener(ResultCallback loadedCallback) {
        this.loadedCallback = loadedCallback;
      }

      @Override public void onResult(LottieComposition lottieComposition) {
        // After cancel() has set the flag, a result that arrives is dropped and the callback never
        // runs.
        if (isCancelled) {
          return;
        }
        loadedCallback.onResult(lottieComposition);
      }

      @Override public void cancel() {
        isCancelled = true;
      }
    }
  }
}
