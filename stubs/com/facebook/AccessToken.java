// Stand-in for the Facebook Login SDK's AccessToken: a token string with its granted
// permissions, plus the process-wide "current" token. Tests create one with the constructor.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final Set<String> permissions;

    public AccessToken(String token, Collection<String> permissions) {
        this.token = token;
        Set<String> copy = new HashSet<>();
        if (permissions != null) {
            copy.addAll(permissions);
        }
        this.permissions = Collections.unmodifiableSet(copy);
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
