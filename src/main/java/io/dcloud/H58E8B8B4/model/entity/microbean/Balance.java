/*
 * Balance summary made of the balance, sum, money_limit, number, sum_invite and invite_url
 * strings. The amounts stay text, so comparing them needs parsing first.
 */
package io.dcloud.H58E8B8B4.model.entity.microbean;

public class Balance {
    private String balance;
    private String sum;
    private String money_limit;
    private String number;
    private String sum_invite;
    private String invite_url;
    public String getBalance() { return balance; }
    public String getSum() { return sum; }
    public String getMoney_limit() { return money_limit; }
    public String getNumber() { return number; }
    public String getSum_invite() { return sum_invite; }
    public String getInvite_url() { return invite_url; }
}
