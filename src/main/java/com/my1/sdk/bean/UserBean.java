/*
 * Mutable record of one account's name, password, last-login flag, account flag and registration
 * time.
 */
package com.my1.sdk.bean;

public class UserBean {
	public String userName;
	public String pwd;
	// 最后登录的标志 ， 1表示最后登录
	public String lastLoginFlag;
	// 账号标志，默认为3
	public int accountFlag = 3;
	
	public long registerTime = 0;

	public UserBean() {

	}

	/**
	 * Marks the account as last logged in and leaves registerTime at 0.
	 */
	public UserBean(String userName, String pwd, int accountFlag) {
		super();
		this.userName = userName;
		this.pwd = pwd;
		this.lastLoginFlag = "1";
		this.accountFlag = accountFlag;
	}

	/**
	 * registerTime is a boxed Long, so passing null throws NullPointerException on unboxing;
	 * setRegisterTime behaves the same.
	 */
	public UserBean(String userName, String pwd, int accountFlag, String lastLoginFlag,Long registerTime) {
		super();
		this.userName = userName;
		this.pwd = pwd;
		this.accountFlag = accountFlag;
		this.lastLoginFlag = lastLoginFlag;
		this.registerTime = registerTime;
		
	}
	
	public void setRegisterTime(Long registerTime){
		this.registerTime = registerTime;
	}
	
	

}
