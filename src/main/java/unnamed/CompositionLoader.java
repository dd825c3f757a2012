/*
 * Builds instances of the local LottieComposition type from Lottie's parsers. Each public method
 * calls one of LottieCompositionFactory's synchronous loaders, and convert turns that result into
 * a LottieResult of the local type. The methods that return a LottieTask wrap the same
 * load-and-convert step in a task, so both the parse and the conversion run on Lottie's executor.
 * The ...Sync methods run them on the calling thread. Two private fields of Lottie's composition
 * are read by reflection in field.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.parser.moshi.JsonReader;

import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Loads an animation with Lottie's LottieCompositionFactory and hands what it parsed to a
 * LottieComposition. The asynchronous loads run on Lottie's task executor.
 */
final class CompositionLoader {
    /**
     * The private constructor means the class only holds static methods.
     */
    private CompositionLoader() {
    }

    static LottieTask<LottieComposition> fromJsonString(String json, String cacheKey) {
        // The lambda delays the parse until the task runs it, so json and cacheKey are captured
        // here but not read yet.
        return task(() -> LottieCompositionFactory.fromJsonStringSync(json, cacheKey));
    }

    static LottieResult<LottieComposition> fromJsonStringSync(String json, String cacheKey) {
        return convert(LottieCompositionFactory.fromJsonStringSync(json, cacheKey));
    }

    static LottieTask<LottieComposition> fromJsonReader(JsonReader reader, String cacheKey) {
        return task(() -> LottieCompositionFactory.fromJsonReaderSync(reader, cacheKey));
    }

    static LottieResult<LottieComposition> fromJsonReaderSync(JsonReader reader, String cacheKey) {
        return convert(LottieCompositionFactory.fromJsonReaderSync(reader, cacheKey));
    }

    /**
     * The suppression covers the fromJsonSync call below.
     */
    @SuppressWarnings("deprecation")
    static LottieResult<LottieComposition> fromJsonSync(JSONObject json, String cacheKey) {
        return convert(LottieCompositionFactory.fromJsonSync(json, cacheKey));
    }

    /**
     * No cache key is passed here; only the context and the resource id reach Lottie.
     */
    static LottieTask<LottieComposition> fromRawRes(Context context, int rawRes) {
        return task(() -> LottieCompositionFactory.fromRawResSync(context, rawRes));
    }

    /**
     * The stream is read when the task runs, not when this returns, so it must still be readable
     * at that time.
     */
    static LottieTask<LottieComposition> fromInputStream(InputStream stream, String cacheKey) {
        return task(() -> LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey));
    }

    static LottieTask<LottieComposition> fromAsset(Context context, String fileName) {
        return task(() -> LottieCompositionFactory.fromAssetSync(context, fileName));
    }

    static LottieResult<LottieComposition> fromAssetSync(Context context, String fileName) {
        return convert(LottieCompositionFactory.fromAssetSync(context, fileName));
    }

    static LottieResult<LottieComposition> fromInputStreamSync(InputStream stream, String cacheKey) {
        return convert(LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey));
    }

    private static LottieTask<LottieComposition> task(Callable<LottieResult<com.airbnb.lottie.LottieComposition>> load) {
        // LottieTask runs the callable on its executor and delivers either the converted result or
        // a thrown exception to its listeners.
        return new LottieTask<>(() -> convert(load.call()));
    }

    private static LottieResult<LottieComposition> convert(LottieResult<com.airbnb.lottie.LottieComposition> loaded) {
        // A null value means Lottie could not parse the input; getException then carries the
        // reason.
        com.airbnb.lottie.LottieComposition parsed = loaded.getValue();
        if (parsed == null) {
            // The failure is passed on with Lottie's own exception, so callers see the original
            // error.
            return new LottieResult<>(loaded.getException());
        }
        LottieComposition composition = new LottieComposition();
        // Every part of the parsed composition goes into the local one, with layerMap and precomps
        // read reflectively through field.
        composition.init(parsed.getBounds(), parsed.getStartFrame(), parsed.getEndFrame(), parsed.getFrameRate(),
                parsed.getLayers(), field(parsed, "layerMap"), field(parsed, "precomps"), parsed.getImages(),
                parsed.getCharacters(), parsed.getFonts(), parsed.getMarkers());
        // Warnings are copied one at a time after init.
        for (String warning : parsed.getWarnings()) {
            composition.addWarning(warning);
        }
        return new LottieResult<>(composition);
    }

    /** Lottie's composition has no getter for all its layers by id and all its precomps. */
    @SuppressWarnings("unchecked")
    private static <T> T field(com.airbnb.lottie.LottieComposition parsed, String name) {
        try {
            // The name must match a field declared on Lottie's LottieComposition class itself;
            // getDeclaredField does not search superclasses.
            Field field = com.airbnb.lottie.LottieComposition.class.getDeclaredField(name);
            // setAccessible lifts the private access check so that get can read the value.
            field.setAccessible(true);
            return (T) field.get(parsed);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an unchecked IllegalStateException. In the task path,
            // this reaches the task's failure listeners.
            throw new IllegalStateException(e);
        }
    }
}
