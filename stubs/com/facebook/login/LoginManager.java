// Stand-in for the Facebook Login SDK's LoginManager. There is no Facebook sign-in service here,
// so a login request is answered at once: success with the current AccessToken when one is set
// (tests set it with AccessToken.setCurrentAccessToken), otherwise a cancel.
package com.facebook.login;

import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        FacebookCallback<LoginResult> current = callback;
        if (current == null) {
            return;
        }
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            current.onSuccess(new LoginResult(accessToken));
        } else {
            current.onCancel();
        }
    }
}
