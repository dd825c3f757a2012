package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.mochat.chat.entity.ChatMessage;

/** A row of a chat that shows one message; a tap on it goes to clickListener. */
public abstract class BaseMessageViewHolder<MESSAGE extends ChatMessage> extends RecyclerView.ViewHolder {
    public OnItemClickListener<MESSAGE> clickListener;

    /** Told of a tap on a message. */
    public interface OnItemClickListener<MESSAGE> {
        void onItemClick(MESSAGE message);
    }

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(MESSAGE message);
}
