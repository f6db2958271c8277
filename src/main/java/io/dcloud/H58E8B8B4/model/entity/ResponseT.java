package io.dcloud.H58E8B8B4.model.entity;

/** Server reply carrying a typed data block; total is the page count of paged lists. */
public class ResponseT<T> extends Response {
    private int total;
    private T data;
    public int getTotal() { return total; }
    public T getData() { return data; }
}
