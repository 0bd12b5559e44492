// Stand-in for the Facebook login SDK.
package com.facebook.login;

public class LoginResult {}
