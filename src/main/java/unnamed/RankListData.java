/*
 * Gson model of a rank page: the request side is set through setters, while the reply side is
 * filled from JSON. The page cursor is the single field lastTime, which getPage, setPage and
 * getPageNum all share, so setting a page changes what both getters return. userRank,
 * disparityRank, anchorInfo and rankNumber have only getters in this class, so their values come
 * from deserialization.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a live room's rank: what it asks for (data and time type, anchor, room, and the page
 * cursor lastTime) and what comes back (the rows, the total devoted, and the user's or the
 * anchor's own place).
 */
public class RankListData {
    /**
     * An int, so it is 0 until a page is set or read from the reply.
     */
    public int lastTime;
    private String dataType;
    private String timeType;
    private String anchorId;
    private String roomId;

    /**
     * Filled from the JSON key "data", not "list"; it stays null when the reply has no such key.
     */
    @SerializedName("data")
    public List<RankItem> list;
    /**
     * devote and sumMoney are kept as strings, as the reply gives them, so no number parsing
     * happens while reading.
     */
    public String devote;
    public String sumMoney;
    public RankItem myInfo;
    public int myRank;
    public RankItem myRanking;
    private UserRank userRank;
    private int disparityRank;
    private AnchorInfo anchorInfo;
    private int rankNumber;

    /**
     * Reads the same field as getPageNum, so the two getters always agree.
     */
    public int getPage() {
        return lastTime;
    }

    /**
     * A reply that carries lastTime replaces the page set here.
     */
    public void setPage(int page) {
        lastTime = page;
    }

    public int getPageNum() {
        return lastTime;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    /**
     * Returns anchorId even though its name differs from setAnchorId; search for both names when
     * looking for uses.
     */
    public String getAnchor() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public List<RankItem> getList() {
        return list;
    }

    public String getDevote() {
        return devote;
    }

    public UserRank getUserRank() {
        return userRank;
    }

    public int getDisparityRank() {
        return disparityRank;
    }

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public int getRankNumber() {
        return rankNumber;
    }

    /** A row of the rank: a user, the value they gave and how far they are from the next place. */
    public static class RankItem {
        /**
         * Read through getUid, whose name differs from the field's.
         */
        public String userId;
        public String alias;
        public String nickname;
        public String headpho;
        public String headphoMask;
        public String maskUrl;
        public String sex;
        public String age;
        /**
         * value, totalValue, rank, contribution and distance are strings as in the JSON; rank,
         * contribution, distance and maskUrl have no getter and are read as public fields.
         */
        public String value;
        public String totalValue;
        public String rank;
        public String contribution;
        public String distance;
        public List<String> horizontalList;

        public String getUid() {
            return userId;
        }

        public String getAlias() {
            return alias;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getHeadphoMask() {
            return headphoMask;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getValue() {
            return value;
        }

        public String getTotalValue() {
            return totalValue;
        }

        public List<String> getHorizontalList() {
            return horizontalList;
        }
    }

    /** The user's own place on a rank. */
    public static class UserRank {
        private String nickname;
        private String avatarUrl;
        private String maskUrl;
        private String sex;
        /**
         * An int here, unlike RankItem's string rank; a missing key leaves 0.
         */
        private int rank;
        private String value;
        private String disparityValue;

        public String getNickname() {
            return nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getMaskUrl() {
            return maskUrl;
        }

        public String getSex() {
            return sex;
        }

        public int getRank() {
            return rank;
        }

        public String getValue() {
            return value;
        }

        public String getDisparityValue() {
            return disparityValue;
        }
    }

    /** The anchor's own place on a rank. */
    public static class AnchorInfo {
        private String nickname;
        private String headpho;
        private String headMask;
        private String sex;
        private int rank;
        private String value;
        private String disparityValue;

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getHeadMask() {
            return headMask;
        }

        public String getSex() {
            return sex;
        }

        public int getRank() {
            return rank;
        }

        public String getValue() {
            return value;
        }

        public String getDisparityValue() {
            return disparityValue;
        }
    }
}
