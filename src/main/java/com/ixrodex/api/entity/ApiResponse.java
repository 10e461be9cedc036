package com.ixrodex.api.entity;

import com.google.gson.Gson;

/** The backend's envelope: {"result":"200","message":"...","data":...}; a failure has another result. */
public class ApiResponse<T> {
    private String result;
    private String message;
    private T data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String message() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSucceeded() {
        return "200".equals(result);
    }

    /** The details a failure carries in its data, as JSON text. */
    public String strErrorBody() {
        return data == null ? null : new Gson().toJson(data);
    }
}
