package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply to opening a live room's treasure chest.
 */
public class OpenLiveBoxEntity extends ApiResult2 {
}
