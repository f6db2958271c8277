/*
 * Declares a two-request exchange. The presenter fetches the form's option data, delivered to
 * refreshReportView as a HouseResponse of ReportResponse, and submits the filled form as a
 * key-value map, whose outcome arrives as a plain Response.
 */
package io.dcloud.H58E8B8B4.contract.house;

import io.dcloud.H58E8B8B4.model.entity.HouseResponse;
import io.dcloud.H58E8B8B4.model.entity.ReportResponse;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.Map;

/**
 * description: 房源模块-Contract
 */

public interface ReportContract {

    interface Presenter extends BasePresenter {

        void getReportData(); //获取房源 租金范围 价格单位 预约分钟数 折扣数

        void applyReport(Map<String, Object> paramsMap); //提交租房信息
    }

    interface View extends BaseView {

        void refreshReportView(HouseResponse<ReportResponse> data);

        void showReportResultView(Response response);
    }
}
