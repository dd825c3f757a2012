package com.alipay.tscenter.biz.rpc.report.general.model;

/**
 * Stand-in for the Alipay SDK's data report request (not served): DataReportClient names it.
 */
public class DataReportRequest {
}
