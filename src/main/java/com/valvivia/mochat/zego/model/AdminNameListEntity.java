package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply that lists a live room's managers.
 */
public class AdminNameListEntity extends ApiResult2 {
}
