/*
 * Reads a Lottie merge-paths shape from a JsonReader, taking name, merge mode and hidden flag by
 * key and skipping any other key. The caller opens and closes the object; missing keys leave name
 * and mode null and hidden false.
 */
package unnamed;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class MergePathsParser {
  /**
   * selectName returns the index in this order, matching cases 0 to 2.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "mm", "hd");

  private MergePathsParser() {
  }

  public static MergePaths parse(JsonReader reader) throws IOException {
    String name = null;
    MergePaths.MergePathsMode mode = null;
    boolean hidden = false;
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          mode = MergePaths.MergePathsMode.forId(reader.nextInt());
          break;
        case 2:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    return new MergePaths(name, mode, hidden);
  }
}
