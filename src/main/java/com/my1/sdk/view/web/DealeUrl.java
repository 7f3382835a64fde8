/*
 * Splits a URL at its first '?' and turns the query part into a map sorted by key.
 */
package com.my1.sdk.view.web;

import java.util.TreeMap;

/**
 * 拆分链接中的参数
 */
public class DealeUrl {

	/**
	 * 拆分后的链接：params 是 '?' 之后的参数串，没有参数时为空串
	 */
	public static class DealedUrl {
		public String params;
	}

	/**
	 * 取出链接 '?' 之后的参数串
	 */
	public static DealedUrl dealUrl(String url) {
		DealedUrl dealedUrl = new DealedUrl();
		int index = url.indexOf('?');
		// For "pay?a=1&b=2", params is "a=1&b=2"; with no '?' it is empty.
		dealedUrl.params = index < 0 ? "" : url.substring(index + 1);
		return dealedUrl;
	}

	/**
	 * 把 "a=1&b=2" 形式的参数串转成按键名排序的 Map，值保持原样（不解码）
	 */
	public static TreeMap<String, String> getMapFromString(String params) {
		TreeMap<String, String> map = new TreeMap<>();
		for (String pair : params.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int index = pair.indexOf('=');
			if (index < 0) {
				map.put(pair, "");
			} else {
				// The split is at the first '=', so "k=a=b" maps k to "a=b". A later duplicate key
				// replaces the earlier one.
				map.put(pair.substring(0, index), pair.substring(index + 1));
			}
		}
		return map;
	}
}
