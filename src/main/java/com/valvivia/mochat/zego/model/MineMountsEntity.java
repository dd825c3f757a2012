package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply with the user's own mounts.
 */
public class MineMountsEntity extends ApiResult2 {
}
