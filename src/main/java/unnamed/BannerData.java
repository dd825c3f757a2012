package unnamed;

import java.util.List;

/**
 * The banner pages of a live room. Each page's layout type (1 to 4) picks its layout, its subtype
 * what it shows: a pair of users, a guard or a gift, a grade, or a plain picture with a link.
 */
public class BannerData {
    private List<BannerItem> items;

    public List<BannerItem> getItems() { return items; }

    public static class BannerItem {
        private String layoutType, subType, jumpType, backgroundUrl, iconUrl, indicatorIconUrl, subIconUrl, navImageUrl;
        private String title, subTitle, content, giftCount, centerImageUrl, centerLink, tvImageUrl, tvLink;
        private String nicknameImageUrl, buttonImageUrl, buttonLink, link;
        private UserPair userPair;

        public String getLayoutType() { return layoutType; }
        public String getSubType() { return subType; }
        public String getJumpType() { return jumpType; }
        public String getBackgroundUrl() { return backgroundUrl; }
        public String getIconUrl() { return iconUrl; }
        public String getIndicatorIconUrl() { return indicatorIconUrl; }
        public String getSubIconUrl() { return subIconUrl; }
        public String getNavImageUrl() { return navImageUrl; }
        public String getTitle() { return title; }
        public String getSubTitle() { return subTitle; }
        public String getContent() { return content; }
        public String getGiftCount() { return giftCount; }
        public String getCenterImageUrl() { return centerImageUrl; }
        public String getCenterLink() { return centerLink; }
        public String getTvImageUrl() { return tvImageUrl; }
        public String getTvLink() { return tvLink; }
        public String getNicknameImageUrl() { return nicknameImageUrl; }
        public String getButtonImageUrl() { return buttonImageUrl; }
        public String getButtonLink() { return buttonLink; }
        public String getLink() { return link; }
        public UserPair getUserPair() { return userPair; }
    }

    /** The user who gave (from) and the one who got (to). */
    public static class UserPair {
        private BannerUser fromUser, toUser;

        public BannerUser getFromUser() { return fromUser; }
        public BannerUser getToUser() { return toUser; }
    }

    public static class BannerUser {
        private String nickname, avatarUrl, avatarStyle, headTitleUrl;

        public String getNickname() { return nickname; }
        public String getAvatarUrl() { return avatarUrl; }
        /** The sex whose default avatar stands in while the picture loads. */
        public String getAvatarStyle() { return avatarStyle; }
        public String getHeadTitleUrl() { return headTitleUrl; }
    }
}
