/*
 * Holds a login result: an access token, its token type, a username and an array of role names,
 * with plain getters and setters.
 */
package com.melvavex.tmteatr.model.response;

public class LoginResponse {
    private String access_token;
    /**
     * getRoles returns this array itself, not a copy, so changing its elements changes this
     * object. It is null until set.
     */
    private String[] roles;
    private String token_type;
    private String username;

    public String getAccess_token() {
        return access_token;
    }

    public String[] getRoles() {
        return roles;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getUsername() {
        return username;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setRoles(String[] roles) {
        this.roles = roles;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
