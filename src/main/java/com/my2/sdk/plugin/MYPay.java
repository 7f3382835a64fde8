/*
 * Routes payment calls from the game through one shared instance to a pay plugin. init must run
 * first: it asks PluginFactory for the IPay plugin and falls back to SimpleDefaultPay when none is
 * returned. Before init, isSupport answers false and pay and payResultFromGame do nothing.
 */
package com.my2.sdk.plugin;

import com.my2.sdk.IPay;
import com.my1.sdk.bean.PayParams;
import com.my2.sdk.PluginFactory;
import com.my2.sdk.impl.SimpleDefaultPay;

/**
 * 
 * SDK pay plugin interface. <br>
 * 
 */
public class MYPay {
	private static MYPay instance = null;
	private IPay payPlugin;
	private MYPay()
	{
		
	}
	
    public static MYPay getInstance()
   {
       if (instance == null)
       {
           instance = new MYPay();
       }
       return instance;
   }
	
	
	public void init()
	{
		payPlugin = (IPay)PluginFactory.getInstance().initPlugin(IPay.PLUGIN_TYPE);
		
		if(payPlugin == null)
		{
			payPlugin = new SimpleDefaultPay();
		}
	}
	
	
	
	public boolean isSupport(String funcName)
	{
		if(payPlugin == null)
			return false;
		
		return payPlugin.isSupportMethod(funcName);
	}

    public void pay(PayParams data)
    {
        if(payPlugin == null)
            return;

        payPlugin.pay(data);
    }

    public void payResultFromGame(int payState){
        if (payPlugin == null)
            return;

        payPlugin.payResultFromGame(payState);
    }
}
