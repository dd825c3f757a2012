package unnamed;

import java.util.List;

/**
 * A page of a live room's online members, with what the room shows beside them: treasure chest,
 * member and guard counts, vitality, PK state and ranks, wish list, hour rank reward and label.
 * lastTime is the cursor sent for the next page.
 */
public class OnlineMemberData {
    public int lastTime;
    public List<UserProfile> list;
    public List<String> treasureChestList;
    public String treasureChestImage;
    public String treasureChestLevel;
    public String sumMember;
    public int currentOrder;
    public String lookNum;
    public String getPrize;
    public int guardNum;
    public int vitalityEnd;
    public int vitalitySum;
    public int pkPrize;
    public int otherPkPrize;
    public int pkStatus;
    public List<AnchorTypeInfo.WishItem> wishList;
    public List<PkRankItem> pkRankList;
    public List<PkRankItem> otherPkRankList;
    public HourRankReward hourRankReward;
    public String anchorRanking;
    public String liveLabel;

    /** A user on a PK's rank. */
    public static class PkRankItem {
    }

    /** The reward of the hour rank. */
    public static class HourRankReward {
    }
}
