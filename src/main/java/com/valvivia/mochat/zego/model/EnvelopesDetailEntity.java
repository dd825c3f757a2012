package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply with who took how much of a red envelope.
 */
public class EnvelopesDetailEntity extends ApiResult2 {
}
