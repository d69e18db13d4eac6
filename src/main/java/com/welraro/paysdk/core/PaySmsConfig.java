/*
 * Holds one pay point's billing data, loaded by SmsConfigLoader and read by each payment route. It
 * is Serializable so that LKPay can pass it to TianYiPayOffLineActivity as the "paySmsConfig"
 * intent extra.
 */
package com.welraro.paysdk.core;

import java.io.Serializable;

public class PaySmsConfig implements Serializable {

    /**
     * Fixed serialization id, used when the object is written into an intent extra and read back
     * from it.
     */
    private static final long serialVersionUID = 5421681398621643429L;

    private String            gameId;
    private String            gameName;
    private String            companyName;
    private String            companyPhone;
    /**
     * Identifies the pay point. LKPay treats a null payId as a pay point that was not found.
     */
    private String            payId;
    private String            name;
    /**
     * Code for the item, which each route sends to its billing SDK, as the pay code or as
     * "appcode".
     */
    private String            paycode;
    /**
     * Price as a float. UnicomOffLinePay rounds it up to a whole number, and
     * TianYiPayOffLineActivity sends it as text, so 2.0 becomes "2.0".
     */
    private float             money;
    private String            desc;

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getDesc() {
        return desc;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public float getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getPayId() {
        return payId;
    }

    public String getPaycode() {
        return paycode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    @Override
    public String toString() {
        return "gameId：" + gameId + "，gameName：" + gameName + "，companyName："
				+ companyName + "，companyPhone：" + companyPhone + ",payId："
				+ payId + "，paycode：" + paycode + "，" + "money:" + money
				+ ",desc：" + desc;
    }

}
