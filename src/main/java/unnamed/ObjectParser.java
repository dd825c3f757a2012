package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one value of an animation's JSON, with lengths multiplied by scale.
 */
public interface ObjectParser<V> {
    V parseDocumentData(JsonReader reader, float scale) throws IOException;
}
