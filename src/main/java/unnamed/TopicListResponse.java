package unnamed;

import java.util.List;

/**
 * A page of trend topics. A topic with a tip message can't be picked: the tip is shown instead.
 */
public class TopicListResponse {
    public List<Topic> topicList;

    public List<Topic> getTopicList() {
        return topicList;
    }

    public static class Topic {
        public String topicid, topicname, tipmessage;

        public String getTopicId() {
            return topicid;
        }

        public String getTopicName() {
            return topicname;
        }

        public String getTipMessage() {
            return tipmessage;
        }
    }
}
