/*
 * The push plugin contract, with type code 3: start and stop, tag and alias management, and
 * scheduling a notification described by a JSON string.
 */
package com.my2.sdk;

public interface IPush extends IPlugin{
	public final static int PLUGIN_TYPE = ConstantValue.PLUGIN_TYPE_PUSH;

	public void startPush();

	public void stopPush();

	public void addTags(String... tags);

	public void removeTags(String... tags);

	public void addAlias(String alias);

	public void removeAlias(String alias);

	public void scheduleNotification(String jsonStr);
}
