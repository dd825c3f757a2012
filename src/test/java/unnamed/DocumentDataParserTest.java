/*
 * Parses one Lottie text document from JSON with the app's parser and checks its text,
 * justification, fill colour and box position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DocumentDataParserTest {

    @Test
    public void parsesTextJustificationColourAndScaledBox() throws Exception {
        JsonReader reader = JsonReader.of(new Buffer().writeUtf8("{\"t\":\"Hi\",\"j\":1,\"fc\":[1,0,0],\"ps\":[10,20]}"));
        // The scale of 2 multiplies ps, so [10,20] becomes (20,40); j of 1 maps to right
        // alignment, and fc components of 1 must give full red.
        DocumentData data = DocumentDataParser.INSTANCE.parseDocumentData(reader, 2f);
        assertEquals("Hi", data.text);
        assertEquals(DocumentData.Justification.RIGHT_ALIGN, data.justification);
        assertEquals(Color.RED, data.color);
        assertEquals(20f, data.boxPosition.x, 0);
        assertEquals(40f, data.boxPosition.y, 0);
    }
}
