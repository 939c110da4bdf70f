/*
 * Adapts an RxJava Observer to request callbacks, so a subclass overrides only the success and
 * failure cases it needs. The subscription itself is ignored.
 */
package com.cyrodor.qykd.net.client;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调：成功 onReqSuccess，失败 onReqFailed；两种情况结束后都调用一次 onReqComplete
 */
public abstract class ApiResponse<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Called per emitted item; a Retrofit call Observable emits one response body and then
        // completes.
        onReqSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Only the message is passed on, and it may be null for exceptions built without one.
        onReqFailed(e.getMessage());
        onReqComplete();
    }

    @Override
    public void onComplete() {
        onReqComplete();
    }

    public abstract void onReqSuccess(T result);

    public abstract void onReqFailed(String errMsg);

    /**
     * Empty by default, so subclasses override it only when they need a final step.
     */
    public void onReqComplete() {
    }
}
