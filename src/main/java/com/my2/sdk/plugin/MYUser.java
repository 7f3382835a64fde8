package com.my2.sdk.plugin;

import android.util.Log;

import com.my2.sdk.IUser;
import com.my2.sdk.PluginFactory;
import com.my2.sdk.UserExtraData;
import com.my2.sdk.impl.SimpleDefaultUser;

/**
 * 
 * SDK user plugin interface. <br>
 * Contains login logout exit account center functions.
 * 
 */
public class MYUser {
	private static MYUser instance = null;
	private IUser userPlugin;
	
	private MYUser()
	{
		
	}
	
	public void init()
	{
		Log.w("my","user plugin init");
		userPlugin = (IUser)PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
		
		if(userPlugin == null)
		{
			userPlugin = new SimpleDefaultUser();
		}
	}
	
	
    /**
     * get instance
     * @return MYUser
     */
    public static MYUser getInstance()
    {
        if (instance == null)
        {
            instance = new MYUser();
        }
        return instance;
    }
    
    /**
     * get is support user plugin functions.
     * @param funcName function name
     */
    public boolean isSupport(String funcName)
    {
    	if(userPlugin == null)
    		return false;
    	
    	return userPlugin.isSupportMethod(funcName);
    }
    
    
    /**
     * general login
     */
    public void login()
    {
    	if(userPlugin == null)
    		return;
    	
    	userPlugin.login();
    }
    
    /**
     * customize login parameters login
     * @param loginCustomParmas custom login parameters
     */
    public void login(String loginCustomParmas)
    {
    	if(userPlugin == null)
    		return;
    	
    	userPlugin.loginCustom(loginCustomParmas);
    }
    

    /**
     * create role.
     * @param extraData {@link UserExtraData}
     */

    public void createRole(UserExtraData extraData)
    {
    	if(userPlugin == null)
    		return;
    	
    	userPlugin.createRole(extraData);
    }

    /**
     * switch login account.
     */
    public void switchLogin()
    {
    	if(userPlugin == null)
    		return;
    	
    	userPlugin.switchLogin();
    }
    
    /**
     * show user account center.
     */
    public void showAccountCenter()
    {
    	if(userPlugin == null)
    		return;
    	
    	userPlugin.showAccountCenter();
    }
    
    /**
     * logout account.
     */
    public void logout()
    {
    	if(userPlugin == null)
    		return;
    	
    	userPlugin.logout();
    }
    
    /**
     * submit more extra data to sdk.
     * @param extraData {@link UserExtraData}
     */
    public void submitExtraData(UserExtraData extraData)
    {
    	if(userPlugin == null)
    		return;
    	
    	userPlugin.submitExtraData(extraData);
    }
    
    /**
     * show exit game dialog.
     */
    public void exit()
    {
    	if(userPlugin == null)
    		return;
    	
    	userPlugin.exit();
    }
    
    /**
     * submit gift code(cdkey)
     * @param giftcode cdkey
     */
    public void postGiftCode(String giftcode)
    {
    	if(userPlugin == null)
    		return;
    	
    	userPlugin.postGiftCode(giftcode);
    }

    
    /**
     * show sdk float window.
     */
    public void showSdkFloatWindow()
    {
        userPlugin.showSdkFloatWindow();
    }

    /**
     * hide sdk float window.
     */
    public void hideSdkFloatWindow()
    {
        userPlugin.hideSdkFloatWindow();
    }

    /**
     * query anti-addiction (real name) status.
     */
    public void queryAntiAddiction() {
        if (userPlugin == null)
            return;
        userPlugin.queryAntiAddiction();
    }

    /**
     * get current logined 65uid.
     */
    public String get65Uid(){
        return "" + userPlugin.get65Uid();
    }

}
