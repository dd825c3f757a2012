/*
 * Renders the live room chat list as a multi-type RecyclerView adapter built on
 * BaseMultiItemQuickAdapter. The constructor maps each view type to a layout, and convert sends
 * each bound row, by its view type, to a binder that fills the row's TextView and sets its
 * background. The chat and gift binders build one SpannableStringBuilder per row: a user-tag span
 * on the first character, optional icon placeholders, then the name and message. Their colour
 * spans are placed by character offsets computed from the same concatenated strings. The binders
 * share the nameColor and textColor fields, assigning both before use, and read textSize, which
 * setTextSizeSp sets before rebinding all rows. Every handled type except TYPE_NOTICE also calls
 * bindClick, which reports taps on the root layout to itemClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mm.framework.widget.CircleImageView;
import com.mm.mmliao.R;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.liveroom.constants.LiveConstants;
import com.valvivia.mochat.zego.widgets.UserTagView;

import java.util.List;

/**
 * 直播间聊天消息适配器
 * 负责处理不同类型的直播消息渲染与点击事件
 */
public class LiveChatAdapter extends BaseMultiItemQuickAdapter<RoomInfo, BaseViewHolder> {

    /**
     * View type codes that convert compares against the holder's view type; the constructor
     * registers a layout for each type that convert handles, with 4200 and 4201 used as bare
     * numbers.
     */
    public static final int TYPE_CHAT = 100;
    public static final int TYPE_CHAT_EXTRA = 400;
    public static final int TYPE_GIFT = 200;
    public static final int TYPE_GIFT_EXTRA = 700;
    public static final int TYPE_SYSTEM_MSG = 100001;

    public static final int TYPE_NOTICE = 300;
    public static final int TYPE_MANAGER = 501;
    public static final int TYPE_CHAT_500 = 500;
    public static final int TYPE_600 = 600;
    public static final int TYPE_BLIND = 888;
    public static final int TYPE_IWANT_MOUNT = 301;

    private Context context;
    /**
     * Text size in sp set by setTextSizeSp; 0 means unset, and every binder skips
     * TextView.setTextSize while it is 0, so the layout's own size stays.
     */
    private float textSize;
    /**
     * The same list instance is handed to the base adapter as its data, so clear() empties the
     * adapter's data as well.
     */
    public List<RoomInfo> items;
    /**
     * Per-row scratch colours: each binder assigns both from innerFlag and the message kind just
     * before building its spans, so neither value carries meaning from one row to the next.
     */
    private int nameColor, textColor;
    /**
     * Configured in initPaint at 14 sp and resized by setTextSizeSp, which converts sp to pixels
     * for it.
     */
    private TextPaint textPaint;

    // UI颜色配置
    private int colorCyan = Color.parseColor("#74FEF8");
    /**
     * Palette the binders choose from; whenever a message's innerFlag is 1, they use colorGold for
     * the name and colorWhiteBright for the text instead.
     */
    private int colorGrey = Color.parseColor("#d9d4d7");
    private int colorWhite = Color.parseColor("#ffffff");
    private int colorCyanLight = Color.parseColor("#74FEF8");
    private int colorWhiteLight = Color.parseColor("#ffffff");
    private int colorGreyLight = Color.parseColor("#d9d4d7");
    private int colorRed = Color.parseColor("#F44257");
    private int colorOrange = Color.parseColor("#FF7A21");
    private int colorWhiteAlt = Color.parseColor("#ffffff");
    private int colorCyanAlt = Color.parseColor("#74FEF8");
    private int colorYellow = Color.parseColor("#FFDF1A");
    private int colorCyanMid = Color.parseColor("#74FEF8");
    private int colorCyanMidAlt = Color.parseColor("#74FEF8");
    private int colorCyanBright = Color.parseColor("#74FEF8");
    private int colorCyanBrightAlt = Color.parseColor("#74FEF8");
    private int colorRedOrange = Color.parseColor("#FF571C");
    private int colorWhiteText = Color.parseColor("#FFFFFF");
    private int colorGold = Color.parseColor("#FFF300");
    private int colorWhiteBright = Color.parseColor("#FFFFFF");

    // 常用文本片段缓存
    private ForegroundColorSpan accentSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
    /**
     * Set by bindChatMessage to " " or ": " according to the message kind; its length marks where
     * the name span ends and the message begins.
     */
    private String separator;
    /**
     * Gift verb. bindGiftMessage switches it to " 送给 " on its first bind with showSender true.
     * Because showSender never changes after construction, that adapter keeps the new verb for all
     * later rows.
     */
    private String actionSend = " 送出 ";
    private String ridingPrefix = "开着\"";
    /**
     * Five characters long (a leading space plus four); the gift binders add lucky.length() to the
     * end of the name to find where the next colour starts.
     */
    private String lucky = " 通过招财";
    /**
     * Four characters including its spaces; bindGiftSimple places it between the source phrase and
     * the gift name.
     */
    private String getPrefix = " 获得 ";
    /**
     * Each of the three treasure tags is six characters (a leading space plus five), so
     * bindGiftSimple can use treasureTag1.length() to end the red-orange tag span whichever tag
     * was chosen.
     */
    private String treasureTag1 = " 千金猫聚宝";
    private String treasureTag2 = " 万贯猫聚宝";
    private String treasureTag3 = " 财神猫聚宝";
    /**
     * Square size in pixels (22 dp) for every gift and segment icon loaded into the text.
     */
    private int iconSize;
    /**
     * Fixed at construction. It selects the system-message layout and binder, turns on avatars and
     * the marriage suffix in chat rows, and switches gift text to the sender-to-receiver form.
     */
    private boolean showSender;
    public OnItemClickListener itemClickListener;
    /**
     * When false, 4200/4201 notices colour and underline their last four characters, unless the
     * message's host ID is the current user.
     */
    private boolean isOwnRoom;

    /**
     * 构造函数
     */
    public LiveChatAdapter(Context ctx, List<RoomInfo> chatList, boolean hasSender, boolean isSelfRoom) {
        // The base adapter and the items field hold the same list, so changes made through either
        // are seen by both.
        super(chatList);
        this.items = chatList;
        this.isOwnRoom = isSelfRoom;
        this.context = ctx;
        this.showSender = hasSender;
        // Converted once here; every icon load reuses this pixel value.
        this.iconSize = DisplayUtils.dp2px(ctx, 22);
        initPaint();
        // Each view type maps to one layout. TYPE_CHAT and TYPE_CHAT_EXTRA share live_chat_item
        // and the same binder. TYPE_GIFT and TYPE_GIFT_EXTRA share the gift layout but use
        // different binders. 4200 and 4201 share the system notice layout.
        addItemType(TYPE_NOTICE, R.layout.live_chat_notice_item);
        addItemType(TYPE_GIFT, R.layout.live_chat_gift_item);
        addItemType(TYPE_CHAT, R.layout.live_chat_item);
        addItemType(TYPE_MANAGER, R.layout.live_chat_manager_item);
        addItemType(TYPE_CHAT_EXTRA, R.layout.live_chat_item);
        addItemType(4200, R.layout.live_chat_system_msg_notice);
        addItemType(4201, R.layout.live_chat_system_msg_notice);

        addItemType(TYPE_IWANT_MOUNT, R.layout.live_chat_iwant_mount);
        addItemType(TYPE_GIFT_EXTRA, R.layout.live_chat_gift_item);
        addItemType(TYPE_BLIND, R.layout.live_blind_notice_item);
        // System messages take the layout of the binder that convert draws them with.
        addItemType(TYPE_SYSTEM_MSG, showSender ? R.layout.live_chat_item : R.layout.live_chat_gift_item);
    }

    /**
     * 设置主播页面聊天提示文件大小
     *
     * @param size 文本尺寸
     */
    public void setTextSizeSp(float size) {
        // The sp value is kept for the binders, which pass it to TextView.setTextSize (sp by
        // default), while the paint needs pixels, hence the conversion.
        this.textSize = size;
        textPaint.setTextSize(ScreenUtils.sp2px(context, size));
        // A full rebind, so rows already on screen pick up the new size.
        notifyDataSetChanged();
    }

    /**
     * 设置条目点击监听器
     *
     * @param itemClickListener 回调方法
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 清空聊天列表
     */
    public void clear() {
        // Guarded against a null list; notifyDataSetChanged runs either way.
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 根据聊天类型和内容渲染UI样式
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, RoomInfo newChat) {
        // Dispatches on the view type registered in the constructor; a type with no branch here
        // binds nothing.
        int viewType = baseViewHolder.getItemViewType();
        if (viewType == TYPE_CHAT) {
            bindChatMessage(newChat, baseViewHolder);
            bindClick(baseViewHolder, newChat);
        } else if (viewType == TYPE_GIFT) {
            bindGiftMessage(newChat, baseViewHolder);
            bindClick(baseViewHolder, newChat);
        } else if (viewType == TYPE_CHAT_EXTRA) {
            bindChatMessage(newChat, baseViewHolder);
            bindClick(baseViewHolder, newChat);
        } else if (viewType == TYPE_MANAGER) {
            bindNoticeMessage(newChat, baseViewHolder);
            bindClick(baseViewHolder, newChat);
        } else if (viewType == TYPE_GIFT_EXTRA) {
            bindGiftSimple(newChat, baseViewHolder);
            bindClick(baseViewHolder, newChat);
        } else if (viewType == TYPE_BLIND) {
            // Blind-date notices use getKind to pick a style. Kind 7 is the mic request, shown
            // with a rounded tag unless LiveConstants.showTextOnly is set; kind 11 is bold plain
            // text. Any other kind leaves the recycled view's text as it was.
            int chatType = newChat.getKind();
            String message = newChat.getJumpUrl();
            TextView view = baseViewHolder.getView(R.id.txt_notice);

                if (chatType == 7) {//申请上麦
                    if (LiveConstants.showTextOnly) {
                        view.setText(message);
                    } else {
                        String tagText = "我要上麦";
                        // applyRoundTag appends the tag after the message, draws the tag on a
                        // rounded background and sizes the whole text at 14 sp; 20 goes to the
                        // background span as its size argument.
                        applyRoundTag(view, tagText, message, 6, 14, 20);
                        // Reset to the default face because the same recycled view may have shown
                        // a bold kind-11 notice.
                        view.setTypeface(Typeface.DEFAULT);
                    }
                } else if (chatType == 11) {
                    view.setText(message);
                    view.setTypeface(Typeface.DEFAULT_BOLD);
                    // Only kind 11 applies the custom size; the mic request gets its size from the
                    // AbsoluteSizeSpan set in applyRoundTag.
                    if (textSize != 0) {
                        view.setTextSize(textSize);
                    }
                }

            bindClick(baseViewHolder, newChat);
            return;
        } else if (viewType == TYPE_SYSTEM_MSG) {
            if (showSender) {
                bindChatMessage(newChat, baseViewHolder);
            } else {
                bindGiftSimple(newChat, baseViewHolder);
            }
            bindClick(baseViewHolder, newChat);
        } else if (viewType == 4200 || viewType == 4201) {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(newChat.getJumpUrl());
            int contentLength = newChat.getJumpUrl().length();
            // Only viewers outside their own room who are not the message's host get the
            // highlighted tail. The spans cover the last four characters, e.g. offsets 6 to 10 on
            // a 10-character text.
            if (!isOwnRoom && !TextUtils.equals(newChat.getHostId(), UserManager.getInstance().getUserId())) {
                ForegroundColorSpan clickColor = new ForegroundColorSpan(Color.parseColor("#FFF300"));
                spanBuilder.setSpan(clickColor, contentLength - 4, contentLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spanBuilder.setSpan(underlineSpan, contentLength - 4, contentLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            TextView txtContent = baseViewHolder.getView(R.id.txt_content);
            txtContent.setText(spanBuilder);
            // Uses a fixed translucent orange bubble; applyBubbleColor then picks an 8 dp or 20 dp
            // radius once the text is laid out.
            applyBubbleColor((ViewGroup) baseViewHolder.getView(R.id.root_layout), txtContent, "#80FF7A21");
            bindClick(baseViewHolder, newChat);

        } else if (viewType == TYPE_NOTICE) {
            // A plain notice sets only text and size: no bubble change and no click listener.
            TextView txtNotice = baseViewHolder.getView(R.id.txt_notice);
            if (textSize != 0) {
                txtNotice.setTextSize(textSize);
            }
            txtNotice.setText(newChat.getJumpUrl());

        } else if (viewType == TYPE_IWANT_MOUNT) {
            TextView tvContent = baseViewHolder.getView(R.id.tv_content);
            tvContent.setText(newChat.getJumpUrl());
            bindClick(baseViewHolder, newChat);
        }
    }

    /**
     * A null colour makes the bubble fall back to the default translucent dark fill.
     */
    private void applyBubbleColor(ViewGroup root, TextView tv) {
        applyBubbleColor(root, tv, null);
    }

    /**
     * Rounds the row background by line count: one line gets a 20 dp radius, more lines get 8 dp.
     * The given colour is used only when it starts with '#'; otherwise #30000000 is used.
     */
    private void applyBubbleColor(ViewGroup root, TextView tv, String colorHex) {
        if (root == null || tv == null) {
            return;
        }
        // Posted so that getLineCount runs after the text has been laid out. Before layout,
        // TextView reports zero lines, which would always select the single-line radius.
        tv.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = tv.getLineCount();
                int radius;
                if (lineCount > 1) {
                    radius = DisplayUtils.dp2px(context, 8);
                } else {
                    radius = DisplayUtils.dp2px(context, 20);
                }

                GradientDrawable gd = new GradientDrawable();
                if (StringUtils.isEmpty(colorHex) || !colorHex.startsWith("#")) {
                    gd.setColor(Color.parseColor("#30000000"));
                } else {
                    gd.setColor(Color.parseColor(colorHex));
                }
                gd.setCornerRadius(radius);
                root.setBackground(gd);
            }
        });
    }

    // 设置气泡背景样式
    private void applyBubbleBackground(ViewGroup root, boolean isPrettyBubble, TextView tv, String colorHex) {
        // With isPrettyBubble true, the row gets a translucent dark rounded rectangle (8 dp). With
        // it false, colorHex goes to BitmapUtils.decodeBitmap, falling back to bg_live_msg_pretty
        // when the value is empty or no bitmap results. Callers derive the flag from innerFlag, so
        // only flagged rows take the decoded path.
        if (root == null) {
            return;
        }

        if (isPrettyBubble) {
            int radius = DisplayUtils.dp2px(context, 8);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor("#30000000"));
            gd.setCornerRadius(radius);
            root.setBackground(gd);
        } else {
            if (TextUtils.isEmpty(colorHex)) {
                root.setBackground(context.getDrawable(R.drawable.bg_live_msg_pretty));
            } else {
                Bitmap bmp = BitmapUtils.decodeBitmap(colorHex);
                if (bmp != null) {
                    root.setBackground(DrawableUtils.toBackgroundDrawable(bmp));
                } else {
                    root.setBackground(context.getDrawable(R.drawable.bg_live_msg_pretty));
                }
            }
        }
    }

    /**
     * Builds the full gift line: tag placeholder, optional manager and tag icons, the gift
     * sentence coloured by offsets from the strings just concatenated, then the gift icon. An
     * exception before setText is printed and leaves the recycled row's old text.
     */
    private void bindGiftMessage(RoomInfo newChat, BaseViewHolder baseViewHolder) {
        try {

            if (showSender) {
                CircleImageView head = baseViewHolder.getView(R.id.cir_head);
                head.setVisibility(View.VISIBLE);
                // Shows the avatar and uses the " 送给 " verb only in sender mode; the verb change
                // stays in the field for later rows.
                LocalStore.loadAvatar(newChat.getItemId(), head, newChat.getSex());
                actionSend = " 送给 ";
            }

            // The name falls back to getGroupId when the nickname is empty.
            String name;
            if (!StringUtils.isEmpty(newChat.getNickname())) {
                name = newChat.getNickname();
            } else {
                name = newChat.getGroupId();
            }

            String giftName = newChat.getGiftData().getGiftName();
            int giftCount = newChat.getGiftData().getCount();
            // A count of 0 is shown as x1.
            if (giftCount == 0) {
                giftCount = 1;
            }

            // innerFlag 1 overrides the colours; otherwise the name is cyan and the text yellow.
            if (newChat.getInnerFlag() == 1) {
                nameColor = colorGold;
                textColor = colorWhiteBright;
            } else {
                nameColor = colorCyanAlt;
                textColor = colorYellow;
            }

            TextView textView = baseViewHolder.getView(R.id.tv_content);
            if (textSize != 0) {
                textView.setTextSize(textSize);
            }

            String userLevelInfo = newChat.getMode();
            String fansBadge = newChat.getOptionTag();
            String medalName = newChat.getWordC();
            String medalLevel = newChat.getWordD();
            String excellentName = newChat.getWordB();
            int identity = newChat.getInnerFlag();

            String goodName;
            int offset;
            if (showSender) {
                // Sender form: name, verb, receiver title, gift and count. offset is the length of
                // the tail after the title's space. Example: name Ann (3), verb " 送给 " (4), title
                // Bob (3), gift Rose, count 2 give "Ann 送给 Bob Rose x2 ", 19 characters, so offset
                // is 19-3-4-3-1 = 8, the length of "Rose x2 ".
                goodName = name + actionSend + newChat.getTitle() + " " + giftName + " x" + giftCount + " ";
                offset = goodName.length() - name.length() - actionSend.length() - newChat.getTitle().length() - 1;
            } else {
                // lcType "1" inserts the lucky phrase between the name and the verb.
                if (TextUtils.equals("1", newChat.getLcType())) {//通过招财
                    goodName = name + lucky + actionSend + giftName + " x" + giftCount + " ";
                } else {
                    goodName = name + actionSend + giftName + " x" + giftCount + " ";
                }
                offset = 0;
            }

            // The tag view is inflated without a parent and is not added to the row here; it is
            // drawn only through UserTagSpan on the first character.
            View tempTagView = LayoutInflater.from(context).inflate(R.layout.live_item_user_tag_view, null);
            UserTagView userTagView = tempTagView.findViewById(R.id.user_tag);
            userTagView.builder()
                    .setUserLevel(userLevelInfo)
                    .setGuardId(fansBadge)
                    .setFanMedalName(medalName)
                    .setFanMedalLevel(medalLevel)
                    .setFirstPunch(excellentName)
                    .addUserTag();

            // Holder whose img_gift view is handed to loadGiftIcon.
            View tag = LayoutInflater.from(context).inflate(R.layout.live_item_gift_layout, null);

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            // The '.' is the single character the user-tag span covers; it is why the name starts
            // one position past the icon placeholders.
            spanBuilder.append(".");
            UserTagSpan userTagSpan = new UserTagSpan(userTagView);
            spanBuilder.setSpan(userTagSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int hasManagerTagCount = 0;
            // The manager icon is added only for innerFlag 1 with a non-empty icon value, and
            // counts as one placeholder.
            if (identity == 1 && !TextUtils.isEmpty(newChat.getExtraInfoA())) {
                hasManagerTagCount = 1;

                String icon = newChat.getExtraInfoA();
                LocalStore.appendUserIcon(context, icon, ".", textView, spanBuilder);
            }
            int actionTagCount = 0;
            if (newChat.getTagList() != null) {
                actionTagCount = newChat.getTagList().size();
            }
            // Offsets count two characters per appended icon. For example, one manager icon and
            // two tag icons give 6, so the name starts at 7, after the '.'.
            int decorationTagCount = (hasManagerTagCount + actionTagCount) * 2;
            if (actionTagCount > 0) {
                LocalStore.appendTagIcons(context, newChat.getTagList(), ".", textView, spanBuilder);
            }

            // 拼接信息流
            spanBuilder.append(goodName);
            // Read here for the bubble background below, not for the name colour.
            String colorNameStr = newChat.getExtraInfoB();

            // 名字在用户标签与图标占位之后开始
            int index = decorationTagCount + 1;
            spanBuilder.setSpan(new ForegroundColorSpan(nameColor), index, name.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (showSender) {
                // Sender-form colours in order: the verb in textColor, the receiver title in
                // #FF7A21, then, after skipping one space, the gift and count (offset characters)
                // in textColor.
                spanBuilder.setSpan(new ForegroundColorSpan(textColor), index + name.length(), index + name.length() + actionSend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A21")), index + name.length() + actionSend.length(), index + name.length() + actionSend.length() + newChat.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanBuilder.setSpan(new ForegroundColorSpan(textColor), index + name.length() + actionSend.length() + newChat.getTitle().length() + 1, index + name.length() + actionSend.length() + newChat.getTitle().length() + 1 + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (TextUtils.equals("1", newChat.getLcType())) {//通过招财
                    // Lucky form: the phrase in white, then everything from the verb to the end of
                    // the sentence in textColor.
                    spanBuilder.setSpan(new ForegroundColorSpan(colorWhiteText), index + name.length(), index + name.length() + lucky.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spanBuilder.setSpan(new ForegroundColorSpan(textColor), index + name.length() + lucky.length(), index + goodName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    // Default form: verb, gift and count all in textColor.
                    spanBuilder.setSpan(new ForegroundColorSpan(textColor), index + name.length(), index + goodName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

            }

            // The text is set before the gift icon load, which receives this builder and view
            // together with the icon range.
            textView.setText(spanBuilder);
            try {
                // The range decorationTagCount + goodName.length() to one past it is the builder's
                // last character, the trailing space of goodName, because the builder holds the
                // '.', the icon placeholders and goodName.
                LocalStore.loadGiftIcon(context, newChat.getGiftData().getGifUrl(), R.drawable.default_img, iconSize, iconSize, decorationTagCount + goodName.length(), decorationTagCount + goodName.length() + 1, textView, spanBuilder, tag.findViewById(R.id.img_gift));
                // identity == 0 takes the plain translucent bubble; any other identity passes
                // colorNameStr on for the decoded background.
                applyBubbleBackground((ViewGroup) baseViewHolder.getView(R.id.root_layout), identity == 0, textView, colorNameStr);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Binds lucky-cat and treasure notices. There is no avatar and there are no icon placeholders,
     * so the name always starts at index 1, after the leading tag character.
     */
    private void bindGiftSimple(RoomInfo newChat, BaseViewHolder baseViewHolder) {

        try {
            String name;
            if (!StringUtils.isEmpty(newChat.getNickname())) {
                name = newChat.getNickname();
            } else {
                name = newChat.getGroupId();
            }

            String giftName = newChat.getGiftData().getGiftName();
            int giftCount = newChat.getGiftData().getCount();
            if (giftCount == 0) {
                giftCount = 1;
            }

            if (newChat.getInnerFlag() == 1) {
                nameColor = colorGold;
                textColor = colorWhiteBright;
            } else {
                nameColor = colorGrey;
                textColor = colorWhite;
            }

            TextView textView = baseViewHolder.getView(R.id.tv_content);
            if (textSize != 0) {
                textView.setTextSize(textSize);
            }


            String userLevelInfo = newChat.getMode();
            String fansBadge = newChat.getOptionTag();
            String medalName = newChat.getWordC();
            String medalLevel = newChat.getWordD();
            String excellentName = newChat.getWordB();
            int identity = newChat.getInnerFlag();

            String goodName = "";
            // lcType "2" is the lucky-cat gain. lcType "3" is a treasure notice whose lccType
            // picks the tag, with any value other than "1" or "2" taking the third tag. For any
            // other lcType, goodName stays empty.
            if (TextUtils.equals("2", newChat.getLcType())) {//通过招财
                goodName = name + lucky + getPrefix + giftName + " x" + giftCount + " ";
            } else if (TextUtils.equals("3", newChat.getLcType())) {//聚宝通知
                if (TextUtils.equals("1", newChat.getLccType())) {
                    goodName = name + treasureTag1 + getPrefix + giftName + " x" + giftCount + " ";
                } else if (TextUtils.equals("2", newChat.getLccType())) {
                    goodName = name + treasureTag2 + getPrefix + giftName + " x" + giftCount + " ";
                } else {
                    goodName = name + treasureTag3 + getPrefix + giftName + " x" + giftCount + " ";
                }
            }
            View tempTagView = LayoutInflater.from(context).inflate(R.layout.live_item_user_tag_view, null);
            UserTagView userTagView = tempTagView.findViewById(R.id.user_tag);
            userTagView.builder()
                    .setUserLevel(userLevelInfo)
                    .setGuardId(fansBadge)
                    .setFanMedalName(medalName)
                    .setFanMedalLevel(medalLevel)
                    .setFirstPunch(excellentName)
                    .addUserTag();

            View tag = LayoutInflater.from(context).inflate(R.layout.live_item_gift_layout, null);

            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

            // The leading space carries the user-tag span, and goodName follows it directly.
            spanBuilder.append(" ");
            spanBuilder.append(goodName);
            UserTagSpan userTagSpan = new UserTagSpan(userTagView);
            spanBuilder.setSpan(userTagSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String colorNameStr = newChat.getExtraInfoB();
            // The name colour comes from extraInfoB when that is a '#' hex string, otherwise from
            // nameColor.
            if (TextUtils.isEmpty(colorNameStr) || !colorNameStr.startsWith("#")) {
                spanBuilder.setSpan(new ForegroundColorSpan(nameColor), 1, name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(colorNameStr)), 1, name.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (TextUtils.equals("2", newChat.getLcType())) {//通过招财
                // The whole tail after the name is coloured textColor, then a red-orange span
                // covers offsets 3 and 4 of the lucky phrase, its last two characters.
                spanBuilder.setSpan(new ForegroundColorSpan(textColor), 1 + name.length(), 1 + goodName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanBuilder.setSpan(new ForegroundColorSpan(colorRedOrange), 1 + name.length() + 3, 1 + name.length() + lucky.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                // Treasure form: the six-character tag in red-orange, then the rest of the
                // sentence in textColor.
                spanBuilder.setSpan(new ForegroundColorSpan(colorRedOrange), 1 + name.length(), 1 + name.length() + treasureTag1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanBuilder.setSpan(new ForegroundColorSpan(textColor), 1 + name.length() + treasureTag1.length(), 1 + goodName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            textView.setText(spanBuilder);
            try {
                // goodName.length() to one past it is the builder's last character, the trailing
                // space, because the builder is the leading space plus goodName.
                LocalStore.loadGiftIcon(context, newChat.getGiftData().getGifUrl(), R.drawable.default_img, iconSize, iconSize, goodName.length(), goodName.length() + 1, textView, spanBuilder, tag.findViewById(R.id.img_gift));
                // identity < 1 gives the plain translucent bubble; otherwise colorNameStr feeds
                // the decoded background.
                applyBubbleBackground((ViewGroup) baseViewHolder.getView(R.id.root_layout), identity < 1, textView, colorNameStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Manager-style notice: title then message, with the whole text coloured textColor through
     * setTextColor and the title overlaid with nameColor. An empty title becomes ":", which still
     * gets the name colour.
     */
    private void bindNoticeMessage(RoomInfo newChat, BaseViewHolder baseViewHolder) {
        try {
            TextView textView = baseViewHolder.getView(R.id.tv_content);
            if (textSize != 0) {
                textView.setTextSize(textSize);
            }

            String content = newChat.getJumpUrl();
            if (newChat.getInnerFlag() == 1) {
                nameColor = colorGold;
                textColor = colorWhiteBright;
            } else {
                nameColor = colorCyanLight;
                textColor = colorRed;
            }
            textView.setTextColor(textColor);
            String nickName = newChat.getTitle();

            if (TextUtils.isEmpty(nickName)) {
                nickName = ":";
            }
            SpannableStringBuilder style = new SpannableStringBuilder(nickName + content);

            String colorNameStr = newChat.getExtraInfoB();

            style.setSpan(new ForegroundColorSpan(nameColor), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(style);
            // Always the plain translucent bubble, so colorNameStr has no effect on this row.
            applyBubbleBackground((ViewGroup) baseViewHolder.getView(R.id.root_layout), true, textView, colorNameStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out chat text one of two ways. When the sender has a level string (getMode), the line
     * gets tag and icon spans and per-kind colours; otherwise it shows the name and message in a
     * single colour. Exceptions are caught and printed.
     */
    private void bindChatMessage(RoomInfo newChat, BaseViewHolder baseViewHolder) {
        try {

            ImageView headImageView = baseViewHolder.getView(R.id.cir_head);

            String marriageText = "";

            if (showSender) {
                headImageView.setVisibility(View.VISIBLE);
                LocalStore.loadAvatar(newChat.getItemId(), headImageView, newChat.getSex());
                // The marriage suffix is appended to the name, so it takes the name colour and
                // counts in every name offset below.
                marriageText = buildMarriageTag(newChat.getHostId(), newChat.getSex(), newChat.getBannerId1(), newChat.getArea());
            } else {
                if (headImageView != null) {
                    headImageView.setVisibility(View.GONE);
                }
            }

            TextView textView = baseViewHolder.getView(R.id.tv_content);
            if (textSize != 0) {
                textView.setTextSize(textSize);
            }

            String userLevelInfo = newChat.getMode();
            String fansBadge = newChat.getOptionTag();

            // The name falls back to getGroupId, then to a single space when both are empty.
            String name;
            if (!StringUtils.isEmpty(newChat.getNickname())) {
                name = newChat.getNickname();
            } else {
                name = newChat.getGroupId();
            }

            if (TextUtils.isEmpty(name)) {
                name = " ";
            }

            if (showSender) {
                name += marriageText;
            }

            if (!TextUtils.isEmpty(userLevelInfo)) {
                String medalName = newChat.getWordC();
                String medalLevel = newChat.getWordD();
                String excellentName = newChat.getWordB();
                int identity = newChat.getInnerFlag();

                String content;
                String colorNameStr = newChat.getExtraInfoB();
                String colorBgStr = newChat.getWordA();
                int chatType = newChat.getKind();
                // The kind picks separator and colours: 4110 light grey/white; 4105 and 4106 cyan;
                // 100 and 4098 orange/white with a mount phrase when getQueryParam is set, cyan
                // otherwise; 3, 9 and 12 grey/white; any other kind grey/white with ": ".
                // innerFlag 1 overrides the colours with gold/white in every branch.
                if (chatType == 4110) {
                    separator = " ";
                    content = name + separator + newChat.getJumpUrl();

                    if (newChat.getInnerFlag() == 1) {
                        nameColor = colorGold;
                        textColor = colorWhiteBright;
                    } else {
                        nameColor = colorGreyLight;
                        textColor = colorWhiteLight;

                    }

                } else if (chatType == 4105 || chatType == 4106) {
                    separator = " ";
                    content = name + separator + newChat.getJumpUrl();
                    if (newChat.getInnerFlag() == 1) {
                        nameColor = colorGold;
                        textColor = colorWhiteBright;
                    } else {
                        nameColor = colorCyanMid;
                        textColor = colorCyanMidAlt;
                    }

                } else if (chatType == 100 || chatType == 4098) {
                    if (!TextUtils.isEmpty(newChat.getQueryParam())) {
                        separator = " ";
                        String actionTarget = newChat.getQueryParam();
                        ridingPrefix = ridingVerb(actionTarget);
                        // For example, name Ann, mount 滑板 and message X give: Ann 脚踩"滑板"X.
                        // ridingVerb's prefix ends with the opening quote, which is closed here.
                        content = name + separator + ridingPrefix + actionTarget + "\"" + newChat.getJumpUrl();


                        if (newChat.getInnerFlag() == 1) {
                            nameColor = colorGold;
                            textColor = colorWhiteBright;
                        } else {
                            nameColor = colorOrange;
                            textColor = colorWhiteAlt;
                        }

                    } else {
                        separator = " ";
                        content = name + separator + newChat.getJumpUrl();
                        if (newChat.getInnerFlag() == 1) {
                            nameColor = colorGold;
                            textColor = colorWhiteBright;
                        } else {
                            nameColor = colorCyanBright;
                            textColor = colorCyanBrightAlt;
                        }
                    }
                } else if (chatType == 3 || chatType == 9 || chatType == 12) {

                    separator = " ";
                    content = name + separator + newChat.getJumpUrl();
                    if (newChat.getInnerFlag() == 1) {
                        nameColor = colorGold;
                        textColor = colorWhiteBright;
                    } else {
                        nameColor = colorGrey;
                        textColor = colorWhite;
                    }

                } else {
                    separator = ": ";
                    content = name + separator + newChat.getJumpUrl();
                    if (newChat.getInnerFlag() == 1) {
                        nameColor = colorGold;
                        textColor = colorWhiteBright;
                    } else {
                        nameColor = colorGrey;
                        textColor = colorWhite;
                    }
                }

                View tempTagView = LayoutInflater.from(context).inflate(R.layout.live_item_user_tag_view, null);
                UserTagView userTagView = tempTagView.findViewById(R.id.user_tag);
                userTagView.builder()
                        .setUserLevel(userLevelInfo)
                        .setGuardId(fansBadge)
                        .setFanMedalName(medalName)
                        .setFanMedalLevel(medalLevel)
                        .setFirstPunch(excellentName)
                        .addUserTag();

                // Name plus separator; its length bounds the name colour span and marks where the
                // message text starts.
                String s1 = name + separator;
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                // The '.' carries the user tag view as a span at index 0.
                spanBuilder.append(".");
                UserTagSpan userTagSpan = new UserTagSpan(userTagView);
                spanBuilder.setSpan(userTagSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                int actionTagCount = 0;
                if (identity == 1 && !TextUtils.isEmpty(newChat.getExtraInfoA())) {
                    actionTagCount = 1;

                    String managerTag = newChat.getExtraInfoA();
                    LocalStore.appendUserIcon(context, managerTag, ".", textView, spanBuilder);

                }
                int actionTagCount2 = 0;
                if (newChat.getTagList() != null && newChat.getTagList().size() > 0) {
                    actionTagCount2 = newChat.getTagList().size();
                    LocalStore.appendTagIcons(context, newChat.getTagList(), ".", textView, spanBuilder);
                }

                // Two characters per appended icon, e.g. one manager icon plus three tags gives 8.
                int decorationTagCount = (actionTagCount + actionTagCount2) * 2;

                // 拼接信息流
                spanBuilder.append(content);
                // Messages of kind 400 may take the name colour from getWordA when it is a '#' hex
                // string.
                if (newChat.getKind() == 400 && !TextUtils.isEmpty(colorBgStr) && colorBgStr.startsWith("#")) {
                    spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(colorBgStr)), decorationTagCount, s1.length() + decorationTagCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spanBuilder.setSpan(new ForegroundColorSpan(nameColor), decorationTagCount, s1.length() + decorationTagCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                List<RoomInfo.ChatSegment> colorSegments = newChat.getHighlightList();
                if (colorSegments == null || colorSegments.size() == 0) {
                    // With no highlight segments, the message gets textColor up to
                    // content.length() + 1 + decorationTagCount, which is the builder's full
                    // length.
                    spanBuilder.setSpan(new ForegroundColorSpan(textColor), s1.length() + decorationTagCount, content.length() + 1 + decorationTagCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    // i starts at the first message character and moves forward; each coloured
                    // segment claims the next word.length() characters, so segments must follow
                    // the message text in order. For example, with no icons, name Ann and ": ", i
                    // starts at 6, and a segment "Hi" gets 6 to 8 and moves i to 8. Segments with
                    // neither text and colour nor an icon are skipped without moving i.
                    int i = s1.length() + 1 + decorationTagCount;
                    for (RoomInfo.ChatSegment segment : colorSegments) {
                        String word = segment.getText();
                        String colorCode = segment.getColor();
                        if (!TextUtils.isEmpty(word) && !TextUtils.isEmpty(colorCode)) {
                            // Color.parseColor throws IllegalArgumentException for a malformed
                            // code. That segment is then left without its own colour.
                            try {
                                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(colorCode)), i, i + word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            i += word.length();
                        } else if (!TextUtils.isEmpty(segment.getIcon())) {
                            try {
                                // An icon segment appends one space as its placeholder and loads
                                // the icon over i to i + 1.
                                spanBuilder.append(" ");
                                View chatTag = LayoutInflater.from(context).inflate(R.layout.live_item_gift_layout, null);
                                int iconEnd = i + 1;
                                try {
                                    LocalStore.loadGiftIcon(context, segment.getIcon(), R.drawable.default_img, iconSize, iconSize, i, iconEnd, textView, spanBuilder, chatTag.findViewById(R.id.img_gift));
                                } finally {
                                    // 图标占位已追加，加载失败时也要后移
                                    i = iconEnd;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }

                }

                // identity < 1 gives the plain bubble; otherwise extraInfoB feeds the decoded
                // background.
                applyBubbleBackground((ViewGroup) baseViewHolder.getView(R.id.root_layout), identity < 1, textView, colorNameStr);

                textView.setText(spanBuilder);
            } else {

                String content = newChat.getJumpUrl();
                // Kind 4109 shows fixed red-packet text instead of the message body.
                if (newChat.getKind() == 4109) {
                    content = "发送了一个红包";
                }
                if (newChat.getInnerFlag() == 1) {
                    nameColor = colorGold;
                    textColor = colorWhiteBright;
                } else {
                    // Both colours are cyan unless innerFlag is 1.
                    textColor = nameColor = colorCyan;
                }
                textView.setTextColor(textColor);
                textView.setText(name + " " + content);

                // This layout always gets the plain translucent bubble.
                applyBubbleBackground((ViewGroup) baseViewHolder.getView(R.id.root_layout), true, textView, "");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lambda reads itemClickListener and calls getItemPosition when the click happens. A
     * listener set after binding is therefore still used, and the position is looked up from the
     * item at click time rather than captured at bind time.
     */
    private void bindClick(BaseViewHolder baseViewHolder, RoomInfo dataBean) {
        try {
            View root = baseViewHolder.getView(R.id.root_layout);
            root.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(this, v, getItemPosition(dataBean));
                }
            });
        } catch (Exception e) {
            // A failure is logged, and the row gets no new listener.
            LogUtils.printLog("setOnclick exception = " + e.getMessage());
        }
    }

    /**
     * Appends the tag after the content. For example, content "abc" and tag "我要上麦" give "abc我要上麦",
     * with the rounded background over offsets 3 to 7, the whole text at fontSize sp in pixels,
     * and "abc" in bold. textSize is passed on to RoundBgSpan.
     */
    private void applyRoundTag(TextView textView, String tag, String content, int at, int fontSize, int textSize) {
        SpannableStringBuilder builder;
        String content1 = content + tag;
        builder = new SpannableStringBuilder(content1);
        RoundBgSpan roundBgSpan = new RoundBgSpan(context, context.getResources().getColor(R.color.trendfollow), context.getResources().getColor(R.color.white), textSize, ScreenUtils.sp2px(context, fontSize));
        builder.setSpan(roundBgSpan, content.length(), content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(context, fontSize));
        builder.setSpan(textSizeSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        StyleSpan style = new StyleSpan(Typeface.BOLD);
        builder.setSpan(style, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        builder1.append(builder);
        textView.setText(builder1);
    }

    /**
     * 拼装展示的相亲标签
     *
     * @param senderId     用户ID
     * @param senderGender 性别
     * @param senderAge    年龄
     * @param shortAddress 地址
     * @return String
     */
    private String buildMarriageTag(String senderId, String senderGender, String senderAge, String shortAddress) {
        // Builds a bracketed "（gender | age岁 | place）" suffix. For other users the place may be
        // shortened and the gender shown; for the current user the gender is omitted and only the
        // first two address parts are kept. An exception is logged and "" returned, because
        // marriageText is only assigned once the build completes.
        String marriageText = "";
        try {
            StringBuilder marriageBuilder = new StringBuilder();
            String senderGenderText = "";
            String showAddress = shortAddress;
            // Another user's address is shortened only when all three MiChatApplication words are
            // set and the address contains a space.
            if (!UserManager.getInstance().getUserId().equals(senderId)) {
                //只显示城市，含省份
                String firstWord = MiChatApplication.firstWord;
                String secondWord = MiChatApplication.secondWord;
                String thirdWord = MiChatApplication.thirdWord;
                if (!TextUtils.isEmpty(firstWord) && !TextUtils.isEmpty(secondWord)
                        && !TextUtils.isEmpty(thirdWord) && !TextUtils.isEmpty(shortAddress) && shortAddress.contains(" ")) {
                    String strAddresses[] = shortAddress.split(" ");
                    // Takes part 0 unless it equals firstWord, then part 1 unless it equals
                    // secondWord, else part 2. For example, "A B C" with firstWord "A" and
                    // secondWord "B" gives "C", while firstWord "X" gives "A". Two parts that both
                    // match leave the address whole.
                    for (int i = 0; i < strAddresses.length; i++) {
                        String strAdd = strAddresses[i];
                        if (i == 0 && !firstWord.equals(strAdd)) {
                            showAddress = strAdd;
                            break;
                        } else if (i == 1 && !secondWord.equals(strAdd)) {
                            showAddress = strAdd;
                            break;
                        } else if (i == 2) {
                            showAddress = strAdd;
                            break;
                        }
                    }
                }


                // Gender "1" and "2" map to labels; any other value shows no gender.
                if ("1".equals(senderGender)) {
                    senderGenderText = "男 | ";
                } else if ("2".equals(senderGender)) {
                    senderGenderText = "女 | ";
                }
            } else if (!TextUtils.isEmpty(shortAddress)) {
                // 自己只保留前两段地址
                String strAddresses[] = shortAddress.split(" ");
                // An address made only of spaces splits into nothing, which this check covers by
                // leaving the address unchanged. Otherwise "A B C" keeps "A B" and "A" stays "A".
                if (strAddresses.length > 0) {
                    if (strAddresses.length == 1) {
                        showAddress = strAddresses[0];
                    } else {
                        showAddress = strAddresses[0] + " " + strAddresses[1];
                    }
                }
            }

            // The gender label appears only together with an age. For example, gender "2", age
            // "25" and place X give "（女 | 25岁 | X）"; no age gives "（X）"; nothing at all gives ""
            // with no brackets.
            if (!TextUtils.isEmpty(senderAge)) {
                marriageBuilder.append(senderGenderText);
                if (!TextUtils.isEmpty(showAddress)) {
                    marriageBuilder.append(senderAge).append("岁 | ").append(showAddress);
                } else {
                    marriageBuilder.append(senderAge).append("岁");
                }
            } else if (!TextUtils.isEmpty(showAddress)) {
                marriageBuilder.append(showAddress);
            }

            if (!TextUtils.isEmpty(marriageBuilder.toString())) {
                marriageBuilder.insert(0, "（").append("）");
            }

            marriageText = marriageBuilder.toString();
        } catch (Exception e) {
            AppLogger.error("相亲接口", "处理相亲加入房间的位置报错：" + e.getMessage());
        }

        return marriageText;
    }

    /**
     * Returns the verb ending in the opening quote that bindChatMessage closes after the mount
     * name: five named mounts get 骑着", two get 脚踩", and any other mount gets 开着".
     */
    private String ridingVerb(String riding) {
        String ridingPrefix = "开着\"";
        if ("凤凰".equals(riding) || "青龙".equals(riding) || "玄武".equals(riding) || "白虎".equals(riding)
                || "大白鲨".equals(riding)) {
            return "骑着\"";
        }
        if ("滑板".equals(riding) || "筋斗云".equals(riding)) {
            return "脚踩\"";
        }
        return ridingPrefix;
    }

    /**
     * Default paint: 14 sp in pixels, white, anti-aliased and left-aligned; setTextSizeSp later
     * replaces the size.
     */
    private void initPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtils.sp2px(context, 14));
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextAlign(Paint.Align.LEFT);
    }
}
