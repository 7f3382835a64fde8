package com.my1.sdk.bean;

/**
 * Shared fields of menu entries parsed from the config JSON; Main, Toolbar, Navibutton and Submenu
 * extend it.
 */
public class ConfigData {
    public String id;// 唯一id，用于本地缓存标志
    public String pid;//模块id
    public String name;//模块名称
    public String action;//动作  link  action
    public String src;//用于获取image ，im命令
    public String type;// page / modal
    public String auth;// no/login/verify  //action 所需的权限 （登陆auth  验证验证信息）
    public String url;//链接 跳转的url地址
    public String pos;// top bottom left right  会员中心侧边导航的位置
    public String toolbar;// left  top  分生主页菜单本身的位置
    public String hide;// 0 null hide  是否显示小红点


    public ConfigData(String id , String pid, String name, String action, String src, String type, String auth, String url, String pos, String toolbar,String hide) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.action = action;
        this.src = src;
        this.type = type;
        this.auth = auth;
        this.url = url;
        this.pos = pos;
        this.toolbar = toolbar;
        this.hide = hide;

    }
    /**
     * Leaves every field null; the subclass parcel constructors fill them one by one.
     */
    public ConfigData(){

    }

}
