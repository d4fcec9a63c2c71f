/*
 * Holds the WeChat token in memory; until set, it reads null.
 */
package com.dormevio.zhiyue.android.model;

public class UserManager {
	private String weiXinToken;

	public void setWeiXinToken(String weiXinToken) {
		this.weiXinToken = weiXinToken;
	}

	public String getWeiXinToken() {
		return weiXinToken;
	}
}
