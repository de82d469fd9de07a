// Stand-in for the Facebook SDK's LoginResult (the code reads the signed-in token from AccessToken instead).
package com.facebook.login;

public class LoginResult {

    LoginResult() {
    }
}
