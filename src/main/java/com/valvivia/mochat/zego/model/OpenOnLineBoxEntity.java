package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply to opening an online-time treasure chest.
 */
public class OpenOnLineBoxEntity extends ApiResult2 {
}
