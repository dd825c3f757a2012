package unnamed;

import android.content.Context;

/**
 * Paths of the app setting endpoints on the backend (see ApiHost for its address).
 */
public class ApiUrls {
    private static final ApiUrls INSTANCE = new ApiUrls();

    public static ApiUrls getInstance() {
        return INSTANCE;
    }

    public String appSettingsUrl(Context context) {
        return "/appsettings/get";
    }

    public String bannerUrl(Context context) {
        return "/banner/list";
    }

    /**
     * A separate path from ApiClient.getCheckVersionUrl ("/checkversion/get").
     */
    public String checkUpdateUrl(Context context) {
        return "/check/get";
    }

    public String customDataUrl(Context context) {
        return "/customdata/get";
    }

    public String editionUrl(Context context) {
        return "/edition/get";
    }

    public String envInfoUrl(Context context) {
        return "/envinfo/get";
    }

    public String liveMenuUrl(Context context) {
        return "/livemenu/list";
    }

    public String menuUrl(Context context) {
        // Has a third segment after "list", unlike the other menu paths such as liveMenuUrl.
        return "/menu/list/menu";
    }

    /**
     * Ends in "manage", which is not one of the get, list or add actions.
     */
    public String messageManageUrl(Context context) {
        return "/message/manage";
    }

    public String popupReportUrl(Context context) {
        return "/popupreport/add";
    }

    public String roomLiveMenuUrl(Context context) {
        return "/roomlivemenu/list";
    }

    public String sceneSchemeUrl(Context context) {
        return "/scenescheme/get";
    }

    public String settingsUrl(Context context) {
        return "/settings/get";
    }

    public String sysConfigureUrl(Context context) {
        return "/sysconfigure/get";
    }

    public String sysParamUrl(Context context) {
        return "/sysparam/get";
    }

    /** The newest version stored, or the "no upgrade" code -900 when none is. */
    public String upgradeUrl(Context context) {
        // Ends in "newest" rather than "get".
        return "/upgrade/newest";
    }
}
