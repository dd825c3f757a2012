package com.valvivia.mochat.common.entity.luckwheel;

import unnamed.ApiResult2;

/**
 * The reply with the rolling list of recent luck wheel winners.
 */
public class LuckWheelListRollEntity extends ApiResult2 {
}
