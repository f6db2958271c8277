/*
 * One account details row, with order_id, type, money, status and created all kept as strings, so
 * money must be parsed before any arithmetic.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

public class AccountDetails {
    private String order_id;
    private String type;
    private String money;
    private String status;
    private String created;
    public String getOrder_id() { return order_id; }
    public String getType() { return type; }
    public String getMoney() { return money; }
    public String getStatus() { return status; }
    public String getCreated() { return created; }
}
