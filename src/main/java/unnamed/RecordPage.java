package unnamed;

import java.util.List;

/**
 * A page of records of one type, with the VIP state and total that come with it.
 */
public class RecordPage {
    public String type, isVip;
    public int pageNum, total;
    public long lastTime;
    public List<RecordItem> list;
}
