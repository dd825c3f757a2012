/*
 * Wraps the server's gift endpoints: gift catalogues, lookups by id, gifts a user has received,
 * sending gifts in one-to-one, room and medal modes, and custom gift requests. Each
 * request-issuing method builds a call with newRequest from ApiHost.getHost() and a URL from
 * GiftApiFactory or UserApiFactory for the app's apiConfig, runs it asynchronously and reports
 * through an HttpCallback2. parseResult turns the body into an ApiResult2 whose success flag,
 * code, message and data decide between onSuccess and onFail, while transport errors become code
 * -1. Send overloads fill defaults and delegate down to sendGiftWithTimes, sendGiftInRoom or
 * sendGiftRecord.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.chat.entity.GiftsListsInfo;
import com.valvivia.mochat.home.entity.OtherUserInfoGifts;
import com.valvivia.mochat.home.entity.SendGiftBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 礼物相关的接口
 */
public class GiftApi extends ApiBase {
 //发送礼物
 public void sendGiftRecord(String giftRecord, String confirm, String userid, String giftid,  String count,
                            String multCount,String immode,  String timetype,        final HttpCallback2<SendGiftBean> callback) {
     // Every argument becomes the form field of the same name; sendGiftOnce is the only caller in
     // this class, and it fixes multCount to "1".
     newRequest(ApiHost.getHost(), GiftApiFactory.getInstance().sendGiftUrl(MiChatApplication.apiConfig))
             .addParam("giftRecord",giftRecord)
             .addParam("userid",userid)
             .addParam("giftid", giftid)
             .addParam("count", count)
             .addParam("multCount",multCount)
             .addParam("immode",immode)
             .addParam("timetype", timetype)
             .addParam("confirm", confirm)
             .build().execute(new HttpCallback() {
         @Override
         public void onError(Call call, Exception exception, long id) {
             // Transport failures never reach parseResult: the exception is logged and its
             // toString() is passed as the message with code -1, the same code used below for
             // unparsable redirect data.
             Logger.debug("exception=" + exception.toString());
             callback.onFail(-1, exception.toString());
         }

         @Override
         public void onResponse(String response, long id) {
             // The raw body is logged at debug level before parsing.
             Logger.debug("response=" + response);
             ApiResult2 responseResult = parseResult(response);
             if (responseResult.isSuccess()) {
                 // Success maps the data element onto SendGiftBean with the shared Gson returned
                 // by gsonOfSendGiftRecord; Gson returns null for a null or JSON-null element, and
                 // that null is still passed to onSuccess.
                 SendGiftBean model = gsonOfSendGiftRecord(GiftApi.this).fromJson(responseResult.getData(), SendGiftBean.class);
                 callback.onSuccess(model);
             } else {
                 if (!responseResult.isSuccess()) {
                     // A failure whose raw body contains the text gotourl is treated as a
                     // redirect: the URL is read from data.gotourl, resolved by
                     // UrlUtils.resolveUrl and passed to onFail in place of the message, keeping
                     // the server's code. The test is a plain substring search over the whole
                     // body, so if data is missing, not an object or lacks the field, the catch
                     // reports -1 with a parse-error message.
                     if (response.contains("gotourl")) {
                         try {
                             String url = responseResult.getData().getAsJsonObject().get("gotourl").getAsString();
                             url = UrlUtils.resolveUrl(url);
                             callback.onFail(responseResult.getCode(), url);
                         } catch (Exception e) {
                             callback.onFail(-1, "解析数据错误");
                         }
                     } else {
                         // Ordinary failures forward the server's code and message unchanged.
                         callback.onFail(responseResult.getCode(), responseResult.getMessage());
                     }
                 }
             }
         }
     });
 }

    //根据giftId查询礼物
    public void queryGiftsByIds(List<String> giftIds, final HttpCallback2<String> callback) {
        // Each id is followed by a comma and the last character is then cut, so ["3", "7"] gives
        // "3,7," and then "3,7"; an empty list leaves ids empty, the trim is skipped and an empty
        // ids field is sent.
        StringBuffer buffer = new StringBuffer();
        for (String id : giftIds) {
            buffer.append(id);
            buffer.append(",");
        }
        //要获取相关礼物需要的参数
        String ids = buffer.toString();
        if (!TextUtils.isEmpty(ids) && ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        newRequest(ApiHost.getHost(), GiftApiFactory.getInstance().giftsByIdsUrl(MiChatApplication.apiConfig))
                .addParam("ids", ids)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long id) {
                Logger.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResult2 responseResult = parseResult(response);
                if (responseResult.isSuccess()) {
                    // Success returns the result's message text; the data field is not read.
                    callback.onSuccess(responseResult.getMessage());
                } else {
                    callback.onFail(responseResult.getCode(), responseResult.getMessage());
                }
            }
        });
    }

    /**
     * 获取所有的礼物列表
     */
    public void getGiftList(int from, final HttpCallback2<List<GiftsListsInfo.GiftBean>> callback) {
        // from is sent as a decimal string, e.g. 2 becomes "2".
        newRequest(ApiHost.getHost(), GiftApiFactory.getInstance().giftListUrl(MiChatApplication.apiConfig))
                .addParam("from", "" + from)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long id) {
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ApiResult2 responseResult = parseResult(response);
                // Both the success flag and a non-null data field are required; otherwise the
                // server's code and message go to onFail.
                if (responseResult.isSuccess() && responseResult.getData() != null) {
                    List<GiftsListsInfo.GiftBean> responseBean;
                    try {
                        // The TypeToken keeps the list's element type at runtime so Gson builds
                        // GiftBean objects rather than generic maps. A null list falls back to the
                        // server's code and message, and malformed JSON is caught and reported as
                        // -1 with a parse-error message.
                        responseBean = gsonOfGiftList(GiftApi.this).fromJson(responseResult.getData(),
                                new TypeToken<List<GiftsListsInfo.GiftBean>>() {}.getType());
                        if (responseBean != null) {
                            callback.onSuccess(responseBean);
                        } else {
                            callback.onFail(responseResult.getCode(), responseResult.getMessage());
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        callback.onFail(-1, "解析数据错误");
                    }
                } else {
                    callback.onFail(responseResult.getCode(), responseResult.getMessage());
                }
            }
        });
    }


    /**
     * 查询礼物列表
     *
     * @param lasttime 最后请求时间
     * @param mode     模式
     * @param randid   以 userid 参数发送
     * @param callback 返回事件
     */
    public void getLiveGiftList(String lasttime, String mode, String randid,
                                final HttpCallback2<GiftsListsInfo> callback) {
        newRequest(ApiHost.getHost(), GiftApiFactory.getInstance().giftsInfoUrl(MiChatApplication.apiConfig))
                .addParam("mode", mode)
                .addParam("userid", randid)
                .addParam("lasttime", lasttime)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long id) {
                Logger.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResult2 responseResult = parseResult(response);
                if (responseResult.isSuccess() && responseResult.getData() != null) {
                    // Unlike getGiftList, the whole raw response string, not just its data field,
                    // is handed to GiftsListsInfo.PaseJsonData.
                    GiftsListsInfo model = GiftsListsInfo.PaseJsonData(response);
                    // When parsing produced a model, the raw response and the current time in
                    // milliseconds are cached per mode: the keys are the giftList cache key and
                    // last_gift_time, each with mode appended, so mode "live_new" writes
                    // last_gift_time + "live_new". A null model skips all these writes but still
                    // reaches onSuccess.
                    if (model != null) {
                        //本地存储 礼物信息
                        new KeyValueStore(AppContext.giftStoreName).putString(AppConfig.cacheKeys.giftList + mode, response);
                        new KeyValueStore(AppContext.giftStoreName).putLong("last_gift_time" + mode, System.currentTimeMillis());
                        //礼物标签地址
                        String base = model.base;
                        // The model's base value is written to the system settings store under
                        // gifttag_url, a single key shared by every mode.
                        new KeyValueStore(KeyValueStore.SYS_SETTING).putString("gifttag_url", base);
                        if ("live_new".equals(mode)) {
                            // Only the live_new mode also copies the raw response into LocalStore
                            // under query_gift_time.
                            LocalStore.saveString("query_gift_time", response);
                        }
                    }
                    callback.onSuccess(model);
                } else {
                    callback.onFail(responseResult.getCode(), responseResult.getMessage());
                }
            }
        });
    }


    /**
     * 获取所有的礼物列表
     */
    public void getGiftsInfoByTime(final String timetype, final String mode, final String randid,
                                   final String userid, final    String type,
                                   final HttpCallback2<GiftsListsInfo> callback) {
        // Hits the same giftsInfo endpoint as getLiveGiftList, sending randid as userid and userid
        // as fromuserid, plus timetype and type.
        newRequest(ApiHost.getHost(), GiftApiFactory.getInstance().giftsInfoUrl(MiChatApplication.apiConfig))
                .addParam("mode", mode)
                .addParam("userid", randid)
                .addParam("fromuserid", userid)
                .addParam("timetype", timetype)
                .addParam("type", type)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long id) {
                Logger.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResult2 responseResult = parseResult(response);
                // Here the raw response is cached before parsing, whether or not PaseJsonData
                // yields a model, and no timestamp, gifttag_url or LocalStore copy is written; a
                // null model still goes to onSuccess.
                if (responseResult.isSuccess() && responseResult.getData() != null) {
                    //本地存储 礼物信息
                    new KeyValueStore(AppContext.giftStoreName).putString(AppConfig.cacheKeys.giftList + mode, response);
                    GiftsListsInfo model = GiftsListsInfo.PaseJsonData(response);
                    callback.onSuccess(model);
                } else {
                    callback.onFail(responseResult.getCode(), responseResult.getMessage());
                }
            }
        });
    }




    /*
      * 指定某个用户的个人详细资料
     * @param userId 用户ID
     */
    public void getUserGiftData(String userId, final HttpCallback2<String> callback) {
        // The URL comes from UserApiFactory rather than GiftApiFactory; on success the data
        // element is returned as JSON text through toString(), leaving parsing to the caller.
        newRequest(ApiHost.getHost(), UserApiFactory.getInstance()
                .userGiftDataUrl(MiChatApplication.apiConfig))
                .addParam("userid", userId)
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception exception, long id) {
                        callback.onFail(-1, exception.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResult2 responseResult = parseResult(response);
                        if (responseResult.isSuccess() && responseResult.getData() != null) {
                            callback.onSuccess(responseResult.getData().toString());
                        } else {
                            callback.onFail(responseResult.getCode(), responseResult.getMessage());
                        }
                    }
                });
    }
    /**
     * 查询礼物收到礼物(收到礼物的简介)
     *
     *         @param user_id  要查询的用户 friend的用户ID
     */
    public void getOtherUserGifts(String user_id, int pageNum, String userid,
                                  final HttpCallback2<List<OtherUserInfoGifts>> callback) {
        // pageNum is sent in decimal as pagenum, e.g. 3 becomes "3".
        newRequest(ApiHost.getHost(), GiftApiFactory.getInstance().userGiftsUrl(MiChatApplication.apiConfig))
                .addParam("userid", user_id)
                .addParam("pagenum", String.valueOf(pageNum))
                .addParam("lasttime", userid)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long id) {
                Logger.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResult2 responseResult = parseResult(response);
                if (responseResult.isSuccess() && responseResult.getData() != null) {
                    List<OtherUserInfoGifts> allGift = new ArrayList<OtherUserInfoGifts>();
                    // The data array is mapped to a list of OtherUserInfoGifts through a
                    // TypeToken, and only that list reaches onSuccess.
                    List<OtherUserInfoGifts> userInfoGifts =
                            gsonOfOtherGifts(GiftApi.this).fromJson(responseResult.getData(),
                                    new TypeToken<List<OtherUserInfoGifts>>() {}.getType());
                    if (responseResult.getJsonResp().has("lasttime")) {
                        String lasttime = responseResult.getJsonResp().
                                get("lasttime").getAsString();
                    }
                    callback.onSuccess(userInfoGifts);
                } else {
                    callback.onFail(responseResult.getCode(), responseResult.getMessage());
                }
            }
        });
    }

    /**
     * 根据类型获取用户相关礼物信息
     *
     *  @param user_id  要查询的用户 friend的用户ID  userid
     *  @param pageNum  分页数 pagenum
     *  @param lasttiem 最后更新时间 lasttime
     */
    public void getOtherUserGiftsByType(String user_id, int pageNum, String lasttiem,
                                        String friend_client_id,            String type,
                                        final HttpCallback2<List<OtherUserInfoGifts>> callback) {
        // Same endpoint and response handling as getOtherUserGifts, with lasttiem sent as
        // lasttime, friend_client_id sent as mode and an extra type field.
        newRequest(ApiHost.getHost(), GiftApiFactory.getInstance().userGiftsUrl(MiChatApplication.apiConfig))
                .addParam("userid", user_id)
                .addParam("pagenum", String.valueOf(pageNum))
                .addParam("lasttime", lasttiem)
                .addParam("mode", friend_client_id)
                .addParam("type", type)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long id) {
                Logger.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResult2 responseResult = parseResult(response);
                if (responseResult.isSuccess() && responseResult.getData() != null) {
                    List<OtherUserInfoGifts> allGift = new ArrayList<OtherUserInfoGifts>();
                    List<OtherUserInfoGifts> userInfoGifts =
                            gsonOfOtherGiftsPaged(GiftApi.this).fromJson(responseResult.getData(),
                                    new TypeToken<List<OtherUserInfoGifts>>() {}.getType());
                    if (responseResult.getJsonResp().has("lasttime")) {
                        String lasttime = responseResult.getJsonResp().
                                get("lasttime").getAsString();
                    }
                    callback.onSuccess(userInfoGifts);
                } else {
                    callback.onFail(responseResult.getCode(), responseResult.getMessage());
                }
            }
        });
    }
    /**
     * 送礼接口
     */
    public void sendGiftByBean(final String giftRecord, String userId, GiftsListsInfo.GiftBean item,
                               String count,
                               String immde,
                               final String timetype,
                               final HttpCallback2<SendGiftBean> callback) {
        // Fixes continueFlag to "1"; sendGiftWithCount then adds an empty otherid before
        // sendGiftWithTimes builds the request.
        sendGiftWithCount(giftRecord, userId, item, count, "1", immde,timetype,  callback);
    }

    /**
     * 送礼接口
     */
    public void sendGiftWithCount(final String giftRecord, String userId, GiftsListsInfo.GiftBean item, String count,
                                  final String continueFlag,   String immde,
                                  final String timetype,
                                  final HttpCallback2<SendGiftBean> callback) {
        // otherid 传空
        sendGiftWithTimes(giftRecord, userId, item, count, continueFlag, "",  immde,timetype, callback);
    }

    /**
     * 送礼接口
     */
    public void sendGiftWithTimes(final String giftRecord, String userId, GiftsListsInfo.GiftBean item, String count,
                                  final String continueFlag, String otherid,
                                  String immde,
                                  final String timetype,
                                  final HttpCallback2<SendGiftBean> callback) {
        // giftid and totaltimes are read from the GiftBean, so item must be non-null; totaltimes
        // is turned into text by concatenation, e.g. 5 becomes "5". continueFlag travels as the
        // continue field.
        newRequest(ApiHost.getHost(), GiftApiFactory.getInstance().sendGiftUrl(MiChatApplication.apiConfig))
                .addParam("giftRecord",  giftRecord)
                .addParam("userid", userId)
                .addParam("giftid", item.id)
                .addParam("otherid", otherid)
                .addParam("count", count)
                .addParam("continue", continueFlag)
                .addParam("immode", immde)
                .addParam("totaltimes", item.totaltimes + "")
                .addParam("timetype", timetype)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long id) {
                Logger.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResult2 responseResult = parseResult(response);
                if (responseResult.isSuccess()) {
                    // Response handling matches sendGiftRecord: success maps data to SendGiftBean,
                    // a failure whose body contains gotourl reports the resolved URL with the
                    // server's code, and other failures report code and message.
                    SendGiftBean model = gsonOfSendGift(GiftApi.this).fromJson(responseResult.getData(), SendGiftBean.class);
                    callback.onSuccess(model);
                } else {
                    if (!responseResult.isSuccess()) {
                        if (response.contains("gotourl")) {
                            try {
                                String url = responseResult.getData().getAsJsonObject().get("gotourl").getAsString();
                                url = UrlUtils.resolveUrl(url);
                                callback.onFail(responseResult.getCode(), url);
                            } catch (Exception e) {
                                callback.onFail(-1, "解析数据错误");
                            }
                        } else {
                            callback.onFail(responseResult.getCode(), responseResult.getMessage());
                        }
                    }
                }
            }
        });
    }

 //发送礼物房间
    public void sendGiftToRoom(String userid, GiftsListsInfo.GiftBean item, String count,
                                String type,    String id,
                                String room_id,
                                String giftRecord,              final HttpCallback2<SendGiftBean> callback) {

        // Delegates with empty add_friend and other_id and multCount "1"; sendGiftInRoom then
        // sends type as immode and id as timetype.
        sendGiftInRoom("", "", userid, item , count, "1",  type ,     id, room_id, giftRecord, callback);

    }

    //发送礼物房间
    public void sendGiftInRoom(String add_friend, String other_id, String userid, GiftsListsInfo.GiftBean item, String count,
            String multCount, String type,    String id,
                               String room_id,
                               String giftRecord,              final HttpCallback2<SendGiftBean> callback) {
        // other_id is sent twice, as other_id and as anchor_id, so both fields carry the same
        // value.
        newRequest(ApiHost.getHost(), GiftApiFactory.getInstance().sendGiftUrl(MiChatApplication.apiConfig))
                .addParam("other_id", other_id)
                .addParam("add_friend",add_friend)
                .addParam("anchor_id", other_id)
                .addParam("giftRecord",giftRecord)
                .addParam("userid", userid)
                .addParam("giftid", item.id)
                .addParam("count", count)
                .addParam("multCount",multCount)
                 .addParam("totaltimes", item.totaltimes + "")
                .addParam("immode", type)
                .addParam("timetype", id)
                .addParam("room_id", room_id)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long id) {
                Logger.debug("exception=" + exception.toString());
                callback.onFail(-1, exception.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResult2 responseResult = parseResult(response);
                if (responseResult.isSuccess()) {
                    // Same success and gotourl handling as sendGiftRecord, using the Gson from
                    // gsonOfSendGiftRoom.
                    SendGiftBean model = gsonOfSendGiftRoom(GiftApi.this).fromJson(responseResult.getData(), SendGiftBean.class);
                    callback.onSuccess(model);
                } else {
                    if (!responseResult.isSuccess()) {
                        if (response.contains("gotourl")) {
                            try {
                                String url = responseResult.getData().getAsJsonObject().get("gotourl").getAsString();
                                url = UrlUtils.resolveUrl(url);
                                callback.onFail(responseResult.getCode(), url);
                            } catch (Exception e) {
                                callback.onFail(-1, "解析数据错误");
                            }
                        } else {
                            callback.onFail(responseResult.getCode(), responseResult.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * 发送荣誉礼物
     *
     * @param multiGift 以 multi_gift 参数发送
     */
    public void sendMedalGift(final String userid, final String honorid, String multiGift,
                              final HttpCallback2<SendGiftBean> callback) {
        // giftRecord is built here from the session user id followed by the current time in epoch
        // milliseconds, e.g. user "42" at time 1000 gives "421000"; immode is fixed to medals and
        // no giftid or count is sent.
        newRequest(ApiHost.getHost(), GiftApiFactory.getInstance().sendGiftUrl(MiChatApplication.apiConfig))
                .addParam("userid", userid)
                .addParam("honorid", honorid)
                .addParam("multi_gift", multiGift)
                .addParam("immode", "medals")
                .addParam("giftRecord", UserSession.getInstance().getUserId() + System.currentTimeMillis())
                .build()
                .execute(new HttpCallback() {

                    @Override
                    public void onError(Call call, Exception exception, long id) {
                        callback.onFail(-1, exception.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ApiResult2 responseResult = parseResult(response);
                        if (responseResult.isSuccess()) {
                            SendGiftBean model = gsonOfMedalGift(GiftApi.this).fromJson(responseResult.getData(), SendGiftBean.class);
                            // The honorid that was sent is copied onto the result when the data
                            // field parses, so callers get it back whatever that data holds.
                            if (model != null) {
                                model.honorid = honorid; // 设置荣誉ID
                            }
                            callback.onSuccess(model);
                        } else {
                            // Failures follow the same gotourl and code-and-message rules as the
                            // other send methods.
                            if (!responseResult.isSuccess()) {
                                if (response.contains("gotourl")) {
                                    try {
                                        String url = responseResult.getData().getAsJsonObject()
                                                .get("gotourl").getAsString();
                                        url = UrlUtils.resolveUrl(url);
                                        callback.onFail(responseResult.getCode(), url);
                                    } catch (Exception e) {
                                        callback.onFail(-1, "解析数据错误");
                                    }
                                } else {
                                    callback.onFail(responseResult.getCode(), responseResult.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 定制礼物
     */
    public void customizeGift(String giftname, String presentPrice, int sex, int grade,
                              final HttpCallback2<String> callback) {
        // A grade of -1 stands for none and sends an empty giftid; any other grade is sent in
        // decimal, e.g. 3 gives "3". giftname, presentPrice and sex fill mode, name and price in
        // that order.
        String s ;
        if (grade != -1) {
            s = String.valueOf(grade);
        } else {
            s = "";
        }
        newRequest(ApiHost.getHost(), GiftApiFactory.getInstance()
                .customGiftUrl(MiChatApplication.apiConfig))
                .addParam("mode", giftname)
                .addParam("name", presentPrice)
                .addParam("price", String.valueOf(sex))
                .addParam("giftid", s)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long id) {
                Logger.debug("exception=" + exception.toString());
                // Transport failures report a fixed customization-failed message instead of the
                // exception text.
                callback.onFail(-1, "定制失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResult2 responseResult = parseResult(response);
                if (responseResult.isSuccess()) {
                    // Success passes the server's message text to the caller, not the data field.
                    callback.onSuccess(responseResult.getMessage());
                } else {
                    callback.onFail(responseResult.getCode(), responseResult.getMessage());
                }
            }
        });
    }

    /**
     * 定制礼物并上传附件, giftId 为 -1 时不传
     */
    public void customizeGiftWithFile(String mode, String name, int price,
                                      int giftId, File mFile,
                                      final HttpCallback2<String> callback) {
        String giftIdStr = "";
        if (giftId != -1) {
            giftIdStr = String.valueOf(giftId);
        }

        // Same fields as customizeGift, plus the file as multipart field attachment under its own
        // name; mFile must be non-null because getName() is called while the request is built.
        newRequest(ApiHost.getHost(), GiftApiFactory.getInstance()
                .customGiftUrl(MiChatApplication.apiConfig))
                .addParam("mode", mode)
                .addParam("name", name)
                .addParam("price", String.valueOf(price))
                .addParam("giftid", giftIdStr)
                .addFile("attachment", mFile.getName(), mFile)
                .build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception exception, long id) {
                Logger.debug("exception=" + exception.toString());
                callback.onFail(-1, "定制失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug("response=" + response);
                ApiResult2 responseResult = parseResult(response);
                if (responseResult.isSuccess()) {
                    callback.onSuccess(responseResult.getMessage());
                } else {
                    callback.onFail(responseResult.getCode(), responseResult.getMessage());
                }
            }
        });
    }

    /**
     * multCount 固定为 "1" 的送礼请求
     */
    public void sendGiftOnce(String giftRecord, String confirm,
                                 String userid,
                                 String giftid,  String count,
                                 String type,  String timetype,
                                 final HttpCallback2<SendGiftBean> listener) {
        // type is passed through as immode.
        sendGiftRecord(giftRecord, confirm, userid, giftid, count, "1", type, timetype,   listener);
    }



   /**
    * These static accessors each return the given api's gson field, which is declared outside this
    * class; the response handlers call them with GiftApi.this, so every parse in this class uses
    * that one Gson instance.
    */
   public static Gson gsonOfSendGiftRecord(GiftApi api) {
        return api.gson;
   }

  public static Gson gsonOfSendGift(GiftApi api) {
      return api.gson;
  }

  public static Gson gsonOfSendGiftRoom(GiftApi api) {
      return api.gson;
  }

   public static Gson gsonOfMedalGift(GiftApi api) {
       return api.gson;
   }

  public static Gson gsonOfGiftList(GiftApi api) {
      return api.gson;
  }

   public static Gson gsonOfOtherGifts(GiftApi api) {
       return api.gson;
   }

  public static Gson gsonOfOtherGiftsPaged(GiftApi api) {
      return api.gson;
  }

}
