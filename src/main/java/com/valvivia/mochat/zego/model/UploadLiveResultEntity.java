package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply to setting a live room's cover and title.
 */
public class UploadLiveResultEntity extends ApiResult2 {
}
