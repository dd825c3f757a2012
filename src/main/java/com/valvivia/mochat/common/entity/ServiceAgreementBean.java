package com.valvivia.mochat.common.entity;

import unnamed.ApiResult2;

/**
 * The reply with the text of a service agreement.
 */
public class ServiceAgreementBean extends ApiResult2 {
}
