package com.lorvotec.card.service;

import com.google.gson.annotations.Expose;

/**
 * The back end's answer: {"data": [...]}.
 */
public class Response<T> {
    @Expose
    private T[] data;

    public T[] getData() {
        return data;
    }
}
