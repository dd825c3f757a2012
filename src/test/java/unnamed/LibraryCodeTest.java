/*
 * Plain JUnit tests, run without Robolectric, each driving one utility: a bit reader, a UPC-E row
 * decoder, MP4 box lookups, a Lottie merge-paths parser, an XML reader with per-path handlers,
 * greenDAO join conditions and a list-update batcher. The inputs are small enough to trace by
 * hand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.ListUpdateCallback;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.UPCEWriter;

import org.dom4j.Document;
import org.dom4j.ElementHandler;
import org.dom4j.ElementPath;
import org.greenrobot.greendao.Property;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okio.Buffer;

/** The library-level jobs that need no Android. */
public class LibraryCodeTest {

    @Test
    public void readsBitsAcrossByteBoundaries() {
        // Bits are read from the high end. The first 3 are 101, which is 5. The next 7 are the
        // rest of byte one, 10100, plus 01 from byte two, giving 1010001. That leaves 6 bits of
        // byte two, which alignToByte skips and reports.
        BitReader reader = new BitReader(ByteBuffer.wrap(new byte[] {(byte) 0b10110100, 0b01100000}));
        assertEquals(5, reader.readBits(3));
        assertEquals(0b1010001, reader.readBits(7));
        assertEquals(6, reader.alignToByte());
        assertEquals(0, reader.getBitsRemaining());
    }

    @Test
    public void decodesAUpcERow() throws Exception {
        // The writer adds the check digit for 0123456. Expanded to UPC-A this is 0 12345 00006,
        // whose check digit is 5, hence the 8-digit text.
        boolean[] bars = new UPCEWriter().encode("0123456");
        BitArray row = new BitArray(bars.length + 20);
        for (int i = 0; i < bars.length; i++) {
            // Shifting the bars by 10 in a row 20 bits longer leaves 10 blank bits on each side.
            if (bars[i]) row.set(i + 10);
        }
        assertEquals("01234565", new UpcEReader().decodeRow(0, row, null).getText());
    }

    @Test
    public void findsTheSampleTableOfATrackBox() {
        // The sample table sits three levels down: track, media, media information. Without the
        // media box the lookup returns null.
        SampleTableBox table = new SampleTableBox();
        MediaInformationBox information = new MediaInformationBox();
        information.setBoxes(List.of(table));
        MediaBox media = new MediaBox();
        media.setBoxes(List.of(information));
        TrackHeaderBox header = new TrackHeaderBox();
        TrackBox track = new TrackBox();
        track.setBoxes(List.of(header, media));
        assertSame(table, track.getSampleTable());
        assertSame(header, track.getTrackHeaderBox());
        track.setBoxes(List.of(header));
        assertNull(track.getSampleTable());
        assertEquals("tmpo", new TempoChannel().getType());
    }

    @Test
    public void parsesMergePaths() throws Exception {
        JsonReader reader = JsonReader.of(new Buffer().writeUtf8("{\"nm\":\"cut\",\"x\":[1],\"mm\":3,\"hd\":true}"));
        // The test opens the object itself, so parse gets a reader that is already inside it.
        // Parsing must get past the x array to read mm and hd, and mm of 3 means subtract.
        reader.beginObject();
        MergePaths paths = MergePathsParser.parse(reader);
        assertEquals("cut", paths.getName());
        assertEquals(MergePaths.MergePathsMode.SUBTRACT, paths.getMode());
        assertTrue(paths.isHidden());
    }

    @Test
    public void handsEachMatchedElementOfADocumentToItsHandler() throws Exception {
        List<String> items = new ArrayList<>();
        XmlDocumentReader reader = new XmlDocumentReader("unused");
        // The handler fires at each element's end, so items collects the item texts in document
        // order. The other element is not matched but stays in the tree, which gives the root
        // three children.
        reader.addElementHandler("/list/item", new ElementHandler() {
            @Override public void onEnd(ElementPath path) { items.add(path.getCurrent().getText()); }
            @Override public void onStart(ElementPath path) { }
        });
        Document document = reader.readText("<list><item>a</item><other/><item>b</item></list>");
        assertEquals(Arrays.asList("a", "b"), items);
        assertEquals(3, document.getRootElement().elements().size());
        // The bytes are GBK, so the reader must be told the encoding to get the same characters
        // back.
        byte[] gbk = "<list><item>西湖</item></list>".getBytes("GBK");
        assertEquals("西湖", reader.readStreamWithEncoding(new ByteArrayInputStream(gbk), "GBK").getRootElement().elementText("item"));
    }

    @Test
    public void buildsTheConditionsOfAJoin() {
        Property id = new Property(0, Long.class, "id", true, "_id");
        Property name = new Property(1, String.class, "name", false, "NAME");
        Property age = new Property(2, Integer.class, "age", false, "AGE");
        // J1 is the alias that prefixes every column in the clause below.
        QueryBuilder<Object, Object> join = new QueryBuilder<>("USER", id, null, id, "J1");
        // where and whereOr are joined by AND, with the OR group in parentheses; the values follow
        // the order of the placeholders.
        join.where(name.eq("Ann")).whereOr(age.gt(18), age.isNull());
        StringBuilder sql = new StringBuilder();
        List<Object> values = new ArrayList<>();
        join.conditionBuilder.appendWhereClause(sql, values);
        assertEquals("J1.\"NAME\"=? AND (J1.\"AGE\">? OR J1.\"AGE\" IS NULL)", sql.toString());
        assertEquals(Arrays.asList("Ann", 18), values);
    }

    @Test
    public void batchesOverlappingUpdatesOfOneKind() {
        List<String> calls = new ArrayList<>();
        BatchingUpdater updater = new BatchingUpdater(new ListUpdateCallback() {
            @Override public void onInserted(int position, int count) { calls.add("+" + position + "," + count); }
            @Override public void onRemoved(int position, int count) { calls.add("-" + position + "," + count); }
            @Override public void onMoved(int from, int to) { calls.add(">" + from + "," + to); }
            @Override public void onChanged(int position, int count, Object payload) { calls.add("~" + position + "," + count); }
        });
        // Traced: the second insert at 2 falls inside the pending range from 2 and merges into
        // +2,4. The first change flushes it. The change at 4 overlaps 2..4 and widens it to 2..6,
        // count 5. The move flushes that and is sent at once. The two removes at 1 merge into 3
        // items and wait for dispatchPending.
        updater.onInserted(2, 3);
        updater.onInserted(2, 1);
        updater.onChanged(2, 3, null);
        updater.onChanged(4, 3, null);
        updater.onMoved(0, 1);
        updater.onRemoved(1, 1);
        updater.onRemoved(1, 2);
        assertEquals(Arrays.asList("+2,4", "~2,5", ">0,1"), calls);
        updater.dispatchPending();
        assertEquals("-1,3", calls.get(3));
    }

    @Test
    public void batchedUpdatesGiveTheSameListAsEachUpdate() {
        // insert 5,2 then 3,2, and remove 3,2 then 4,1: each pair must not merge into one range
        for (int[][] steps : new int[][][] {{{5, 2}, {3, 2}}, {{-3, 2}, {-4, 1}}}) {
            List<String> direct = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h"));
            List<String> batched = new ArrayList<>(direct);
            BatchingUpdater updater = new BatchingUpdater(new ListUpdateCallback() {
                // Removals are passed on as a negative position so that apply can handle both
                // kinds.
                @Override public void onInserted(int position, int count) { apply(batched, position, count); }
                @Override public void onRemoved(int position, int count) { apply(batched, -position, count); }
                @Override public void onMoved(int from, int to) { }
                @Override public void onChanged(int position, int count, Object payload) { }
            });
            for (int[] step : steps) {
                apply(direct, step[0], step[1]);
                if (step[0] < 0) updater.onRemoved(-step[0], step[1]); else updater.onInserted(step[0], step[1]);
            }
            // The last step stays pending until this flush.
            updater.dispatchPending();
            assertEquals(direct, batched);
        }
    }

    /** Inserts count new items at position, or removes count at -position when it is negative. */
    private static void apply(List<String> list, int position, int count) {
        for (int i = 0; i < count; i++) {
            // Removing at the same index count times works because the later items move down after
            // each removal.
            if (position < 0) list.remove(-position); else list.add(position, "new");
        }
    }
}
