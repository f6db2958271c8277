/*
 * Contract for client search. The presenter takes a condition and a keyword and loads more pages.
 * The view shows either the empty-keyword state or a client list with a hasMore flag.
 */
package io.dcloud.H58E8B8B4.contract.client;

import io.dcloud.H58E8B8B4.model.entity.Client;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

import java.util.List;

public interface ClientSearchContract {

    interface View extends BaseView {

        void showEmptyKeyWordView();

        void showClientListView(List<Client> clientList, boolean hasMore);

    }

    interface Presenter extends BasePresenter {

        void updateSearchCondition(String condition);

        void updateSearchKeyWord(String keyWord);

        void loadMoreClientList();
    }
}
