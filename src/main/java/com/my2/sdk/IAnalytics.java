/*
 * The analytics plugin contract, through which level, task, payment, purchase, item use, reward,
 * level-up, login and logout events are reported.
 */
package com.my2.sdk;

public interface IAnalytics extends IPlugin{
	/**
	 * Type code 5, taken from ConstantValue.PLUGIN_TYPE_ANALYTICS, identifies this kind of plugin.
	 */
	public static final int PLUGIN_TYPE = ConstantValue.PLUGIN_TYPE_ANALYTICS;
	
	public void startLevel(String levelId);
	
	public void finishLevel(String levelId);
	
	public void failLevel(String levelId);
	
	public void pay(double money,int virtualCoin);
	
	public void startTask(String taskId,String taskName);
	
	public void finishTask(String taskId);
	
	public void failTask(String taskId);
	
	public void buy(String item, int amount,double price);
	
	public void use(String item, int amount,double price);
	
	public void bonus(String item,int amount,double price,int type);
	
	public void levelup(int level);

	public void login(String userName);

	public void logout();
}
