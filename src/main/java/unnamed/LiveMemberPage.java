package unnamed;

import java.util.List;

/**
 * A page of a live room's managers or removed members; page is the cursor sent for the next page.
 */
public class LiveMemberPage {
    public int page;
    public List<RemovedMember> list;
}
