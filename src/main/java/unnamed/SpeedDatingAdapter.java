package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.mmliao.R;

import java.util.List;

/**
 * The options of the speed-dating dialog: one chosen (its position, -1 for none), or, with
 * multiple, each tag chosen on its own.
 */
public class SpeedDatingAdapter extends BaseQuickAdapter<SpeedTag, BaseViewHolder> {
    private final boolean multiple;
    private int selectedPosition = -1;

    public SpeedDatingAdapter(int layoutResId, List<SpeedTag> data, boolean multiple) {
        super(layoutResId, data);
        this.multiple = multiple;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpeedTag tag) {
        boolean selected = multiple ? tag.isSelected() : holder.getAdapterPosition() == selectedPosition;
        holder.setText(R.id.tv_tag, tag.getValue());
        holder.getView(R.id.tv_tag).setSelected(selected);
    }
}
