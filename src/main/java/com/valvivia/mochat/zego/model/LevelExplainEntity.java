package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply that explains the live levels.
 */
public class LevelExplainEntity extends ApiResult2 {
}
