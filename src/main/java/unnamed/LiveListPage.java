package unnamed;

import com.valvivia.mochat.liveroom.model.LiveListInfo;
import com.valvivia.mochat.personal.model.CarouselInfo;

import java.util.List;

/**
 * A page of the live list: its rooms, the cursor of the next page, whether the list is empty and
 * the banner above it.
 */
public class LiveListPage {
    public List<LiveListInfo> list;
    public int lastTime;
    public int isEmpty;
    public CarouselInfo carouselInfo;
}
