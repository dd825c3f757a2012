package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply with the user's medals.
 */
public class MineMedalEntity extends ApiResult2 {
}
