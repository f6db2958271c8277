/*
 * Contract for client details: the presenter requests a chat group id from a group name, client id
 * and client name, and the view receives the GroupId.
 */
package io.dcloud.H58E8B8B4.contract.client;

import io.dcloud.H58E8B8B4.model.entity.GroupId;
import io.dcloud.H58E8B8B4.ui.common.base.BasePresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseView;

public interface ClientDetailsContract {

    interface View extends BaseView {

        void showGetGroupIdResultView(GroupId groupId);

    }

    interface Presenter extends BasePresenter {

        void getChatGroupId(String groupName, String clientId, String clientName);

    }
}
