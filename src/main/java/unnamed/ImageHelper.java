/*
 * Loads avatars and chat backgrounds into ImageViews with Glide, choosing the URL from cached user
 * data. Each lookup takes headpho from the user model or, when that is empty, from the
 * PersonalInfo JSON stored in the model. Bundled default drawables fill in when nothing is found.
 * Chat backgrounds give priority to an app-wide background URL and use a locally cached file as
 * the placeholder while the network image loads.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.mm.mmliao.R;
import com.valvivia.mochat.chat.model.OtherUserModel;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;
import com.valvivia.mochat.personal.model.PersonalInfo;

import java.io.File;

public class ImageHelper {

    /**
     * 加载头像
     */
    public static void loadAvatar(final String userid, final ImageView photo)
    {
        // An empty user id, or one with no friend entry, gets the default head drawable without
        // any Glide request.
        if(StringUtils.isEmpty(userid))
        {
            photo.setImageResource(R.drawable.head_default);
            return;
        }
        String headpho = "";
        OtherUserModel model = FriendManager.getFriend(userid);
        if(model != null){
            // sex is set only from the parsed JSON. When headpho comes straight from the model,
            // sex stays empty, and getDefaultAvatarBySex receives an empty value for both the
            // placeholder and the error image.
            String sex = "";
            if (!StringUtils.isEmpty(model.headpho)) {
                headpho = model.headpho;
            }else{
                if(!StringUtils.isEmpty(model.json)){
                    Gson gson = new Gson();
                    PersonalInfo personalInfo = gson.fromJson(model.json, PersonalInfo.class);
                    if(personalInfo != null){
                        headpho = personalInfo.headpho;
                        sex = personalInfo.sex;
                    }
                }
            }
            Glide.with(photo.getContext())
                    .load(headpho)
                    .placeholder(AppToolsHelper.getInstance().getDefaultAvatarBySex(sex))
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .error(AppToolsHelper.getInstance().getDefaultAvatarBySex(sex))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(photo);
        }else{
            photo.setImageResource(R.drawable.head_default);
        }
    }

    /**
     * Unlike loadAvatar, sets no error drawable, so a failed load keeps the sex-based placeholder.
     * Exceptions thrown while starting the request are printed and swallowed.
     */
    public static void loadImage(final String url, final ImageView photo, final String sex)
    {
        try{
            Glide.with(photo.getContext())
                    .load(url)
                    .placeholder(AppToolsHelper.getInstance().getDefaultAvatarBySex(sex))
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(photo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //加载聊天页面的背景
    public static void loadChatPhoto(final OtherUserInfoReqParam param, final ImageView photo) {
        // A null request or an empty user id gets the plain default background, with no transforms
        // applied.
        if(param == null){
            photo.setImageResource(R.drawable.chat_default_bg);
            return;
        }
        if(StringUtils.isEmpty(param.userid))
        {
            photo.setImageResource(R.drawable.chat_default_bg);
            return;
        }
        //有统一的聊天背景时直接加载
        String chatbackGroundHead = AppToolsHelper.getInstance().getBackgroundUrl();
        // A non-empty global background URL ends the method here. URLs ending in "svga" and all
        // other URLs both go through AppToolsHelper.loadImage, and no per-user lookup happens.
        if(!TextUtils.isEmpty(chatbackGroundHead)){
            try{
                if (chatbackGroundHead.endsWith("svga")) {
                    AppToolsHelper.getInstance().loadImage(photo.getContext(), chatbackGroundHead, photo);
                } else {
                    AppToolsHelper.getInstance().loadImage(photo.getContext(), chatbackGroundHead, photo);
                }
            }catch (IllegalArgumentException ie){
               Logger.error(ie.getMessage());
            }catch (Exception e){
                Logger.error(e.getMessage());
            }

            return;
        }
        String headpho = null;
        // Looks the user up with getUser, not getFriend as loadAvatar does. With no cached user,
        // the request's smallheadpho is used directly.
        OtherUserModel model = FriendManager.getUser(param.userid);
        if(model != null){
            if (!StringUtils.isEmpty(model.headpho)) {
                headpho = model.headpho;
            }else{
                if(!StringUtils.isEmpty(model.json)){
                    Gson gson = new Gson();
                    PersonalInfo personalInfo = gson.fromJson(model.json, PersonalInfo.class);
                    if(personalInfo != null){
                        headpho = personalInfo.headpho;
                    }
                }
            }
        }else{
            headpho = param.smallheadpho;
        }

        try{
            // With no URL, the default background still goes through the same transform pair as a
            // real photo. skipMemoryCache(true) keeps that transformed result out of the memory
            // cache.
            if(StringUtils.isEmpty(headpho))
            {
                Glide.with(photo.getContext())
                        .load(R.drawable.chat_default_bg)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .transform(new MultiTransformation(new ChatBackgroundTransform(15,3),new ChatBackgroundFilter(-0.2f)))
                        .into(photo);
            }else{
                //优先用本地缓存的图片作为占位图
                Drawable photoDraw = null;
                // A file already cached for this URL becomes the placeholder, so the earlier image
                // shows during the 500 ms cross-fade. Otherwise the default background serves as
                // the placeholder, and it is also the error image.
                File file = ImageCacheManager.getInstance().getCachedFile(headpho);
                if(file != null){
                    photoDraw = ImageCacheManager.getInstance().loadDrawable(file.getPath());
                }
                if(photoDraw == null){
                    photoDraw = photo.getContext().getResources().getDrawable(R.drawable.chat_default_bg);
                }
                Glide.with(photo.getContext())
                        .load(headpho)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(photoDraw)
                        .error(R.drawable.chat_default_bg)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .transform(new MultiTransformation(new ChatBackgroundTransform(15,3),new ChatBackgroundFilter(-0.2f)))
                        .into(photo);

                Logger.log("glideChat","photoDraw 004 = " + photoDraw);
            }
        }catch (IllegalArgumentException ie)
        {
            Logger.error(ie.getMessage());
        }catch (Exception e){
            Logger.error(e.getMessage());
        }

    }
}
