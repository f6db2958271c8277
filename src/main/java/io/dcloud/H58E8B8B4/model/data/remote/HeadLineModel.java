/*
 * Holds one lazily built instance and forwards headline requests to HeadLineApis, getting the
 * proxy from RetrofitService on each call and adding the literal "4.1.1" as the version field.
 * Nothing is cached here, and the caller subscribes to the returned Observable.
 */
package io.dcloud.H58E8B8B4.model.data.remote;

import io.dcloud.H58E8B8B4.model.entity.HeadLine;
import io.dcloud.H58E8B8B4.model.entity.HeadLineResponse;
import io.dcloud.H58E8B8B4.model.entity.HeadLineTopNewsResponse;
import io.dcloud.H58E8B8B4.model.network.RetrofitService;

import java.util.List;

import rx.Observable;

/**
 * 播报头条相关接口类
 */
public class HeadLineModel {
    public static HeadLineModel getInstance() {
        return HeadLineModelHolder.INSTANCE;
    }

    private HeadLineModel() {
    }

    /**
     * Initialized on the first getInstance call, so INSTANCE is created once, thread-safely,
     * without locks.
     */
    private static final class HeadLineModelHolder {
        private static final HeadLineModel INSTANCE = new HeadLineModel();
    }

    public Observable<HeadLineResponse<List<HeadLine>>> getHeadLineList(int page) {
        return RetrofitService.getInstance().createApi(HeadLineApis.class).getHeadLineList(page, "4.1.1");
    }

    public Observable<HeadLineTopNewsResponse> getTopHeadLine() {
        return RetrofitService.getInstance().createApi(HeadLineApis.class).getTopHeadLine("4.1.1");
    }
}
