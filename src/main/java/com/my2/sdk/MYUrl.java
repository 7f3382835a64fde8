package com.my2.sdk;

//统一聚合的URL
public class MYUrl {

    //点登录时，数据上报接口
    public static String SENDLOGINMSG = "";

}
