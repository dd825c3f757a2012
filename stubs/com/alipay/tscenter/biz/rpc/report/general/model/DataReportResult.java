package com.alipay.tscenter.biz.rpc.report.general.model;

/**
 * Stand-in for the Alipay SDK's data report result (not served): DataReportClient names it.
 */
public class DataReportResult {
}
