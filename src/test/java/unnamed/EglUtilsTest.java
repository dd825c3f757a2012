package unnamed;

import static org.junit.Assert.assertEquals;

import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** EGL runs through Robolectric's; the GPU that answers the query is the stand-in below. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EglUtilsTest.Gpu.class)
public class EglUtilsTest {

    @Implements(GLES20.class)
    public static class Gpu {
        @Implementation
        protected static void glGetIntegerv(int pname, int[] params, int offset) {
            params[offset] = pname == GLES20.GL_MAX_TEXTURE_SIZE ? 4096 : 0;
        }
    }

    @Test
    public void readsTheMaximumTextureSize() {
        assertEquals(4096, EglUtils.getMaxTextureSize());
    }
}
