/*
 * Switches BaseView screens inside one container ViewGroup through a singleton. It caches views by
 * class simple name or by a caller-given key, and keeps a back stack of keys. The changeView
 * variants get a view by reflection, from the cache or from the caller, replace the container's
 * content, push the key and notify observers with the new view's id. The changeViewNoHistroy
 * variants swap views without touching history or notifying anyone. goBack pops the history and
 * restores the cached view. setShowContiner must be called before any switch, since every swap and
 * getContext use the container.
 */
package com.my1.sdk.utils.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.my1.sdk.view.BaseView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Observable;

public class UiManager extends Observable {
	/**
	 * Created lazily in getInstance, without synchronisation. clearManager drops it, so the next
	 * getInstance builds a manager with an empty cache and history.
	 */
	private static UiManager instance;
	private Map<String, BaseView> VIEWCACHE = new HashMap<String, BaseView>();
	/**
	 * The most recent key is at index 0, and duplicates are kept: showing A, B, then A again gives
	 * [A, B, A].
	 */
	private LinkedList<String> HISTROY = new LinkedList<String>();
	public BaseView currentView;
	String currentName;
	String currentName2;
	private ViewGroup showContiner;

	public static UiManager getInstance() {
		if (instance == null) {
			instance = new UiManager();
		}
		return instance;
	}
	
public void clearManager(){
	instance=null;
}

	public void setShowContiner(ViewGroup middleContiner) {
		this.showContiner = middleContiner;
	}

	public void changeView(Class<? extends BaseView> targetClazz) {
		// Compares exact classes, so a subclass of the current view's class still triggers a
		// switch.
		if (currentView != null && currentView.getClass() == targetClazz) {
			return;
		}
		BaseView targetView = null;
		// Classes are cached by simple name only. A cached instance is reused, so its state
		// carries over between visits.
		String key = targetClazz.getSimpleName();
		if (VIEWCACHE.containsKey(key)) {
			targetView = VIEWCACHE.get(key);
		} else {
			// Needs a public (Context) constructor. On failure the exception is printed and the
			// current view stays.
			try {
				Constructor<? extends BaseView> constructor = targetClazz
						.getConstructor(Context.class);
				targetView = constructor.newInstance(getContext());
				VIEWCACHE.put(key, targetView);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
		showContiner.removeAllViews();
		View contentView = targetView.getView();
		showContiner.addView(contentView);
		currentView = targetView;
		// The key is pushed even when the view came from the cache.
		HISTROY.addFirst(key);
		changViewListener();
	}

	/**
	 * The url reaches only a newly built view. A cached instance keeps the url it was created
	 * with.
	 */
	public void changeView(Class<? extends BaseView> targetClazz, String url) {
		if (currentView != null && currentView.getClass() == targetClazz) {
			return;
		}
		BaseView targetView = null;
		String key = targetClazz.getSimpleName();
		if (VIEWCACHE.containsKey(key)) {
			targetView = VIEWCACHE.get(key);
		} else {
			try {
				Constructor<? extends BaseView> constructor = targetClazz
						.getConstructor(Context.class, String.class);
				targetView = constructor.newInstance(getContext(), url);
				VIEWCACHE.put(key, targetView);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
		showContiner.removeAllViews();
		View contentView = targetView.getView();
		showContiner.addView(contentView);
		currentView = targetView;
		HISTROY.addFirst(key);
		changViewListener();
	}
	/**
	 * 切换视图
	 * 
	 * @param view 目标视图
	 */
	public void changeView(BaseView view) {
		// The instance's class decides the key. If that key is already cached, this view is shown
		// but the cache keeps the older instance, so a later goBack to this key shows the older
		// one.
		if (currentView != null && currentView.getClass() == view.getClass()) {
			return;
		}
		BaseView targetView = view;
		String key = view.getClass().getSimpleName();
		if (VIEWCACHE.containsKey(key)) {
			targetView = view;
		} else {
			VIEWCACHE.put(key, view);
			targetView = view;
		}
		showContiner.removeAllViews();
		View contentView = targetView.getView();
		showContiner.addView(contentView);
		currentView = targetView;
		HISTROY.addFirst(key);
		changViewListener();
	}

	/**
	 * Builds a fresh instance every time. It is not cached, not pushed to history, and observers
	 * are not notified.
	 */
	public void changeViewNoHistroy(Class<? extends BaseView> targetClazz) {
		if (currentView != null && currentView.getClass() == targetClazz) {
			return;
		}	BaseView targetView = null;
			try {
				Constructor<? extends BaseView> constructor = targetClazz
						.getConstructor(Context.class);
				targetView = constructor.newInstance(getContext());
			
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		showContiner.removeAllViews();
		View contentView = targetView.getView();
		showContiner.addView(contentView);
		currentView = targetView;
    }
	public void changeViewNoHistroy(String key, BaseView baseView) {
		// Skips only when the key matches the last key passed here. currentView is not updated, so
		// observers and goBack still see the previous view.
		if (currentView != null && key.equals(currentName)) {
			return;
		}	
		BaseView targetView = baseView;
		
		showContiner.removeAllViews();
		View contentView = targetView.getView();
		showContiner.addView(contentView);
		   currentName=key;
    }
	/**
	 * Caches baseView under the key if the key is absent, then makes it current. When it skips, it
	 * returns the view already current.
	 */
	public BaseView changeViewNoHistroy2(String key, BaseView baseView) {
		if (currentView != null && key.equals(currentName2)) {
			return currentView;
		}	
		BaseView targetView = null;
		if (!VIEWCACHE.containsKey(key)) {
			VIEWCACHE.put(key, baseView);
			}
			targetView=baseView;
		showContiner.removeAllViews();
		View contentView = targetView.getView();
		showContiner.addView(contentView);
		currentView = targetView;
		return currentView;
    }
	private void changViewListener() {
		super.setChanged();
		// Observers receive the new view's id, boxed as an Integer.
		super.notifyObservers(currentView.getId());
	}

	/**
	 * 界面返回键响应
	 * 
	 * @return 是否返回到了上一个界面
	 */
	public boolean goBack() {
		// With history [C, B, A], C is removed and cached B is shown, returning true. With history
		// [A], the container is emptied and false is returned.
		if (HISTROY.size() > 0) {
			// 只剩一页时清空并返回false
			if (HISTROY.size() == 1) {
				showContiner.removeAllViews();
				HISTROY.clear();
				currentView = null;
				return false;
			}
			HISTROY.removeFirst();
			if (HISTROY.size() > 0) {
				String key = HISTROY.getFirst();
				BaseView targetView = VIEWCACHE.get(key);
				showContiner.removeAllViews();
				showContiner.addView(targetView.getView());
				currentView = targetView;
				return true;
			}
		}
		// Reached only when the history was empty. Observers are re-notified with the current
		// view's id.
		if (currentView != null) {
			changViewListener();
		}
		return false;
	}

	public Context getContext() {
		// Requires setShowContiner to have been called first.
		return showContiner.getContext();
	}

}
