package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUploadApiTest {

    @Test
    public void uploadsLieWhereTheAnswerSaysAndReportProgress() throws Exception {
        File file = File.createTempFile("head", ".jpg");
        Files.write(file.toPath(), new byte[]{7, 8, 9});
        Reply<MediaBean> media = new Reply<>();
        new FileUploadApi().uploadMediaFile("image", file, "Y", media);
        // The answer's code is expected to be empty, and its url must serve exactly the three
        // bytes that were written.
        assertEquals("", media.await().data.code);
        assertArrayEquals(new byte[]{7, 8, 9}, new URL(media.data.url).openStream().readAllBytes());

        float[] sent = {0};
        Progress scene = new Progress(sent);
        new FileUploadApi().uploadSceneFiles("scene", "video", file, file, scene);
        assertNotNull(scene.await().data);
        // The last progress value reported must be 1, a finished upload.
        assertEquals(1f, sent[0], 0);
    }

    /**
     * Acts as both the reply the test waits on and the progress listener, writing each progress
     * value into the array the test holds.
     */
    private static class Progress extends Reply<TalentBean> implements ProgressCallback<TalentBean> {
        private final float[] sent;

        Progress(float[] sent) {
            this.sent = sent;
        }

        @Override
        public void onProgress(float progress, long total, long id) {
            sent[0] = progress;
        }
    }
}
