package unnamed;

import com.valvivia.mochat.new_message_db.ConversionBean;

/** Told of a tap on a conversation. */
public interface OnMessageClickListener {
    void onMessageClick(ConversionBean item);
}
