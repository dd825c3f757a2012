package com.valvivia.mochat.common.entity.luckwheel;

import unnamed.ApiResult2;

/**
 * The reply with a page of the user's own luck wheel prizes.
 */
public class LuckWheelLotteryMyListEntity extends ApiResult2 {
}
