package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvivia.mochat.R;

/**
 * A row of the topic picker: the topic's name, and its tip when it can't be picked.
 */
public class TopicViewHolder extends BaseViewHolder2<TopicListResponse.Topic> {
    private final TextView name = $(R.id.tv_topic_name), tip = $(R.id.tv_topic_tip);

    public TopicViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_topic);
    }

    @Override
    public void setData(TopicListResponse.Topic topic) {
        name.setText("#" + topic.getTopicName());
        tip.setText(topic.getTipMessage());
        tip.setVisibility(StringUtils.isEmpty(topic.getTipMessage()) ? View.GONE : View.VISIBLE);
    }
}
