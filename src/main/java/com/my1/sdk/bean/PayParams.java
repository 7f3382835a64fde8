/*
 * Mutable holder of payment request values: product, price and quantity, game server and role,
 * currency display settings, channel identifiers, and the order number with its notify address.
 * Every field has exactly one setter and one getter, with no validation, defaults or derived
 * values, so unset strings read back as null and unset numbers as 0.
 */
package com.my1.sdk.bean;

public class PayParams {
    /**
     * Fields are private and reached only through the accessors below; none is final, so one
     * instance can be refilled.
     */
    private String paymentType; //支付类型
    private String whoChannel;

    private String appId;
    private String productId;    //商品id
    private String productName;
    private String productDesc;
    /**
     * A double, so amounts such as 0.1 are held in binary floating point and may not be exact; any
     * rounding is left to the reader.
     */
    private double price;
    private int buyNum;
    private int coinNum;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;

    private String extension;
    private String rate;
    private String aid;
    private String currencyName;   //货币名称
    private String unit;     //货币单位
    /**
     * An int, so a fractional exchange rate cannot be stored here; the separate rate field is a
     * String.
     */
    private int ratio;   //兑换比率（即1单位货币可以兑换多少个游戏币）
    private String vip;
    private String payNotifyUrl;//CP方提供的支付结果接收接口地址，SDK会把订单的支付结果信息通过这个接口回调给CP方,用于校验充值结果
    private String orderID;//订单号


    private String appName;
    private String productImageUrl;//充值商品的图标
    private String rolePartyName;
    /**
     * Spelled channelid, while its setter and getter are setChannelId and getChannelId.
     */
    private String channelid;
    /**
     * cps_id and order_ctype keep the underscore in their accessor names: setCps_id, getCps_id,
     * setOrder_ctype, getOrder_ctype.
     */
    private String cps_id;
    private String order_ctype;

    public void setCps_id(String cps_id) {
        this.cps_id = cps_id;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setOrder_ctype(String order_ctype) {
        this.order_ctype = order_ctype;
    }

    public void setChannelId(String channelId) {
        this.channelid = channelId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }



    public void setWhoChannel(String who){
        this.whoChannel =  who;
    }

    public void setPaymentType(String paymentType){
        this.paymentType = paymentType;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void setRolePartyName(String rolePartyName) {
        this.rolePartyName = rolePartyName;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * Stores the value as given; zero or negative prices are not rejected here.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Nothing in this class ties buyNum, coinNum or ratio to price or to each other.
     */
    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setOrderID(String orderID){
        this.orderID = orderID;
    }

    /**
     * The getters return the stored values directly.
     */
    public String getAid() {
        return aid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * getBuyNum, getCoinNum, getRoleLevel and getRatio return 0 when their setter was never
     * called.
     */
    public int getBuyNum() {
        return buyNum;
    }

    public String getChannelId() {
        return channelid;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public String getCps_id() {
        return cps_id;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getExtension() {
        return extension;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrder_ctype() {
        return order_ctype;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Returns 0.0 if setPrice was never called.
     */
    public double getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getRate() {
        return rate;
    }

    public int getRatio() {
        return ratio;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRolePartyName() {
        return rolePartyName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getUnit() {
        return unit;
    }

    public String getVip() {
        return vip;
    }

    public String getWhoChannel() {
        return whoChannel;
    }

}
