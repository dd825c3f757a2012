package com.valvivia.mochat.common.entity.luckwheel;

import unnamed.ApiResult2;

/**
 * The reply with a luck wheel's prizes.
 */
public class LuckWheelEntity extends ApiResult2 {
}
