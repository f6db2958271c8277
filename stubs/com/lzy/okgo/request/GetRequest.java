// Stand-in for the OkGo HTTP helper's GetRequest.
package com.lzy.okgo.request;

import okhttp3.RequestBody;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    RequestBody body() {
        return null;
    }
}
