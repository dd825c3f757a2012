package unnamed;

import com.valvivia.mochat.new_message_db.ConversionBean;

/** Told of a long press on a conversation. */
public interface OnItemLongClickListener {
    void onItemLongClick(ConversionBean item);
}
