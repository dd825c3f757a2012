package com.valvivia.mochat.liveroom.constants;

import com.valvivia.mochat.liveroom.model.LiveListInfo;

/**
 * The state of the live room the user is in, shared by its screens: whether the user hosts it,
 * the room and stream, what it shows, and why a live room closes.
 */
public class LiveConstants {
    /** Whether the user is the anchor of the current room. */
    public static boolean isAnchor;
    /** The room the anchor hosts. */
    public static long roomId;
    /** The room a viewer watches (anchor and room_id), null outside a room. */
    public static LiveListInfo currentLive;
    public static String streamId;
    public static boolean isLiveRunning;
    public static boolean hideRushRank;
    public static boolean showTextOnly;

    /** Why a live room closes. */
    public enum ENUM_LIVE_TAKE_TWO_CLOSE_TYPE {
        BACKGROUND, MAKECALL, FROCE_OFFLINE
    }
}
