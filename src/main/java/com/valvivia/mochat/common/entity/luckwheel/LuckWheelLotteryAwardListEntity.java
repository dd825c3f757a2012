package com.valvivia.mochat.common.entity.luckwheel;

import unnamed.ApiResult2;

/**
 * The reply with a page of luck wheel winners.
 */
public class LuckWheelLotteryAwardListEntity extends ApiResult2 {
}
