/*
 * Renders a chat message that carries a user profile card. bindData reads the message's UserInfo
 * and fills the verification badges, up to two randomly chosen profile facts, a non-scrolling
 * horizontal photo strip, a matching rate and a recommendation, hiding each section whose data is
 * missing. The infoTypes list links bindData to pickInfoText: bindData refills it with codes for
 * the facts present, and each pickInfoText call takes one code out, so the two slots never show
 * the same fact. Photos are drawn by the inner PhotoViewHolder.
 */
package com.valvivia.mochat.chat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.valvivia.mochat.R;
import com.valvivia.mochat.chat.entity.ChatMessage;
import com.valvivia.mochat.common.widget.LinearLayoutManagerWrapper;
import com.valvivia.mochat.home.ui.widget.RoundImageView;
import com.valvivia.mochat.home.ui.widget.UserVerifyStatusView;
import com.valvivia.mochat.personal.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.BaseMessageViewHolder;
import unnamed.BaseViewHolder2;
import unnamed.ChatCallbacks;
import unnamed.ChatEvent;
import unnamed.DensityUtil;
import unnamed.RecyclerAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.UserInfo;

public class UserinfoCardViewHolder<MESSAGE extends ChatMessage> extends BaseMessageViewHolder<MESSAGE> implements ChatCallbacks.Listener {
    public String logTag = UserinfoCardViewHolder.class.getSimpleName();
    public UserInfo userInfo;
    public String age, degree, height, signature;
    /**
     * Codes 1 to 4 stand for age, degree, height and signature; rebuilt on every bind and drained
     * by pickInfoText.
     */
    public List<Integer> infoTypes = new ArrayList<>();
    public ConstraintLayout verifyLayout;
    public UserVerifyStatusView realNameStatusView;// 实名认证
    public UserVerifyStatusView realPersonStatusView;// 真人认证

    public LinearLayoutCompat infoLayout;
    public AppCompatTextView firstInfoView;
    public AppCompatTextView secondInfoView;

    public LinearLayoutCompat photoLayout;
    public EasyRecyclerView photoRecyclerView;

    public AppCompatTextView matchingRateView;
    public LinearLayoutCompat matchingRateLayout;
    public AppCompatTextView recommendView;
    public LinearLayoutCompat recommendLayout;
    public RecyclerAdapter<PhotoModel> photoAdapter;


    public UserinfoCardViewHolder(View itemView, boolean isMy) {
        super(itemView);

        verifyLayout = itemView.findViewById(R.id.cl_verify);

        realNameStatusView = itemView.findViewById(R.id.tv_userrealnamestatus);
        realPersonStatusView = itemView.findViewById(R.id.tv_userrealpersonstatus);


        infoLayout = itemView.findViewById(R.id.ll_info);
        firstInfoView = itemView.findViewById(R.id.tv_infoone);
        secondInfoView = itemView.findViewById(R.id.tv_infotwo);

        photoLayout = itemView.findViewById(R.id.ll_photo);
        photoRecyclerView = itemView.findViewById(R.id.rv_photo);
        // Added once here rather than on bind, since each addItemDecoration call adds another
        // decoration and rebinding would stack the spacing; 6 dp is converted to pixels.
        photoRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(photoRecyclerView.getContext(), 6.0F)));

        matchingRateView = itemView.findViewById(R.id.tv_matchingrate);
        matchingRateLayout = itemView.findViewById(R.id.ll_matchingrate);
        recommendView = itemView.findViewById(R.id.tv_recommend);
        recommendLayout = itemView.findViewById(R.id.ll_recommend);
    }

    /**
     * Draws one code at random, removes it from the passed list and formats its value; an empty
     * list gives "". With age 25 and height 170 the list is [1, 3]; if index 1 is drawn the result
     * is "170cm", the list becomes [1], and the next call returns "25岁".
     */
    private String pickInfoText(List<Integer> infoTypes) {
        String value = "";
        if (infoTypes.size() < 1) {
            return value;
        }

        Random random = new Random();
        int rIndex = random.nextInt(infoTypes.size());
        int index = infoTypes.get(rIndex);
        infoTypes.remove(rIndex);

        // Age and height get year and cm suffixes; degree and signature are shown as they are.
        switch (index) {
            case 1:
                value = age + "岁";
                break;
            case 2:
                value = degree;
                break;
            case 3:
                value = height + "cm";
                break;
            case 4:
                value = signature;
                break;
        }
        return value;
    }

    @Override
    public void bindData(MESSAGE message) {
        try {
            userInfo = message.getUserInfo();
            // A message without user info returns before any view is touched.
            if (userInfo == null) {
                return;
            }

            realNameStatusView.setVerifyInfo(userInfo.getRealNameStatus(), userInfo.getRealNameText(), userInfo.getRealNameDesc());
            realPersonStatusView.setVerifyInfo(userInfo.getRealPersonStatus(), userInfo.getRealPersonText(), userInfo.getRealPersonDesc());

            age = userInfo.getAge();
            degree = userInfo.getDegree();
            height = userInfo.getHeight();
            signature = userInfo.getSignature();
            // 清除上次绑定遗留的类型
            infoTypes.clear();
            // Only non-empty fields become candidates, so with one field present the second slot
            // is hidden.
            if (!TextUtils.isEmpty(age)) {
                infoTypes.add(1);
            }
            if (!TextUtils.isEmpty(degree)) {
                infoTypes.add(2);
            }
            if (!TextUtils.isEmpty(height)) {
                infoTypes.add(3);
            }
            if (!TextUtils.isEmpty(signature)) {
                infoTypes.add(4);
            }

            // Call order matters: the first call removes its code, so the second picks from what
            // remains.
            String firstInfo = pickInfoText(infoTypes);
            if (!TextUtils.isEmpty(firstInfo)) {
                firstInfoView.setText(firstInfo);
                firstInfoView.setVisibility(View.VISIBLE);
            } else {
                firstInfoView.setVisibility(View.GONE);
            }

            String secondInfo = pickInfoText(infoTypes);
            if (!TextUtils.isEmpty(secondInfo)) {
                secondInfoView.setText(secondInfo);
                secondInfoView.setVisibility(View.VISIBLE);
            } else {
                secondInfoView.setVisibility(View.GONE);
            }


            // A non-null but empty photo list still shows the photo section.
            if (userInfo.getPhotos() != null) {

                // A new layout manager and adapter are set on every bind; canScrollHorizontally
                // returning false keeps the strip fixed even when the photos overflow it.
                photoRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(photoRecyclerView.getContext(), RecyclerView.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });

                photoAdapter = new RecyclerAdapter<PhotoModel>(photoRecyclerView.getContext()) {
                    @Override
                    public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new PhotoViewHolder(parent);
                    }
                };

                photoAdapter.addAll(userInfo.getPhotos());
                photoRecyclerView.setHorizontalScrollBarEnabled(false);
                photoRecyclerView.setAdapter(photoAdapter);
                photoLayout.setVisibility(View.VISIBLE);
            } else {
                photoLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(userInfo.getMatchingRate())) {
                matchingRateView.setText(userInfo.getMatchingRate());
                matchingRateLayout.setVisibility(View.VISIBLE);
            } else {
                matchingRateLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(userInfo.getRecommend())) {
                recommendView.setText(userInfo.getRecommend());
                recommendLayout.setVisibility(View.VISIBLE);
            } else {
                recommendLayout.setVisibility(View.GONE);
            }


            // The listener is set only when the message has a click action and is removed
            // otherwise, so a recycled holder keeps no listener from an earlier message;
            // clickListener is checked at click time.
            if (!TextUtils.isEmpty(message.getClickAction())) {
                infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(message);
                        }
                    }
                });
            } else {
                infoLayout.setOnClickListener(null);
            }

        } catch (Exception e) {
            // Any exception is printed and swallowed, leaving the views filled up to the step that
            // threw.
            e.printStackTrace();
        }
    }

    /**
     * No chat events are handled by this card.
     */
    @Override
    public void handleEvent(ChatEvent event) {

    }


    /**
     * Shows one photo of the strip, created from the item_imcardinfopho layout for each item.
     */
    public class PhotoViewHolder extends BaseViewHolder2<PhotoModel> {

        @BindView(R.id.roundimageview)
        public RoundImageView roundimageview;

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_imcardinfopho);
            // The field is looked up directly here as well as being marked for ButterKnife
            // binding.
            roundimageview = $(R.id.roundimageview);
        }

        @Override
        public void setData(PhotoModel photoModel) {
            String headerUrl = photoModel.url;
            // An empty URL leaves the image view as it is.
            if (!StringUtils.isEmpty(headerUrl)) {
                // Loads at high priority without an animation, skipping the memory cache and
                // keeping the original downloaded data on disk.
                Glide.with(getContext())
                        .load(headerUrl)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA) //缓存原数据

                        .priority(Priority.HIGH).into(roundimageview);
            }
        }


    }

}
