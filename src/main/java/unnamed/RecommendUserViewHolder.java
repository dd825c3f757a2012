/*
 * Binds a UserlistInfo to an item_recommend_user row by loading one image into iv_head.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.mmliao.R;
import com.valvivia.mochat.home.entity.UserlistInfo;

/** A recommended user: their avatar. */
public class RecommendUserViewHolder extends BaseViewHolder2<UserlistInfo> {
    public RecommendUserViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recommend_user);
    }

    @Override
    public void setData(UserlistInfo user) {
        // midleheadpho is loaded unless StringUtils reports it empty, in which case headpho is
        // loaded instead; the last argument is an empty string.
        ImageHelper.loadImage(StringUtils.isEmpty(user.midleheadpho) ? user.headpho : user.midleheadpho, (ImageView) $(R.id.iv_head), "");
    }
}
