/*
 * Plain holder for a payment outcome: product id and name, an integer result code and an extension
 * string, each with one setter and one getter and no checks.
 */
package com.my1.sdk.bean;

public class PayResult {

    private String productID; // 商品id
    private String productName; // 商品名称
    /**
     * Stays 0 until setResultCode is called.
     */
    private int resultCode; //  支付结果码
    private String extension; //支付产生的extension信息
    
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }


    public void setExtension(String extension) {
        this.extension = extension;
    }


    public String getExtension() {
        return extension;
    }


    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public int getResultCode() {
        return resultCode;
    }



}
