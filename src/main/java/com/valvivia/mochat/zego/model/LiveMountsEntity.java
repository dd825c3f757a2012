package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply with a page of the mounts shown in live rooms.
 */
public class LiveMountsEntity extends ApiResult2 {
}
