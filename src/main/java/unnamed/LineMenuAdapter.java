/*
 * Fills each menu row with its name and a hint. Female users get the lady text and others get
 * linehint. The hint is left empty once MenuHint reports the menu's key as hinted.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.model.MimeMenuBean;

/** The "me" page's line menus: a name and, until seen, its hint. */
public class LineMenuAdapter extends BaseQuickAdapter<MimeMenuBean, BaseViewHolder> {

    public LineMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MimeMenuBean menu) {
        String hint = UserSession.getInstance().isFemale() ? menu.linehintlady : menu.linehint;
        holder.setText(R.id.tv_menuname, menu.name).setText(R.id.tv_menuhint, MenuHint.isHinted(menu.key) ? "" : hint);
    }
}
