package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.google.gson.Gson;

import java.io.IOException;

public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** A Lottie colour, an array of red, green and blue from 0 to 1 (an alpha after them is skipped). */
    public static int readColor(JsonReader reader) throws IOException {
        reader.beginArray();
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }
}
