package unnamed;

import android.content.Context;

/**
 * Paths of the live room and dating endpoints on the backend (see ApiHost for its address).
 */
public class ApiClient {
    /**
     * Created when the class loads and never replaced, so every caller of getInstance shares this
     * one object; it holds no state, so sharing it carries nothing between callers.
     */
    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public String continueMic(Context context) {
        return "/continuemic/set";
    }

    public String fetchDatingConfig(Context context) {
        return "/datingconfig/get";
    }

    public String fetchUserInvite(Context context) {
        return "/userinvite/get";
    }

    public String fetchUserStatus(Context context) {
        return "/userstatus/get";
    }

    public String getAdminListUrl(Context context) {
        return "/admin/list";
    }

    public String getAnchorStatusUrl(Context context) {
        return "/anchorstatus/get";
    }

    public String getAnchorSwitchUrl(Context context) {
        return "/anchorswitch/get";
    }

    public String getAnchorTypeInfoUrl(Context context) {
        return "/anchortypeinfo/get";
    }

    public String getBaseResultUrl(Context context) {
        return "/baseresult/get";
    }

    public String getBlindActivityUrl(Context context) {
        return "/blindactivity/get";
    }

    public String getBoxInfoUrl(Context context) {
        return "/boxinfo/get";
    }

    /**
     * Cancelling an invite and ending one (getEndInviteUrl) use separate "/set" paths. Rejecting
     * one uses "/invite/del", the delete form of the "/invite/add" path that getSendInviteUrl
     * returns.
     */
    public String getCancelInviteUrl(Context context) {
        return "/cancelinvite/set";
    }

    public String getCheckAnchorLiveUrl(Context context) {
        return "/checkanchorlive/get";
    }

    public String getCheckGotoUrl(Context context) {
        return "/checkgoto/get";
    }

    public String getCheckUserInfoUrl(Context context) {
        return "/checkuserinfo/get";
    }

    public String getCheckVersionUrl(Context context) {
        return "/checkversion/get";
    }

    public String getCommonUrl(Context context) {
        return "/common/get";
    }

    public String getDetailByTypeUrl(Context context) {
        return "/detailbytype/get";
    }

    public String getEndInviteUrl(Context context) {
        return "/endinvite/set";
    }

    public String getEndLiveUrl(Context context) {
        return "/endlive/set";
    }

    public String getEnvelopesDetailUrl(Context context) {
        return "/envelopesdetail/get";
    }

    public String getEquipMountUrl(Context context) {
        return "/equipmount/set";
    }

    public String getFansRankUrl(Context context) {
        return "/fansrank/list";
    }

    public String getGuardProductsUrl(Context context) {
        return "/guardproducts/get";
    }

    public String getJoinUrl(Context context) {
        return "/join/add";
    }

    public String getLevelExplainUrl(Context context) {
        return "/levelexplain/get";
    }

    public String getLiveActivityUrl(Context context) {
        return "/liveactivity/get";
    }

    public String getLiveGuardDetailUrl(Context context) {
        return "/liveguarddetail/get";
    }

    /**
     * Returns the same "/live/list" path as getLiveListUrl, so both reach one endpoint and differ
     * only in what the caller adds to the request.
     */
    public String getLiveListPageUrl(Context context) {
        return "/live/list";
    }

    public String getLiveListUrl(Context context) {
        return "/live/list";
    }

    public String getLiveMountsUrl(Context context) {
        return "/livemounts/get";
    }

    public String getLiveStatusUrl(Context context) {
        return "/livestatus/get";
    }

    public String getLuckWheelUrl(Context context) {
        return "/luckwheel/get";
    }

    public String getMineGradeUrl(Context context) {
        return "/minegrade/get";
    }

    public String getMineMedalUrl(Context context) {
        return "/minemedal/get";
    }

    public String getMineMountsUrl(Context context) {
        return "/minemounts/get";
    }

    public String getMountShopUrl(Context context) {
        return "/mountshop/get";
    }

    public String getOnlineBoxUrl(Context context) {
        return "/onlinebox/get";
    }

    public String getOnlineMemberListUrl(Context context) {
        return "/onlinemember/list";
    }

    public String getOpenLiveBoxUrl(Context context) {
        return "/openlivebox/add";
    }

    public String getOverTypeUrl(Context context) {
        return "/overtype/set";
    }

    /**
     * getRankingPageUrl returns this same "/pagedrecord/list" path.
     */
    public String getPagedRecordUrl(Context context) {
        return "/pagedrecord/list";
    }

    public String getPostCommentUrl(Context context) {
        return "/comment/add";
    }

    /** The order answers its price id, mode and own id as the pay pages read them: price, paymode, out_trade_no. */
    public String getPurchaseUrl(Context context) {
        return "/purchase/add?price=pricesid&paymode=mode&out_trade_no=purchaseid";
    }

    public String getRankListUrl(Context context) {
        return "/rank/list";
    }

    /** The star rank, whose later pages come from fetchPagedRecord: one store with the average rank. */
    public String getRankingPageUrl(Context context) {
        // Same path as getPagedRecordUrl.
        return "/pagedrecord/list";
    }

    public String getRecordPageUrl(Context context) {
        return "/record/list";
    }

    public String getRedEnvelopeDetailUrl(Context context) {
        return "/redenvelopedetail/get";
    }

    public String getRemoveStickersUrl(Context context) {
        return "/removestickers/set";
    }

    /** Removed viewers are the rows of the managers' removed list (getRankListUrl), by userId. */
    public String getRemoveViewerUrl(Context context) {
        // Adding here and revoking (getRevokeUserUrl) share the "/rank" base with getRankListUrl
        // and choose the action by the "add" or "del" segment. The uid field goes in this fixed
        // query string, not in the form body.
        return "/rank/add?remove_uid=userId";
    }

    public String getReplyCommentUrl(Context context) {
        return "/replycomment/add";
    }

    public String getRevokeUserUrl(Context context) {
        return "/rank/del?revoke_uid=userId";
    }

    public String getRobEnvelopesUrl(Context context) {
        return "/robenvelopes/add";
    }

    public String getRoomPageUrl(Context context) {
        return "/room/list";
    }

    public String getRoomTimeUrl(Context context) {
        return "/roomtime/get";
    }

    public String getSaveListUrl(Context context) {
        return "/save/set";
    }

    public String getSendInviteUrl(Context context) {
        return "/invite/add";
    }

    public String getSendLiveMessageUrl(Context context) {
        return "/livemessage/add";
    }

    public String getSendRedEnvelopesUrl(Context context) {
        return "/redenvelopes/add";
    }

    public String getSendStickersUrl(Context context) {
        return "/stickers/add";
    }

    /**
     * Stream data and stream errors are reported to two separate "/add" paths.
     */
    public String getStreamDataUrl(Context context) {
        return "/streamdata/add";
    }

    public String getStreamErrorUrl(Context context) {
        return "/streamerror/add";
    }

    /**
     * ApiServiceProvider.authUploadUrl returns the same "/auth/add" path.
     */
    public String getSubmitAuthUrl(Context context) {
        return "/auth/add";
    }

    public String getSubmitRewardUrl(Context context) {
        return "/reward/add";
    }

    public String getTrendDetailGuardUrl(Context context) {
        return "/trenddetailguard/get";
    }

    public String getTrendDetailLikeUrl(Context context) {
        return "/trenddetaillike/get";
    }

    public String getTrendDetailUrl(Context context) {
        return "/trenddetail/get";
    }

    /**
     * updateStatus returns the same "/status/set" path, so either name reaches one endpoint.
     */
    public String getUpdateStatusUrl(Context context) {
        return "/status/set";
    }

    public String getUpdateUserNameUrl(Context context) {
        return "/username/set";
    }

    public String getUserInfoUrl(Context context) {
        return "/userinfo/get";
    }

    public String getUserPageUrl(Context context) {
        return "/user/list";
    }

    /**
     * linkInviteCheck, receiveMicEnvelope and continueMic have no Url suffix in their names, yet
     * like the rest they only return a "/set" path and build no request.
     */
    public String linkInviteCheck(Context context) {
        return "/linkinvitecheck/set";
    }

    public String receiveMicEnvelope(Context context) {
        return "/receivemicenvelope/set";
    }

    public String rejectInvite(Context context) {
        return "/invite/del";
    }

    public String updateStatus(Context context) {
        return "/status/set";
    }
}
