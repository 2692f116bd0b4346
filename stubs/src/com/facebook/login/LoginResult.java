// Stands in for the Facebook SDK's com.facebook.login.LoginResult: Facebook login is a sign-in
// service, so its login part is a plain stand-in; the rest of the Facebook SDK is the real one.
package com.facebook.login;

public final class LoginResult {
    /** The access token that the Facebook app handed back. */
    public static final class Token {
        private final String token;

        Token(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    private final Token accessToken;

    LoginResult(String token) {
        this.accessToken = new Token(token);
    }

    public Token getAccessToken() {
        return accessToken;
    }
}
