package unnamed;

import java.util.List;

/** A page of the blacklist: asked for by page (from 0) and cursor, answered with its users. */
public class DenialPage {
    public int page;
    public long cursor;
    public List<DenialUser> users;
}
