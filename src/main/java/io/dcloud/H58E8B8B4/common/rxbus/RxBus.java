package io.dcloud.H58E8B8B4.common.rxbus;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: every posted event goes to all current subscribers, which pick the event
 * types they care about. Events posted before a subscription are not replayed.
 */
public class RxBus {

    private static volatile RxBus sInstance;

    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return mBus;
    }

    /** Ends a subscription whose work is done in doOnNext; an error is only logged. */
    public static Subscriber<Object> defaultSubscriber() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("RxBus", "event subscriber error: " + e);
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }
}
