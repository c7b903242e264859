/*
 * Entry point for links opened from outside the app. A user who is not logged in is sent to
 * password login. A logged-in user gets the page named in the url query parameter opened in
 * WebViewNoTitleBarActivity. The activity shows nothing itself.
 */
package com.cydenex.wanwujie.bport.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.cydenex.wanwujie.bport.AppContext;
import com.cydenex.wanwujie.bport.api.SystemApi;

public class SchemeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (!AppContext.getInstance().isLogin()) {
            goLogin();
        } else if (uri != null) {
            String url = uri.getQueryParameter("url");
            // Only pages of the app's own web host are opened.
            if (!TextUtils.isEmpty(url) && url.startsWith(SystemApi.getWebBaseUrl())) {
                WebViewNoTitleBarActivity.forward(this, url);
            }
        }
        // Reached on every path, including a missing uri or a rejected url, so this screen never
        // stays open.
        finish();
    }

    private void goLogin() {
        Intent intent1 = new Intent(this, PasswordLoginActivity.class);
        startActivity(intent1);
    }
}
