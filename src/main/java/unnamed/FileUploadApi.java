/*
 * Sends multipart form uploads (files, one in-memory bitmap, or plain form fields) to server
 * endpoints and turns each reply into a typed listener callback. Each public method picks a host
 * and an endpoint URL, adds form fields and file parts to a request builder from the base class,
 * and runs it with an anonymous HttpCallback. The callback logs the reply and runs it through
 * parseResult. When the result reports success, and in most methods also carries data, the shared
 * mGson maps that data into the bean the listener expects. Transport errors go to onError, and
 * exceptions thrown while handling a reply are caught and also routed to the listener's onFail, so
 * no exception escapes a callback. No method depends on another having run first, because each
 * builds and fires its own request.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valvivia.mochat.app.MiChatApplication;

import java.io.File;
import java.util.Map;

/**
 * None of newRequest, newBitmapRequest, parseResult or mGson is declared here, so they come from
 * ApiBase or its supertypes. Changing how those build requests or parse replies changes every
 * upload below.
 */
public class FileUploadApi extends ApiBase {
    /**
     * Log tag for the debug and error entries in these callbacks. uploadCallFile is the exception:
     * it logs through Logger.print without a tag.
     */
    public static final String TAG = "kq5";

    /**
     * Sends the file as a single attachment part under its own name, with no other fields. On
     * success the reply data is mapped to UploadFileBean. Every failure reports code -1, including
     * a refusal by the server, so the server's own code never reaches this listener.
     */
    public void uploadFile(File file, final HttpCallback2<UploadFileBean> listener) {
        // The endpoint URL is looked up from the application context on every call rather than
        // kept in this class. The request is then built and executed in the same expression.
        newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().uploadFileUrl(MiChatApplication.appContext)).addFile("attachment", file.getName(), file).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                // On a transport failure the exception is only logged. The listener gets -1 with
                // the fixed upload-failed text, not the exception's message.
                listener.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                // The raw reply is logged before parsing, so the server's answer shows in the log
                // even when parsing then throws.
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    // Requiring data as well as success means a success reply with no data is
                    // reported through onFail with the server's message, instead of as a success
                    // with an empty result.
                    if (resultItem.isSuccess() && resultItem.getData() != null) {
                        Gson gson = mGson;
                        // Gson fills UploadFileBean fields from matching JSON keys, ignores keys
                        // it has no field for, and leaves absent fields at their defaults.
                        UploadFileBean uploadBean = gson.fromJson(resultItem.getData(), UploadFileBean.class);
                        listener.onSuccess(uploadBean);
                    } else listener.onFail(-1, resultItem.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when parsing fails or the data cannot be mapped to the bean. The
                    // cause only goes to the stack trace, and the listener sees -1 with the fixed
                    // text.
                    listener.onFail(-1, "上传失败");
                }
            }
        });
    }

    /**
     * Only type 2 attaches the file and the authversion field. Any other type sends the type field
     * alone, so file and authVersion are never read and file may then be null. For example, type 1
     * yields a request with just type=1, while type 2 with photo.jpg adds a file part named
     * photo.jpg plus authversion. On success the listener gets the server message and a
     * TypedUploadBean. Every failure reports -1 with a null third argument.
     */
    public void uploadFileWithType(String authVersion, int type, File file, ResultCallback2<TypedUploadBean> listener) {
        ApiRequest request = newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().authUploadUrl(MiChatApplication.appContext));
        // type + "" turns the int into its decimal text, so 2 is sent as "2".
        if (type == 2)
            request = request.addParam("type", type + "")
                    .addFile("file", file.getName(), file)
                    .addParam("authversion", authVersion);
        else
            request = request.addParam("type", type + "");
        request.build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败", null);
            }

            @Override
            public void onResponse(String response, long id) {
                // Unlike most methods here, the reply text is not logged before parsing, so a
                // failed parse leaves only the stack trace.
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess() && resultItem.getData() != null) {
                        Gson gson = mGson;
                        TypedUploadBean fileResult = gson.fromJson(resultItem.getData(), TypedUploadBean.class);
                        // Success passes the server message along with the mapped bean, so the
                        // caller can show both.
                        listener.onSuccess(resultItem.getMessage(), fileResult);
                    } else listener.onFail(-1, resultItem.getMessage(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-1, "上传失败", null);
                }
            }
        });
    }

    /**
     * Uploads an in-memory Bitmap rather than a file, using newBitmapRequest against the bitmap
     * host. It is the only method here that starts the request with submit instead of execute. A
     * server refusal passes on the server's own code, and an exception while handling the reply
     * reports -101. That lets a caller tell those cases apart from transport errors, which report
     * -1.
     */
    public void uploadBitmap(Bitmap bitmap, final HttpCallback2<MediaBean> listener) {
        newBitmapRequest(ApiHost.bitmapHost(), ApiServiceProvider.getInstance().mediaUploadUrl(MiChatApplication.appContext)).setBitmap(bitmap).build().submit(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess() && resultItem.getData() != null) {
                        Gson gson = mGson;
                        MediaBean mediaBean = gson.fromJson(resultItem.getData(), MediaBean.class);
                        // The server message is copied onto the bean after mapping and replaces
                        // any message value the data itself carried.
                        mediaBean.message = resultItem.getMessage();
                        listener.onSuccess(mediaBean);
                    } else listener.onFail(resultItem.getCode(), resultItem.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-101, "上传失败");
                }
            }
        });
    }

    /**
     * Sends mediatype and getsmallpic as form fields alongside one attachment to the media
     * endpoint. getThumbnail goes out as the caller's text without checks. Reply handling matches
     * uploadBitmap: the server code on refusal, -101 on an exception, and the server message
     * copied onto the MediaBean.
     */
    public void uploadMediaFile(String mediaType, File file, String getThumbnail, final HttpCallback2<MediaBean> listener) {
        newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().mediaUploadUrl(MiChatApplication.appContext))
                .addParam("mediatype", mediaType).addParam("getsmallpic", getThumbnail)
                .addFile("attachment", file.getName(), file).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess() && resultItem.getData() != null) {
                        Gson gson = mGson;
                        MediaBean mediaBean = gson.fromJson(resultItem.getData(), MediaBean.class);
                        mediaBean.message = resultItem.getMessage();
                        listener.onSuccess(mediaBean);
                    } else listener.onFail(resultItem.getCode(), resultItem.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-101, "上传失败");
                }
            }
        });
    }

    /**
     * Posts two file parts to the media endpoint: imageFile under attachment and convers under
     * converfiles. Each part's file name comes from an argument rather than from the file itself.
     * The type argument fills the mediatype field, and the mediaType argument becomes the
     * attachment's file name.
     */
    public void uploadMediaWithConvers(String type, String mediaType, File imageFile, String converName, File convers, final HttpCallback2<MediaBean> listener) {
        newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().mediaUploadUrl(MiChatApplication.appContext))
                .addParam("mediatype", type)
                .addFile("attachment", mediaType, imageFile)
                .addFile("converfiles", converName, convers).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess() && resultItem.getData() != null) {
                        Gson gson = mGson;
                        MediaBean mediaBean = gson.fromJson(resultItem.getData(), MediaBean.class);
                        mediaBean.message = resultItem.getMessage();
                        listener.onSuccess(mediaBean);
                    } else listener.onFail(resultItem.getCode(), resultItem.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-101, "上传失败");
                }
            }
        });
    }

    /**
     * Uploads to the endpoint from UploadServiceProvider rather than ApiServiceProvider, with a
     * mediatype field and one attachment named after the file.
     */
    public void uploadMediaResult(String mediaType, File file, final HttpCallback2<String> listener) {
        newRequest(ApiHost.formHost(), UploadServiceProvider.getInstance().uploadUrl(MiChatApplication.appContext)).addParam("mediatype", mediaType).addFile("attachment", file.getName(), file).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    parseResult(response).isSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-1, "上传失败");
                }
            }
        });
    }

    /**
     * Like uploadMediaFile, but adds a get_type field and sends no getsmallpic. It also does not
     * copy the server message onto the MediaBean, so the bean's message comes only from the mapped
     * data.
     */
    public void uploadMediaWithType(String type, String mediaType, File file, final HttpCallback2<MediaBean> listener) {
        newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().mediaUploadUrl(MiChatApplication.appContext)).addParam("get_type", type).addParam("mediatype", mediaType).addFile("attachment", file.getName(), file).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess() && resultItem.getData() != null) {
                        Gson gson = mGson;
                        MediaBean mediaBean = gson.fromJson(resultItem.getData(), MediaBean.class);
                        listener.onSuccess(mediaBean);
                    } else {
                        listener.onFail(resultItem.getCode(), resultItem.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-101, "上传失败");
                }
            }
        });
    }

    /**
     * Posts to the voice endpoint with the same fields as uploadMediaFile. It hands messageBean
     * back unchanged with every outcome, so a caller with several voice messages in flight can
     * match each result to its message. All failures, including server refusals, use -1.
     */
    public void uploadVoiceMessage(String mediaType, File file, String getThumbnail, VoiceMessageBean messageBean, final VoiceCallback<MediaBean> listener) {
        newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().voiceUploadUrl(MiChatApplication.appContext))
                .addParam("mediatype", mediaType).addParam("getsmallpic", getThumbnail)
                .addFile("attachment", file.getName(), file).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败", messageBean);
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess() && resultItem.getData() != null) {
                        Gson gson = mGson;
                        MediaBean mediaBean = gson.fromJson(resultItem.getData(), MediaBean.class);
                        listener.onSuccess(mediaBean, messageBean);
                    } else listener.onFail(-1, resultItem.getMessage(), messageBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-1, "上传失败", messageBean);
                }
            }
        });
    }

    /**
     * Sends the same request as uploadVoiceMessage, but tracks a VoiceMessageInfo and reports to a
     * VoiceUploadCallback. That object is passed back on success and on each failure path.
     */
    public void uploadVoiceFile(String mediaType, File file, String getThumbnail, final VoiceMessageInfo messageVoiceBean, final VoiceUploadCallback<MediaBean> listener) {
        newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().voiceUploadUrl(MiChatApplication.appContext))
                .addParam("mediatype", mediaType).addParam("getsmallpic", getThumbnail)
                .addFile("attachment", file.getName(), file).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                // Holds the same value as the class field. Both log calls below use it.
                String TAG = FileUploadApi.TAG;
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败", messageVoiceBean);
                // This error-level entry records the exception together with
                // messageVoiceBean.getInfo(), so a failed voice upload can be matched to its
                // message in the log. It is written after the listener has been told.
                Logger.error(TAG, "onError----uploadVoiceFile----Exception=" + e + "----messageVoiceBean=" + messageVoiceBean.getInfo());
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess() && resultItem.getData() != null) {
                        Gson gson = mGson;
                        MediaBean mediaBean = gson.fromJson(resultItem.getData(), MediaBean.class);
                        listener.onSuccess(mediaBean, messageVoiceBean);
                    } else listener.onFail(-1, resultItem.getMessage(), messageVoiceBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-1, "上传失败", messageVoiceBean);
                }
            }
        });
    }

    /**
     * Posts mediatype, type and is_replace with one attachment to the talent endpoint. All three
     * are sent as the caller's strings without checks. Success maps the data to TalentBean. A
     * refusal keeps the server's code, and an exception reports -101.
     */
    public void uploadTalentImage(String mediaType, String type, String isReplace, File file, final HttpCallback2<TalentBean> listener) {
        newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().talentUploadUrl(MiChatApplication.appContext)).addParam("mediatype", mediaType).addParam("type", type).addParam("is_replace", isReplace).addFile("attachment", file.getName(), file).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess() && resultItem.getData() != null) {
                        Gson gson = mGson;
                        TalentBean talentBean = gson.fromJson(resultItem.getData(), TalentBean.class);
                        listener.onSuccess(talentBean);
                    } else listener.onFail(resultItem.getCode(), resultItem.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-101, "上传失败");
                }
            }
        });
    }

    /**
     * Puts the files in map under the repeated attachment[] field through addFiles, plus convers
     * as a converfiles part named after the file itself. Reply handling is the same as in
     * uploadTalentImage.
     */
    public void uploadTalentImages(String mediaType, String type, String isReplace, Map<String, File> map, File convers, final HttpCallback2<TalentBean> listener) {
        newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().talentUploadUrl(MiChatApplication.appContext))
                .addParam("mediatype", mediaType).addParam("type", type).addParam("is_replace", isReplace)
                .addFiles("attachment[]", map).addFile("converfiles", convers.getName(), convers).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess() && resultItem.getData() != null) {
                        Gson gson = mGson;
                        TalentBean talentBean = gson.fromJson(resultItem.getData(), TalentBean.class);
                        listener.onSuccess(talentBean);
                    } else listener.onFail(resultItem.getCode(), resultItem.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-101, "上传失败");
                }
            }
        });
    }

    /**
     * Same as uploadTalentImage with an extra talent_id field. Inside the callback, the long id
     * parameter of onError and onResponse shadows this id, so only the request builder sees the
     * string.
     */
    public void uploadTalentImageById(String mediaType, String type, String isReplace, String id, File file, final HttpCallback2<TalentBean> listener) {
        newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().talentUploadUrl(MiChatApplication.appContext)).addParam("mediatype", mediaType).addParam("type", type).addParam("is_replace", isReplace).addParam("talent_id", id).addFile("attachment", file.getName(), file).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess() && resultItem.getData() != null) {
                        Gson gson = mGson;
                        TalentBean talentBean = gson.fromJson(resultItem.getData(), TalentBean.class);
                        listener.onSuccess(talentBean);
                    } else listener.onFail(resultItem.getCode(), resultItem.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-101, "上传失败");
                }
            }
        });
    }


    /**
     * Posts a scene name and mediatype with file1 as attachment and file2 as converfiles, each
     * under its own file name. Besides the final result, it reports upload progress to the
     * listener.
     */
    public void uploadSceneFiles(String name, String mediaType, File file1, File file2, final ProgressCallback<TalentBean> listener) {
        newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().sceneUploadUrl(MiChatApplication.appContext)).addParam("scene", name)
                .addParam("mediatype", mediaType).addFile("attachment", file1.getName(), file1)
                .addFile("converfiles", file2.getName(), file2).build().execute(new HttpCallback() {

            @Override
            public void inProgress(float progress, long total, long id) {
                // The base handling runs first. The three values are then logged and forwarded to
                // the listener exactly as received.
                super.inProgress(progress, total, id);
                Logger.debug(TAG, "inProgress progress=" + progress + "---total=" + total + "---id=" + id);
                listener.onProgress(progress, total, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess() && resultItem.getData() != null) {
                        Gson gson = mGson;
                        TalentBean talentBean = gson.fromJson(resultItem.getData(), TalentBean.class);
                        listener.onSuccess(talentBean);
                    } else listener.onFail(resultItem.getCode(), resultItem.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-101, "上传失败");
                }
            }
        });
    }

    /**
     * Sends get_type, actively and beactively with one attachment to the active endpoint. The
     * listener gets the server message as a string rather than a mapped bean.
     */
    public void uploadActiveFile(String type, File file, String actively, String beActively, final HttpCallback2<String> listener) {
        newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().activeUploadUrl(MiChatApplication.appContext)).addParam("get_type", type).addParam("actively", actively).addParam("beactively", beActively).addFile("attachment", file.getName(), file).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    // Only the success flag is checked here, so a success reply with no data still
                    // counts as success.
                    if (resultItem.isSuccess()) {
                        listener.onSuccess(resultItem.getMessage());
                    } else {
                        listener.onFail(resultItem.getCode(), resultItem.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-1, "上传失败");
                }
            }
        });
    }

    /**
     * Uses the same endpoint as uploadActiveFile but sends no file. Its type is fixed at 1, under
     * the field name type rather than get_type.
     */
    public void uploadActively(String actively, String beActively, final HttpCallback2<String> listener) {
        newRequest(ApiHost.formHost(), ApiServiceProvider.getInstance().activeUploadUrl(MiChatApplication.appContext)).addParam("type", "1").addParam("actively", actively).addParam("beactively", beActively).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.debug(TAG, "Exception=" + e.toString());
                listener.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                Logger.debug(TAG, "response=" + response);
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess()) {
                        listener.onSuccess(resultItem.getMessage());
                    } else {
                        listener.onFail(resultItem.getCode(), resultItem.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(-1, "上传失败");
                }
            }
        });
    }

    /**
     * Posts the from and to user ids and the call id with one attachment to the endpoint from
     * CallServiceProvider. Its onError passes e.toString() as the message instead of the fixed
     * text, and logs through Logger.print without a tag.
     */
    public void uploadCallFile(String fromUserId, String toUserId, String callId, File file, final HttpCallback2<String> listener) {
        newRequest(ApiHost.formHost(), CallServiceProvider.getInstance().callFileUploadUrl(MiChatApplication.appContext)).addParam("from_userid", fromUserId).addParam("to_userid", toUserId).addParam("callid", callId).addFile("attachment", file.getName(), file).build().execute(new HttpCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, long id) {
                Logger.print("exception=" + e.toString());
                listener.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // Parsing sits inside the try, so a malformed reply ends in onFail rather than
                // an exception escaping the callback.
                try {
                    ApiResult2 resultItem = parseResult(response);
                    if (resultItem.isSuccess()) {
                        // Success carries only the server message; any data in the reply is not
                        // read.
                        listener.onSuccess(resultItem.getMessage());
                    } else if (resultItem.getCode() == 502) {
                        // code 502 reports the "gotourl" from the data instead of the message
                        JsonElement jsonElement = resultItem.getData();
                        // A 502 reply must carry data as an object with a string "gotourl". Otherwise
                        // this line throws, and the catch below reports the failure.
                        String str = jsonElement.getAsJsonObject().get("gotourl").getAsString();
                        String url = UrlUtils.buildUrl(str);
                        // The listener gets code 502 with the built URL in the message argument,
                        // so a caller must check the code before showing that text as an error.
                        listener.onFail(resultItem.getCode(), url);
                    } else {
                        listener.onFail(resultItem.getCode(), resultItem.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Also catches a 502 reply whose data has no string gotourl. That case reaches
                    // the listener as -1 with the fixed text, not as 502.
                    listener.onFail(-1, "上传失败");
                }
            }
        });
    }
}
