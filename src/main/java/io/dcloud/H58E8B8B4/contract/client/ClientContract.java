/*
 * Contract for a client list. The presenter updates the status/type and date filters, loads more
 * pages and runs againReport. The view receives the client list with a hasMore flag, and the
 * againReport Response with a commitPosition.
 */
package io.dcloud.H58E8B8B4.contract.client;

import io.dcloud.H58E8B8B4.model.entity.Client;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

public interface ClientContract {

    interface View extends BaseView {

        void showClientListView(List<Client> clientList, boolean hasMore);

        void showAgainReportView(Response response, int commitPosition);
    }

    interface Presenter extends BasePresenter {

        void updateSearchStatus(String clientStatus, String type);

        void updateSearchDate(String date);

        void loadMoreClientList();

        void againReport(String clientId, int commitPosition);
    }
}
