package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply with a viewer's guard of an anchor.
 */
public class LiveGuardDetailEntity extends ApiResult2 {
}
