package unnamed;

import java.util.List;

/**
 * A user as live room lists show it: avatar and its mask, nickname (or the name shown without
 * one), sex and labels.
 */
public class UserProfile {
    public String userId;
    public String headpho;
    public String nickname;
    public String fallbackNickname;
    public String sex;
    public String maskUrl;
    public List<String> labels;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getLabels() {
        return labels;
    }
}
