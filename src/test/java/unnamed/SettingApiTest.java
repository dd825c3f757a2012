/*
 * Checks that adding a greeting through manageMessages answers with a list that holds it, and that
 * fetching the system parameters for gender "2" keeps their JSON in the settings store.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static unnamed.Reply.await;

import com.valvivia.mochat.personal.model.SysParamBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingApiTest {
    private final SettingApi api = new SettingApi();

    @Test
    public void addedGreetingIsListedAndTheSystemParametersAreKept() throws Exception {
        List<MessageItem> messages = await(new Reply<List<MessageItem>>(), r -> api.manageMessages("add", "你好呀", null, r)).data;
        assertTrue(messages.stream().anyMatch(m -> "你好呀".equals(m.message)));

        // Only the stored copy is checked, not the reply's data.
        await(new Reply<SysParamBean>(), r -> api.getSysParamByGender("2", r));
        assertTrue(new KeyValueStore(AppContext.SP_SETTING).getString(AppConfig.SpKeys.SYS_PARAM).contains("\"gender\":\"2\""));
    }
}
