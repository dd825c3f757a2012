/*
 * Turns one JSON object describing a Lottie text document into a DocumentData. Keys are matched
 * against the precompiled FIELD_NAMES, whose positions are the switch case numbers. Unlisted keys
 * are skipped with their values, and absent keys keep the defaults set at the top.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentDataParser implements ObjectParser<DocumentData> {
  /**
   * Holds no state, so this one instance serves every parse.
   */
  public static final DocumentDataParser INSTANCE = new DocumentDataParser();

  /**
   * Order matters: index 0 is t through index 12 for sz, and each switch case depends on that
   * position.
   */
  private static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of", "ps", "sz");

  private DocumentDataParser() {
  }

  @Override
  public DocumentData parseDocumentData(
      com.airbnb.lottie.parser.moshi.JsonReader reader, float scale) throws IOException {
    String text = null;
    String fontName = null;
    float fontSize = 0f;
    DocumentData.Justification justification = DocumentData.Justification.CENTER;
    int tracking = 0;
    float lineHeight = 0f;
    float baselineShift = 0f;
    int fillColor = Color.TRANSPARENT;
    int strokeColor = Color.TRANSPARENT;
    float strokeWidth = 0f;
    boolean strokeOverFill = true;
    PointF boxPosition = null;
    PointF boxSize = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          text = reader.nextString();
          break;
        case 1:
          fontName = reader.nextString();
          break;
        case 2:
          fontSize = (float) reader.nextDouble();
          break;
        case 3:
          int justificationInt = reader.nextInt();
          // Values outside 0 to CENTER's ordinal fall back to CENTER, e.g. -1 or 7 both give
          // CENTER, and the accepted range follows the enum's declaration order.
          if (justificationInt > DocumentData.Justification.CENTER.ordinal() || justificationInt < 0) {
            justification = DocumentData.Justification.CENTER;
          } else {
            justification = DocumentData.Justification.values()[justificationInt];
          }
          break;
        case 4:
          tracking = reader.nextInt();
          break;
        case 5:
          lineHeight = (float) reader.nextDouble();
          break;
        case 6:
          baselineShift = (float) reader.nextDouble();
          break;
        case 7:
          fillColor = JsonUtils.readColor(reader);
          break;
        case 8:
          strokeColor = JsonUtils.readColor(reader);
          break;
        case 9:
          strokeWidth = (float) reader.nextDouble();
          break;
        case 10:
          strokeOverFill = reader.nextBoolean();
          break;
        case 11:
          reader.beginArray();
          // Only ps and sz are multiplied by scale. For example, [10, 20] with scale 2 gives (20,
          // 40), while font size, tracking and stroke width stay unscaled.
          boxPosition = new PointF(
              (float) reader.nextDouble() * scale,
              (float) reader.nextDouble() * scale
          );
          reader.endArray();
          break;
        case 12:
          reader.beginArray();
          boxSize = new PointF(
              (float) reader.nextDouble() * scale,
              (float) reader.nextDouble() * scale
          );
          reader.endArray();
          break;
        default:
          // selectName returns -1 for an unknown key without consuming it, so both the name and
          // its value must be skipped to keep the reader aligned.
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();

    return new DocumentData(
        text,
        fontName,
        fontSize,
        justification,
        tracking,
        lineHeight,
        baselineShift,
        fillColor,
        strokeColor,
        strokeWidth,
        strokeOverFill,
        boxPosition,
        boxSize);
  }
}
