/*
 * Shows SDK web pages inside an activity, either as one page or as bottom tabs that each have
 * their own FYToolBarWebView. loadViewLayout sets the screen orientation and reads the Main extra.
 * It then builds the single view, or builds BottomItem tabs from ConfigMessage toolbar data and
 * clicks the tab whose name matches. onClick swaps the content through UiManager, keyed by the
 * toolbar action, and reuses cached views. The back key and the left button both go through
 * goBack, which steps back through web history or finishes the activity.
 */
package com.my1.sdk.view.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import com.my1.sdk.ConstantValue;
import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.ConfigMessage;
import com.my1.sdk.bean.Main;
import com.my1.sdk.bean.Toolbar;
import com.my1.sdk.utils.ui.UiManager;
import com.my1.sdk.view.BottomItem;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountCenterWeb extends BaseActivity implements View.OnClickListener {

    private ArrayList<Toolbar> toolbars;
    private Toolbar currentToolbar;    // 当前显示的 tool
    private UiManager manager;


    private FYToolBarWebView curredView;

    /**
     * Holds one view per toolbar action, so a tab that is opened again keeps its loaded page and
     * history instead of being rebuilt.
     */
    private HashMap<String, FYToolBarWebView> VIEWCACHE = new HashMap<>();


    /**
     * Action of the tab shown last; a click on that same action returns early without swapping
     * views.
     */
    String lastKey = "";


    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void processLogic() {
    }



    @Override
    public void onClick(View v) {

        // Clears the middle header area before each tab switch.
        ll_top_middle.removeAllViews();


        currentToolbar  = (Toolbar) v.getTag();
        String key = currentToolbar.action;

        if (key.equals(lastKey)){
            return;
        }

        // Views are created lazily on a tab's first click and then reused on later clicks.
        if(VIEWCACHE.containsKey(key)){
            curredView = VIEWCACHE.get(key);
        }else {

            FYToolBarWebView webView = new FYToolBarWebView(this,currentToolbar);
            VIEWCACHE.put(key,webView);
            curredView = webView;
        }

        manager.changeViewNoHistroy(key,curredView);



        lastKey = key;

    }

    @Override
    protected void onRestart() {
        super.onRestart();



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 后退事件
     */
    public void goBack() {
        // With no current toolbar (single-page mode), the shown view steps back through its
        // history, and the activity finishes once no history is left.
        if (currentToolbar == null){
            if(curredView != null){
                if(!curredView.goBack()){
                    finish();
                }
            }else {
                finish();
            }

        }else {
            // Tabs of type "1" finish at once; other tabs step back in the cached view for their
            // action, and nothing happens if no view is cached.
            if(currentToolbar.type.equals("1")){
                finish();
            }else {
                FYToolBarWebView fyToolBarWebView = VIEWCACHE.get(currentToolbar.action);
                if(fyToolBarWebView != null){
                    if(!fyToolBarWebView.goBack()){
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void leftClick() {

        goBack();

    }

    @Override
    protected void loadViewLayout() {

        int orient = GameSDK.getInstance().getOrientation();

        if(orient == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
        }

        Main toolBarFlag = (Main) getIntent().getParcelableExtra(ConstantValue.TOOLBARFLAG);

        // Without the Main extra, the method returns before the manager and views are built.
        if(toolBarFlag == null){
            return;
        }

        manager = new UiManager();
        manager.setShowContiner(ll_content);

        btn_nav_top_right.setVisibility(View.GONE);
        rl_base_topBar.setVisibility(View.GONE);


        hideTopBar();


        // A toolbar value of "0" means a single page with no bottom bar.
        if(toolBarFlag.toolbar.equals("0")){
            hideBottom();

            curredView = new FYToolBarWebView(this,toolBarFlag);
            manager.changeView(curredView);

        }else {
            showBottom();

            toolbars = (ArrayList<Toolbar>)ConfigMessage.getInstance().getToolbarData();

            //栏目数量
            int size = 0;
            // Null toolbar data leaves size at 0, so no tabs are added.
            if (toolbars != null) {
                size = toolbars.size();
            }



            for (int i = 0; i < size; i++) {

                Toolbar tool = toolbars.get(i);
                BottomItem item = new BottomItem(this, tool);
                item.setOnClickListener(this);
                item.setTag(tool);

                rg_base_bottom.addView(item);

                if (tool.name.equals(toolBarFlag.name)) {
                    // performClick runs onClick, which loads the view and records lastKey;
                    // currentToolbar is then set to the same tool.
                    item.performClick();
                    currentToolbar = tool;
                }
            }




        }



    }





}
