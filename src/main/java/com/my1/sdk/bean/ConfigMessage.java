/*
 * Holds configuration parsed from one JSON object. jsonParse fills the main and toolbar lists on
 * the shared singleton through the recursive parse, and writes the version, icons address and
 * contact details into public static fields. The lists are null until jsonParse first runs and are
 * replaced on each call. Parse failures inside the helpers are logged and swallowed, so a bad
 * section gives an empty list or leaves the contact fields unchanged; only a null object passed to
 * jsonParse itself throws.
 */
package com.my1.sdk.bean;

import com.my1.sdk.utils.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigMessage {
    private static final String TAG = "ConfigMessage";
    private static final String MAIN = "main";
    private static final String TOOLBAR = "toolbar";
    private static final String PAY = "pay";
    private static final String CONTACT_MENU = "contact_menu";
    private static final String NAVIBUTTONS = "navibuttons";
    private static final String SUBMENU = "submenu";

    //子元素
    private static final String ID = "id";
    private static final String PID = "pid";
    private static final String NAME = "name";
    private static final String ACTION = "action";
    private static final String SRC = "src";
    private static final String TYPE = "type";
    private static final String AUTH = "auth";
    private static final String URL = "url";
    private static final String POS = "pos";
    private static final String HIDE = "hide";


    /**
     * Lazily created by getInstance; the private constructor keeps this the only instance.
     */
    private static ConfigMessage configMessage;

    private ArrayList<Main> main;
    private ArrayList<Toolbar> toolbar;


    /**
     * Static, so every caller shares them and each jsonParse overwrites them; optString gives an
     * empty string for a missing key.
     */
    public static String iconsUrl;
    public static String configVersion;
    public static String website;
    public static String qq;
    public static String phone;


    private ConfigMessage() {
    }

    ;

    public static ConfigMessage getInstance() {
        if (configMessage == null) {
            synchronized (ConfigMessage.class) {
                if (configMessage == null)
                    configMessage = new ConfigMessage();
            }
        }
        return configMessage;
    }


    /**
     * Example: for {"main":{"submenu":[{"id":"1"}]}} main gets one Main with id "1" and an empty
     * navibuttons list, toolbar becomes an empty list, ver and icons become empty strings, and
     * website, qq and phone keep their old values because contact_menu is absent.
     */
    public void jsonParse(JSONObject jsonObj) {
        //解析 main
        main = parse(jsonObj.optJSONObject(MAIN), MAIN);
        //解析 toolbar
        toolbar = parse(jsonObj.optJSONObject(TOOLBAR), TOOLBAR);

        //解析 其它
        parseOther(jsonObj);

        // optJSONObject returns null when contact_menu is missing or not an object; parseContact
        // then throws inside its try and assigns nothing.
        JSONObject contactJsonObj = jsonObj.optJSONObject(CONTACT_MENU);
        //解析 联系方式
        parseContact(contactJsonObj);

    }

    private static void parseOther(JSONObject jsonObj) {
        try {
            configVersion = jsonObj.optString("ver");
            iconsUrl = jsonObj.optString("icons");

        } catch (Exception e) {
            LogHelper.i(TAG, "解析数据失败");
            e.printStackTrace();
        }
    }

    private static void parseContact(JSONObject jsonObj) {

        try {
            website = jsonObj.optString("website");
            qq = jsonObj.optString("qq");
            phone = jsonObj.optString("phone");

        } catch (Exception e) {
            LogHelper.i(TAG, "解析数据失败");
            e.printStackTrace();
        }

    }

    /**
     * Turns a section's submenu array into Main, Toolbar or Navibutton objects, chosen by parseName;
     * each Main gets the navibuttons section of its entry. A missing
     * section or array ends in the catch and yields an empty list; entries parsed before a failure
     * are kept. Any other parseName yields an empty list.
     */
    private static ArrayList parse(JSONObject jsonObj, String parseName) {
        ArrayList list = new ArrayList();
        try {
            JSONArray array = jsonObj.optJSONArray(SUBMENU);
            // 获取submenu的长度
            int length = array.length();

            String id, pid, name, action, src, type, auth, url, pos, toolbar,hide;

            for (int i = 0; i < length; i++) {
                // An element that is not a JSON object gives null here, and the next line leaves
                // the loop through the catch.
                JSONObject jsonObject = array.optJSONObject(i);
                id = jsonObject.optString(ID);
                pid = jsonObject.optString(PID);
                name = jsonObject.optString(NAME);
                action = jsonObject.optString(ACTION);
                src = jsonObject.optString(SRC);
                type = jsonObject.optString(TYPE);
                auth = jsonObject.optString(AUTH);
                url = jsonObject.optString(URL);
                pos = jsonObject.optString(POS);
                // The same key constant names the section and the per-entry field, so each entry's
                // own "toolbar" value is read here.
                toolbar = jsonObject.optString(TOOLBAR);
                hide = jsonObject.optString(HIDE);

                if (MAIN.equals(parseName)) {
                    Main main = new Main(id, pid, name, action, src, type, auth, url, pos, toolbar,hide);
                    // Recursion one level down: the entry's navibuttons object is parsed with the
                    // same submenu layout, and that call takes the NAVIBUTTONS branch, so it goes
                    // no deeper.
                    main.navibuttons = parse(jsonObject.optJSONObject(NAVIBUTTONS), NAVIBUTTONS);
                    list.add(main);
                } else if (TOOLBAR.equals(parseName)) {
                    Toolbar tb = new Toolbar(id, pid, name, action, src, type, auth, url, pos, toolbar,hide);
                    list.add(tb);
                } else if (NAVIBUTTONS.equals(parseName)) {
                    Navibutton nb = new Navibutton(id, pid, name, action, src, type, auth, url, pos, toolbar,hide);
                    list.add(nb);
                } else if (PAY.equals(parseName)) {
                    //TODO 目前不做
                }

            }
        } catch (Exception e) {
            LogHelper.i(TAG, "解析数据失败");
            e.printStackTrace();
        }
        return list;

    }


    /**
     * Returns the stored list itself, or null before the first jsonParse.
     */
    public List<Main> getMainData() {
        return main;
    }

    public List<Toolbar> getToolbarData() {
        return toolbar;
    }


}
