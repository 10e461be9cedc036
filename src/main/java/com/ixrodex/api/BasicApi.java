package com.ixrodex.api;

import com.ixrodex.main.source.meetings.entities.Meeting;
import com.ixrodex.utils.GlobalHelper;
import retrofit2.Retrofit;

/** Base of the app's backend APIs: the Retrofit service S on the backend that AppConfig.END_POINT names. */
public class BasicApi<S> {
    private final Class<S> service;
    private Retrofit retrofit;
    private S api;

    public BasicApi(Class<S> service) {
        this.service = service;
    }

    public S getApi() {
        Retrofit current = BackendKt.backend();
        if (current != retrofit) {
            retrofit = current;
            api = current.create(service);
        }
        return api;
    }

    /** The campus the user chose. */
    public Meeting meeting() {
        return GlobalHelper.INSTANCE.getMeeting();
    }
}
