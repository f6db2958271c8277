/*
 * Fetches the report form data for the house type given at construction and submits a filled-in
 * report, passing both results to the view. subscribe does nothing, so the view has to call
 * getReportData itself. Both requests run on the io scheduler, deliver on the main thread and are
 * held in a CompositeSubscription that unSubscribe clears.
 */
package io.dcloud.H58E8B8B4.presenter.house;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.house.ReportContract;
import io.dcloud.H58E8B8B4.model.data.remote.HouseModel;
import io.dcloud.H58E8B8B4.model.entity.HouseResponse;
import io.dcloud.H58E8B8B4.model.entity.ReportResponse;
import io.dcloud.H58E8B8B4.model.entity.Response;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReportPresenter implements ReportContract.Presenter {

    private ReportContract.View mView;
    @NonNull
    private CompositeSubscription mSubscriptions;

    private HouseModel mModel;
    /**
     * Fixed for the life of the presenter; every getReportData call asks for this same type.
     */
    private String mHouseType;

    public ReportPresenter(ReportContract.View mView, String houseType) {
        this.mView = mView;
        mModel = HouseModel.getInstance();
        mHouseType = houseType;
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * Loads nothing; report data is fetched only when getReportData is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void getReportData() {
        LogUtils.e("houseType", mHouseType);
        Subscription subscription = mModel.getReportData(mHouseType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HouseResponse<ReportResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure here is only logged, so the view keeps whatever it already showed;
                    // applyReport, by contrast, passes its errors to the view.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(HouseResponse<ReportResponse> reportResponse) {
                        LogUtils.e("report", reportResponse + "");
                        // A null response is skipped, so refreshReportView only ever receives an
                        // actual response object.
                        if (reportResponse != null) {
                            mView.refreshReportView(reportResponse);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * The params map goes to the model as given, and the view receives the response as is, so a
     * rejected report has to be recognised from its contents there.
     */
    @Override
    public void applyReport(Map<String, Object> params) {
        Subscription subscription = mModel.applyReportNew(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("report_all_error", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("success", response.toString());
                        mView.showReportResultView(response);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
