/*
 * Calls the blind-date API singleton against the server and blocks on each reply with Reply.await.
 * Seat changes are read back from the mic-status reply, and a rejection for an unknown room is
 * expected to fail with HTTP 404.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Reply.await;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlindDateApiTest {
    private final BlindDateApi api = BlindDateApi.getInstance();

    @Test
    public void seatStatusReadsBackAndAnUnknownInvitationCannotBeRejected() throws Exception {
        assertTrue(await(new Reply<BlindDateConfig>(), api::fetchDatingConfig).data.isSuccess());
        await(new Reply<ApiResult2>(), r -> api.updateDatingStatus("room-b", "a1", "m1", "w1", 1, r));
        // This reply carries both in_back, set by the dating-status call just before, and the new
        // mic status, so those two calls must run in this order.
        ApiResult2 mic = await(new Reply<ApiResult2>(), r -> api.updateMicStatus("room-b", "a1", "m1", "w1", 2, r)).data;
        assertEquals("1", mic.getJsonData().get("in_back").getAsString());
        assertEquals("2", mic.getJsonData().get("mic_status").getAsString());
        LinkInviteResult check = await(new Reply<LinkInviteResult>(), r -> api.checkLinkInvite("", "room-b", r)).data;
        assertEquals("520", check.getJsonData().get("anchor").getAsString());

        Reply<ApiResult2> rejected = await(new Reply<ApiResult2>(), r -> api.rejectInvite("no-room", "a1", r));
        assertEquals(404, (int) rejected.code);
    }
}
