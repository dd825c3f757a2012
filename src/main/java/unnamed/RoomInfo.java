/*
 * Models one entry of the LiveChatAdapter chat list as Gson fills it from JSON. Most fields are
 * bound to short keys through @SerializedName, and nested static classes hold the "blind", "cc",
 * "u", "mtd", "a8" and "hl" sub-objects. Through MultiItemEntity, getItemType turns the numeric
 * kind into one of LiveChatAdapter's view type constants. Other than getItemType,
 * GiftData.setSvgUrl, which expands non-http paths, and GiftData.toString, the getters and setters
 * each touch a single field. Defaults set by initializers and constructors decide what a missing
 * JSON key reads back as.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.liveroom.model.LiveHonorEntity;
import com.valvivia.mochat.liveroom.model.LiveMultipleValueBean;
import com.valvivia.mochat.liveroom.model.LuckGiftBackBean;

import java.util.List;

/**
 * Gson builds this class through its implicit no-argument constructor, which runs the field
 * initializers below. If only constructors with parameters were added, Gson would allocate without
 * running them, and fields such as anchorId would read null instead of "" when their key is
 * missing.
 */
public class RoomInfo implements MultiItemEntity {
    /**
     * Each String field initialized to "" reads back as "" when its key is missing, while
     * uninitialized ones such as bannerId1 stay null, so null checks are needed only for the
     * second group.
     */
    @SerializedName("a1")
    private String anchorId = "";
    /**
     * Read from key "a8"; null when absent, not an empty list.
     */
    @SerializedName("a8")
    private List<TripleCodeItem> itemList;
    @SerializedName("b1")
    private String bannerId1;
    @SerializedName("b2")
    private String bannerId2;
    @SerializedName("blind")
    private BlindConfig blindConfig;
    /**
     * Kept as text with "0" as default, so comparisons are string comparisons and an absent "c_is"
     * equals a sent "0".
     */
    @SerializedName("c_is")
    private String cIsFlag = "0";
    @SerializedName("c_room")
    private String roomCode = "";
    @SerializedName("cc")
    private CodeConfig codeConfig;
    private List<String> cpidList;
    /**
     * Unannotated like cpidList, so these bind to keys "extraInfoA" and "extraInfoB" under Gson's
     * default naming.
     */
    private String extraInfoA;
    private String extraInfoB;
    @SerializedName("g")
    private String groupId;
    @SerializedName("h")
    private String hostId;
    /**
     * Unannotated, so under Gson's default naming it binds to key "honorList".
     */
    private List<LiveHonorEntity> honorList;
    /**
     * Segments from key "hl", returned by getHighlightList; null when absent.
     */
    @SerializedName("hl")
    private List<ChatSegment> highlightList;
    @SerializedName("i")
    private String itemId;
    /**
     * A plain int, so an absent "inn" reads as 0.
     */
    @SerializedName("inn")
    private int innerFlag;
    @SerializedName("j")
    private String jumpUrl;
    /**
     * An absent "k" leaves 0, which getItemType sends to TYPE_CHAT_EXTRA.
     */
    @SerializedName("k")
    private int kind;
    @SerializedName("l")
    private String leftTag = "";
    @SerializedName("lc_type")
    private String lcType = "";
    @SerializedName("lcc_type")
    private String lccType = "";
    @SerializedName("m")
    private String mode = "";
    /**
     * Exposed as getMedalInfo and setMedalInfo; null when "mtd" is absent.
     */
    @SerializedName("mtd")
    private MedalInfo mtdInfo;
    /**
     * Stays -1 when "msg_id" is missing.
     */
    @SerializedName("msg_id")
    private long msgId = -1;
    @SerializedName("n")
    private String nickname = "";
    @SerializedName("o")
    private String optionTag = "";
    @SerializedName("p")
    private String pairTag = "";
    @SerializedName("pbmo")
    private String pbMobile;
    @SerializedName("pbui")
    private String pbUserId;
    @SerializedName("pcmo")
    private String pcMobile;
    @SerializedName("pcui")
    private String pcUserId;
    @SerializedName("q")
    private String queryParam = "";
    @SerializedName("s")
    private String sessionId;
    @SerializedName("t")
    private String title;
    /**
     * Gift sub-object from key "u"; null when absent, so it needs a null check before its fields
     * are read.
     */
    @SerializedName("u")
    private GiftData giftData;

    public String getGroupId() {
        return this.groupId;
    }

    public void setHostId(String str) {
        this.hostId = str;
    }

    public String getLeftTag() {
        return this.leftTag;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setCodeConfig(CodeConfig codeConfig) {
        this.codeConfig = codeConfig;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show through
     * getItemList.
     */
    public void setItemList(List<TripleCodeItem> list) {
        this.itemList = list;
    }

    public String getPbMobile() {
        return this.pbMobile;
    }

    public String getPbUserId() {
        return this.pbUserId;
    }

    public String getPcMobile() {
        return this.pcMobile;
    }

    public String getPcUserId() {
        return this.pcUserId;
    }

    public String getExtraInfoA() {
        return this.extraInfoA;
    }

    public String getExtraInfoB() {
        return this.extraInfoB;
    }

    public int getKind() {
        return this.kind;
    }

    public String getMode() {
        return this.mode;
    }

    public String getHostId() {
        return this.hostId;
    }

    public String getTitle() {
        return this.title;
    }

    public CodeConfig getCodeConfig() {
        return this.codeConfig;
    }

    public List<TripleCodeItem> getItemList() {
        return this.itemList;
    }

    public void setBannerId1(String str) {
        this.bannerId1 = str;
    }

    public void setBannerId2(String str) {
        this.bannerId2 = str;
    }

    public void setBlindConfig(BlindConfig blindConfig) {
        this.blindConfig = blindConfig;
    }

    /**
     * Like the other String setters, this stores null as given and replaces the "" default, so the
     * getter can then return null.
     */
    public void setRoomCode(String str) {
        this.roomCode = str;
    }

    /**
     * Mapping by kind: 4114 to TYPE_SYSTEM_MSG, 300 to TYPE_NOTICE, 200 and 4115 to TYPE_GIFT, 301
     * to TYPE_IWANT_MOUNT, 100 and 4098 to TYPE_CHAT, 4100, 4101, 4104, 4107 and 4108 to
     * TYPE_MANAGER, 700 to TYPE_GIFT_EXTRA, and 7 and 11 to TYPE_BLIND. 4200 and 4201 are returned
     * unchanged, and any other value, such as 5, yields TYPE_CHAT_EXTRA. Each branch tests
     * distinct values, so reordering the branches does not change results.
     */
    @Override
    public int getItemType() {
        // Only kind decides the item type; the separate viewType field is never read here. Most
        // kinds map to themselves, but several are folded together, so two kinds can share one
        // layout.
        // 4114 maps to 100001, a value that is not itself one of the kinds checked here.
        if (kind == 4114) {
            return LiveChatAdapter.TYPE_SYSTEM_MSG;
        }
        if (kind == 300) {
            return LiveChatAdapter.TYPE_NOTICE;
        }
        // Kinds 200 and 4115 skip this block and reach the TYPE_GIFT return at the end, so a kind
        // meant for TYPE_GIFT must be added to this condition, not inside the block.
        if (kind != 200 && kind != 4115) {
            if (kind == 301) {
                return LiveChatAdapter.TYPE_IWANT_MOUNT;
            }
            // 4200 and 4201 come back as raw numbers, not LiveChatAdapter constants, so a layout
            // for them has to be registered under these same values.
            if (kind == 4200) {
                return 4200;
            }
            if (kind == 4201) {
                return 4201;
            }
            if (kind == 100 || kind == 4098) {
                return LiveChatAdapter.TYPE_CHAT;
            }
            if (kind == 4100 || kind == 4101 || kind == 4104 || kind == 4107 || kind == 4108) {
                return LiveChatAdapter.TYPE_MANAGER;
            }
            if (kind == 700) {
                return LiveChatAdapter.TYPE_GIFT_EXTRA;
            }
            if (kind == 7 || kind == 11) {
                return LiveChatAdapter.TYPE_BLIND;
            }
            // Catch-all for every unlisted kind, including 0 when "k" is missing.
            return LiveChatAdapter.TYPE_CHAT_EXTRA;
        }
        return LiveChatAdapter.TYPE_GIFT;
    }

    public void setPairTag(String str) {
        this.pairTag = str;
    }

    public void setOptionTag(String str) {
        this.optionTag = str;
    }

    public String getBannerId1() {
        return this.bannerId1;
    }

    public void setItemId(String str) {
        this.itemId = str;
    }

    public String getBannerId2() {
        return this.bannerId2;
    }

    public void setHighlightList(List<ChatSegment> list) {
        this.highlightList = list;
    }

    public BlindConfig getBlindConfig() {
        return this.blindConfig;
    }

    /**
     * Writes cpidList; getTagList later returns this same list object, or null if neither JSON nor
     * this setter supplied one.
     */
    public void setTagList(List<String> list) {
        this.cpidList = list;
    }

    public String getRoomCode() {
        return this.roomCode;
    }

    public void setCIsFlag(String str) {
        this.cIsFlag = str;
    }

    /**
     * Defaults to -1 when "v" is absent.
     */
    @SerializedName("v")
    private int viewType = -1;

    /**
     * The four word fields read from keys "w" to "z" default to "" when their keys are missing.
     */
    @SerializedName("w")
    private String wordA = "";
    @SerializedName("x")
    private String wordB = "";
    @SerializedName("y")
    private String wordC = "";
    @SerializedName("z")
    private String wordD = "";

    public void setLccType(String str) {
        this.lccType = str;
    }

    public String getWordD() {
        return this.wordD;
    }

    public void setLcType(String str) {
        this.lcType = str;
    }

    public String getWordC() {
        return this.wordC;
    }

    public void setAnchorId(String str) {
        this.anchorId = str;
    }

    public String getWordB() {
        return this.wordB;
    }

    public void setMedalInfo(MedalInfo medalInfo) {
        this.mtdInfo = medalInfo;
    }

    public GiftData getGiftData() {
        return giftData;
    }

    public String getPairTag() {
        return this.pairTag;
    }

    public void setQueryParam(String str) {
        this.queryParam = str;
    }

    public String getOptionTag() {
        return this.optionTag;
    }

    public void setGiftData(GiftData giftData) {
        this.giftData = giftData;
    }

    public void setMsgId(long j) {
        this.msgId = j;
    }

    public String getItemId() {
        return this.itemId;
    }

    public void setGroupId(String str) {
        this.groupId = str;
    }

    public List<ChatSegment> getHighlightList() {
        return this.highlightList;
    }

    public void setLeftTag(String str) {
        this.leftTag = str;
    }

    public List<String> getTagList() {
        return this.cpidList;
    }

    public String getCIsFlag() {
        return this.cIsFlag;
    }

    public void setNickname(String str) {
        this.nickname = str;
    }

    public void setWordA(String str) {
        this.wordA = str;
    }

    public void setPbMobile(String str) {
        this.pbMobile = str;
    }

    public void setPbUserId(String str) {
        this.pbUserId = str;
    }

    public String getLccType() {
        return this.lccType;
    }

    public void setPcMobile(String str) {
        this.pcMobile = str;
    }

    public String getLcType() {
        return this.lcType;
    }

    public void setPcUserId(String str) {
        this.pcUserId = str;
    }

    public String getAnchorId() {
        return this.anchorId;
    }

    public void setExtraInfoA(String str) {
        this.extraInfoA = str;
    }

    public MedalInfo getMedalInfo() {
        return this.mtdInfo;
    }

    public void setExtraInfoB(String str) {
        this.extraInfoB = str;
    }

    public void setViewType(int i) {
        this.viewType = i;
    }

    public String getQueryParam() {
        return this.queryParam;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public void setJumpUrl(String str) {
        this.jumpUrl = str;
    }

    /**
     * getItemType reads kind on every call, so changing it changes the layout type this entry
     * reports.
     */
    public void setKind(int i) {
        this.kind = i;
    }

    public void setMode(String str) {
        this.mode = str;
    }

    public long getMsgId() {
        return this.msgId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String str) {
        this.sessionId = str;
    }

    public int getInnerFlag() {
        return this.innerFlag;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setInnerFlag(int i) {
        this.innerFlag = i;
    }

    public void setWordD(String str) {
        this.wordD = str;
    }

    public String getWordA() {
        return this.wordA;
    }

    public void setWordC(String str) {
        this.wordC = str;
    }

    public void setWordB(String str) {
        this.wordB = str;
    }

    /**
     * Sub-object from key "blind". Its int fields use -1 for a key that was not sent, so a sent 0
     * can be told apart from a missing key, except for mic_time.
     */
    public static class BlindConfig {
        @SerializedName("anchor_friend")

        private int anchorFriend;  // 默认值将在构造函数中设置
        @SerializedName("auto_pay")
        private int autoPay;
        @SerializedName("delay_time")
        private int delayTime;
        @SerializedName("guest_friend")

        private int guestFriend;  // 默认值将在构造函数中设置
        @SerializedName("hold_mic_time")

        private int holdMicTime;  // 默认值将在构造函数中设置
        @SerializedName("in_back")
        private int inBack;
        /**
         * Bound to key "info" and exposed as getInfo and setInfo.
         */
        @SerializedName("info")
        private String infoText;
        @SerializedName("isPrivate")

        private int isPrivate;  // 默认值将在构造函数中设置
        @SerializedName("mic_time")

        private int micTime = 0;  // 默认值将在构造函数中设置为 0

        @SerializedName("mute")

        private int mute;  // 默认值将在构造函数中设置
        @SerializedName("notice_id")
        private String noticeId;

        /**
         * Gson runs this no-argument constructor before assigning parsed keys, so absent keys keep
         * -1. micTime gets 0 instead, so a missing mic_time and a sent 0 look the same.
         */
        public BlindConfig() {
            this.anchorFriend = -1;
            this.guestFriend = -1;
            this.mute = -1;
            this.isPrivate = -1;
            this.inBack = -1;
            this.micTime = 0;
            this.autoPay = -1;
            this.delayTime = -1;
            this.holdMicTime = -1;
        }

        public int getAnchorFriend() {
            return this.anchorFriend;
        }

        public int getAutoPay() {
            return this.autoPay;
        }

        public int getDelayTime() {
            return this.delayTime;
        }

        public int getGuestFriend() {
            return this.guestFriend;
        }

        public int getHoldMicTime() {
            return this.holdMicTime;
        }

        public int getInBack() {
            return this.inBack;
        }

        public String getInfo() {
            return this.infoText;
        }

        public int getIsPrivate() {
            return this.isPrivate;
        }

        public int getMicTime() {
            return this.micTime;
        }

        public int getMute() {
            return this.mute;
        }

        public String getNoticeId() {
            return this.noticeId;
        }

        public void setAnchorFriend(int i) {
            this.anchorFriend = i;
        }

        public void setAutoPay(int i) {
            this.autoPay = i;
        }

        public void setDelayTime(int i) {
            this.delayTime = i;
        }

        public void setGuestFriend(int i) {
            this.guestFriend = i;
        }

        public void setHoldMicTime(int i) {
            this.holdMicTime = i;
        }

        public void setInBack(int i) {
            this.inBack = i;
        }

        public void setInfo(String str) {
            this.infoText = str;
        }

        public void setIsPrivate(int i) {
            this.isPrivate = i;
        }

        public void setMicTime(int i) {
            this.micTime = i;
        }

        public void setMute(int i) {
            this.mute = i;
        }

        public void setNoticeId(String str) {
            this.noticeId = str;
        }
    }

    /**
     * Seven strings from key "cc". The constructor's null assignments equal Java's defaults, so an
     * absent cc key reads as null either way.
     */
    public static class CodeConfig {
        @SerializedName("cc1")

        private String cc1;
        @SerializedName("cc2")

        private String cc2;
        @SerializedName("cc3")

        private String cc3;
        @SerializedName("cc4")

        private String cc4;
        @SerializedName("cc5")

        private String cc5;
        @SerializedName("cc6")

        private String cc6;
        @SerializedName("cc7")

        private String cc7;

        public CodeConfig() {
            this.cc1 = null;
            this.cc2 = null;
            this.cc3 = null;
            this.cc4 = null;
            this.cc5 = null;
            this.cc6 = null;
            this.cc7 = null;
        }

        public String getCc5() {
            return this.cc5;
        }

        public String getCc7() {
            return this.cc7;
        }

        public String getCc6() {
            return this.cc6;
        }

        public String getCc3() {
            return this.cc3;
        }

        public String getCc4() {
            return this.cc4;
        }

        public String getCc1() {
            return this.cc1;
        }

        public String getCc2() {
            return this.cc2;
        }

        public void setCc5(String str) {
            this.cc5 = str;
        }

        public void setCc7(String str) {
            this.cc7 = str;
        }

        public void setCc6(String str) {
            this.cc6 = str;
        }

        public void setCc3(String str) {
            this.cc3 = str;
        }

        public void setCc4(String str) {
            this.cc4 = str;
        }

        public void setCc1(String str) {
            this.cc1 = str;
        }

        public void setCc2(String str) {
            this.cc2 = str;
        }
    }

    /**
     * Gift details from key "u". Its ints are count ("c") and the a5, a6 and a7 values, and
     * giftPrice ("g") is a long; all of these read 0 when their keys are missing.
     */
    public static class GiftData {
        @SerializedName("a")

        private String gifUrl;
        @SerializedName("b")

        private String userId;
        @SerializedName("c")

        private int count;
        @SerializedName("d")

        private String giftId;
        @SerializedName("e")

        private String giftName;
        @SerializedName("f")

        private String animalType;
        @SerializedName("g")

        private long giftPrice;
        @SerializedName("a2")

        private String desc;
        /**
         * Initialized to 0, the same as Java's default, so an absent "a5" and a sent 0 match; the
         * same holds for "a6" below.
         */
        @SerializedName("a5")

        private int doubleHintCount = 0;
        @SerializedName("a6")

        private int needDoubleHintCount = 0;
        @SerializedName("nd")

        private String nextDesc;
        @SerializedName("od")

        private String oldDesc;
        /**
         * Public and unannotated, with no accessors, so code reads and writes it directly. Gson's
         * default naming binds it to key "luckGiftBack".
         */
        public LuckGiftBackBean luckGiftBack;
        /**
         * Read from key "ms"; null when absent.
         */
        @SerializedName("ms")
        private List<LiveMultipleValueBean> multipleValues;
        @SerializedName("s")
        private String shortName;
        @SerializedName("a7")
        private int extraFlag;
        @SerializedName("a3")
        private String svgUrl;
        @SerializedName("ti")
        private String timeText;

        /**
         * Gson calls this empty constructor, which runs the field initializers. If it were removed
         * while another constructor was added, those initializers would not run during parsing.
         */
        public GiftData() {
        }

        public void setGiftName(String str) {
            this.giftName = str;
        }

        public void setNextDesc(String str) {
            this.nextDesc = str;
        }

        public void setNeedDoubleHintCount(int i) {
            this.needDoubleHintCount = i;
        }

        public void setShortName(String str) {
            this.shortName = str;
        }

        // Values that are not already absolute http URLs are expanded before being stored
        public void setSvgUrl(String str) {
            // TextUtils.isEmpty treats null and "" alike, so both land in the last branch and
            // store "". startsWith("http") is case-sensitive and also passes https values through
            // unchanged. Under Gson's default reflective binding, a value read from "a3" is
            // written to the field directly and does not pass through this method.
            if (!TextUtils.isEmpty(str) && str.startsWith("http")) {
                this.svgUrl = str;
            } else if (!TextUtils.isEmpty(str)) {
                // Any other non-empty text, such as "gift/a.svg" or a value with an uppercase
                // "HTTP" prefix, is handed to UrlUtils.buildUrl, and its result is stored.
                this.svgUrl = UrlUtils.buildUrl(str);
            } else {
                this.svgUrl = "";
            }
        }

        public void setMultipleValues(List<LiveMultipleValueBean> list) {
            this.multipleValues = list;
        }

        public void setTimeText(String str) {
            this.timeText = str;
        }

        public void setUserId(String str) {
            this.userId = str;
        }

        public String getAnimalType() {
            return this.animalType;
        }

        public int getCount() {
            return this.count;
        }

        public int getExtraFlag() {
            return this.extraFlag;
        }

        public String getDesc() {
            return this.desc;
        }

        public int getDoubleHintCount() {
            return this.doubleHintCount;
        }

        public long getGiftPrice() {
            return this.giftPrice;
        }

        public String getGiftId() {
            return this.giftId;
        }

        public String getOldDesc() {
            return this.oldDesc;
        }

        public String getGifUrl() {
            return this.gifUrl;
        }

        public String getGiftName() {
            return this.giftName;
        }

        public String getNextDesc() {
            return this.nextDesc;
        }

        public int getNeedDoubleHintCount() {
            return this.needDoubleHintCount;
        }

        public String getShortName() {
            return this.shortName;
        }

        public String getSvgUrl() {
            return this.svgUrl;
        }

        public List<LiveMultipleValueBean> getMultipleValues() {
            return this.multipleValues;
        }

        public String getTimeText() {
            return this.timeText;
        }

        public String getUserId() {
            return this.userId;
        }

        public void setAnimalType(String str) {
            this.animalType = str;
        }

        public void setCount(int i) {
            this.count = i;
        }

        public void setExtraFlag(int i) {
            this.extraFlag = i;
        }

        public void setDesc(String str) {
            this.desc = str;
        }

        public void setDoubleHintCount(int i) {
            this.doubleHintCount = i;
        }

        public void setGiftPrice(long j) {
            this.giftPrice = j;
        }

        public void setGiftId(String str) {
            this.giftId = str;
        }

        public void setOldDesc(String str) {
            this.oldDesc = str;
        }

        public void setGifUrl(String str) {
            this.gifUrl = str;
        }

        /**
         * Prints 11 of the 18 fields under its own labels, such as gift_price and svg_url.
         * shortName, nextDesc, oldDesc, multipleValues, extraFlag, timeText and luckGiftBack are
         * left out, so log output does not show them.
         */
        @Override
        public String toString() {
            return "GiftdataBean{gifturl='" + this.gifUrl + "', userid='" + this.userId + "', count=" + this.count + ", giftid='" + this.giftId + "', name='" + this.giftName + "', animaltype='" + this.animalType + "', gift_price=" + this.giftPrice + ", desc='" + this.desc + "', svg_url='" + this.svgUrl + "', doubleHintCount=" + this.doubleHintCount + ", needDoubleHintCount=" + this.needDoubleHintCount + '}';
        }
    }

    /**
     * Medal details from key "mtd", reached through getMedalInfo and setMedalInfo. All six fields
     * are strings and null when absent, mdShow included.
     */
    public static class MedalInfo {
        @SerializedName("md_ba")

        private String mdBackground;
        @SerializedName("md_bt")

        private String mdButtonText;
        @SerializedName("md_id")
        private String mdId;
        @SerializedName("md_show")
        private String mdShow;
        @SerializedName("md_u")
        private String mdUser;
        @SerializedName("md_nm")
        private String mdName;

        public String getMdBackground() {
            return mdBackground;
        }

        public String getMdButtonText() {
            return mdButtonText;
        }

        public String getMdId() {
            return mdId;
        }

        public String getMdShow() {
            return mdShow;
        }

        public String getMdUser() {
            return mdUser;
        }

        public String getMdName() {
            return mdName;
        }

        public void setMdBackground(String str) {
            mdBackground = str;
        }

        public void setMdButtonText(String str) {
            mdButtonText = str;
        }

        public void setMdId(String str) {
            mdId = str;
        }

        public void setMdShow(String str) {
            mdShow = str;
        }

        public void setMdUser(String str) {
            mdUser = str;
        }

        public void setMdName(String str) {
            mdName = str;
        }
    }

    /**
     * One element of the "a8" list in itemList, holding three strings from keys wc1 to wc3.
     */
    public static class TripleCodeItem {
        @SerializedName("wc1")

        private String wc1;
        @SerializedName("wc2")

        private String wc2;
        @SerializedName("wc3")

        private String wc3;

        public String getWc2() {
            return wc2;
        }

        public String getWc1() {
            return wc1;
        }

        public String getWc3() {
            return wc3;
        }

        public void setWc2(String str) {
            wc2 = str;
        }

        public void setWc1(String str) {
            wc1 = str;
        }

        public void setWc3(String str) {
            wc3 = str;
        }
    }
    /** The sender's sex and area, shown in the chat line's tag. */
    private String sex;
    private String area;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /** A part of a chat line with its own colour, or an icon in its place. */
    public static class ChatSegment {
        private String text;
        private String color;
        private String icon;

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }
    }
}
