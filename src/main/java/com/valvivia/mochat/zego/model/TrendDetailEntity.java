package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply with a trend's detail, its likes or guards.
 */
public class TrendDetailEntity extends ApiResult2 {
}
