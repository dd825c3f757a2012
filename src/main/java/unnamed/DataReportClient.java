package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/**
 * 埋点数据上报接口
 */
public interface DataReportClient {
    /**
     * 数据上报接口
     */
    public DataReportResult reportData(DataReportRequest dataReportRequest) throws InterruptedException;

    /**
     * JSON数据上报接口
     */
    public boolean reportJson(String jsonData) throws JSONException;
}
