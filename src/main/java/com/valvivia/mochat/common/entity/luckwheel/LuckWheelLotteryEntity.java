package com.valvivia.mochat.common.entity.luckwheel;

import unnamed.ApiResult2;

/**
 * The reply to a luck wheel draw.
 */
public class LuckWheelLotteryEntity extends ApiResult2 {
}
