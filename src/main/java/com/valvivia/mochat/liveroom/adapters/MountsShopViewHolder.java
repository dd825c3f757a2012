/*
 * Shows one product row in the mount shop. The constructor stores the price mode and binds the
 * annotated views through ButterKnife. setData then fills in the image, name and price, and wires
 * the buy button to purchase that product.
 */
package com.valvivia.mochat.liveroom.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvivia.mochat.R;
import com.valvivia.mochat.zego.model.MountShopEntity;

import unnamed.LocalStore;
import unnamed.BaseViewHolder2;

public class MountsShopViewHolder extends BaseViewHolder2<MountShopEntity.ProductsBean> {

    @BindView(R.id.iv_img)
    public ImageView iv_img;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_buy)
    public TextView tv_buy;

    /**
     * Supplied by whoever creates the holder. Only the exact string "1" shows the product label;
     * any other value, null included, shows the money amount.
     */
    public String priceMode;

    public MountsShopViewHolder(View itemView, String priceMode) {
        super(itemView);
        this.priceMode = priceMode;
        //绑定ButterKnife
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final MountShopEntity.ProductsBean product) {
        LocalStore.loadImage(product.getUrl(), iv_img);
        tv_name.setText(product.getName());
        // TextUtils.equals accepts a null priceMode and returns false, so a null mode takes the
        // money branch. For example, money 30 is shown as "30元".
        if (TextUtils.equals(priceMode, "1")){
            tv_price.setText(product.getLabel() + "");
        }else{
            tv_price.setText(product.getMoney() + "元");
        }
        //购买
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the product id this listener captured, with an empty string as the last
                // argument.
                LocalStore.buyProduct(getContext(), product.getProductid(), "");
            }
        });
    }
}
