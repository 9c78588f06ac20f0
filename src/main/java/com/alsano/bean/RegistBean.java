/*
 * Holds a login result: timestamp, access token, expiry and a user with an id and nickname.
 */
package com.alsano.bean;

public class RegistBean {
	public String timestamp;
	public String accessToken;
	public int expiresIn;
	public UserBean user;

	public class UserBean {
		public int id;
		public String nickName;
	}
}
