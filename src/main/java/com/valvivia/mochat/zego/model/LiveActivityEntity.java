package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply with a live room's current activities.
 */
public class LiveActivityEntity extends ApiResult2 {
}
