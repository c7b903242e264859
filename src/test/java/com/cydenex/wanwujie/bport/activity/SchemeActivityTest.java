package com.cydenex.wanwujie.bport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.cydenex.wanwujie.bport.AppTest;

import org.junit.Test;

/** bport://open?url=... opens the page for a logged-in user and password login otherwise. */
public class SchemeActivityTest extends AppTest {

    private Intent link() {
        // Uri.encode keeps the inner URL's "?" and "=" inside the url parameter, so the page
        // receives "h5/bill?id=7" whole.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bport://open?url=" + Uri.encode(server.baseUrl() + "h5/bill?id=7")));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest's intent filter routes the link.
        link.setComponent(link.resolveActivity(app.getPackageManager()));
        assertEquals(SchemeActivity.class.getName(), link.getComponent().getClassName());
        return link;
    }

    @Test
    public void loggedOutLinkOpensPasswordLogin() {
        consented();
        SchemeActivity scheme = launch(SchemeActivity.class, link());
        follow(PasswordLoginActivity.class, waitForNextActivity(scheme));
        assertTrue(scheme.isFinishing());
    }

    @Test
    public void loggedInLinkOpensItsPage() {
        loggedInAs("13800000001");
        SchemeActivity scheme = launch(SchemeActivity.class, link());
        WebViewNoTitleBarActivity page = follow(WebViewNoTitleBarActivity.class, waitForNextActivity(scheme));
        // The web view must load exactly the decoded inner URL.
        assertEquals(server.baseUrl() + "h5/bill?id=7", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(scheme.isFinishing());
    }
}
