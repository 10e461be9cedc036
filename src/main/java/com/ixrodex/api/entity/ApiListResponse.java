/*
 * Adds an optional total to the envelope, whose data is a list.
 */
package com.ixrodex.api.entity;

import java.util.List;

public class ApiListResponse<T> extends ApiResponse<List<T>> {
    private Integer total;

    public Integer getTotal() {
        return total;
    }
}
