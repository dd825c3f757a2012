package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply with what a live room shows of a user.
 */
public class LiveCheckUserInfoEntity extends ApiResult2 {
}
