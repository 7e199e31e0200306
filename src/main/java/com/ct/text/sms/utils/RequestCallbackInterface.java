package com.ct.text.sms.utils;

/**
 * Answer of an ApiRepository call, delivered on the main thread.
 */
public interface RequestCallbackInterface {
    void onSuccess(ResponseInterfaceUtils response);

    void onFail(ResponseInterfaceUtils response, int code);
}
