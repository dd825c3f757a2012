package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply with an anchor's fan club ranking.
 */
public class FansRankEntity extends ApiResult2 {
}
