/*
 * Checks that a password-reset link starts the home activity with a reset dialog, and that
 * submitting the dialog posts the code and the new password. open builds the home activity from a
 * VIEW intent, takes the dialog from ShadowDialog, waits for the list's first request and clears
 * the log, so later request counts see only the reset call. submit clears the toast record before
 * each attempt, so each check reads only its own toast.
 */
package com.beltavik.ytslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.beltavik.ytslite.activities.HomeActivity;
import com.light.sir.yl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.movieapi.MovieApiServer;

/**
 * Job 12: a password-reset link opens the home screen with the reset dialog, which sends the code.
 */
public class ResetPasswordTest extends AppTestBase {

    static Intent link(String code) {
        // The code is the last path segment; an empty code leaves the URL ending in the slash,
        // which the no-code test expects to open home without a dialog.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/password-reset/" + code));
    }

    static Dialog open(String code) throws Exception {
        Robolectric.buildActivity(HomeActivity.class, link(code)).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(() -> server.requests().size() > 0); // the home list's own first load
        server.clearRequests();
        return dialog;
    }

    static void submit(Dialog dialog, String password, String confirm) {
        ShadowToast.reset();
        ((EditText) dialog.findViewById(R.id.change_new_password)).setText(password);
        ((EditText) dialog.findViewById(R.id.change_confirm_password)).setText(confirm);
        dialog.findViewById(R.id.button_change_password).performClick();
    }

    @Test
    public void resetLinkChangesPassword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(HomeActivity.class.getName(),
                context.getPackageManager().resolveActivity(link(RESET_CODE), 0).activityInfo.name);
        Dialog dialog = open(RESET_CODE);
        // The two fields differ only in leading and trailing spaces, so they are trimmed before
        // the comparison and before sending, as the stored password shows.
        submit(dialog, " new-secret9", "new-secret9 ");
        waitFor(() -> !dialog.isShowing());
        assertEquals("Your password has been reset", ShadowToast.getTextOfLatestToast());
        assertEquals("new-secret9", server.password(1));
        // A successful reset leaves the server with no reset code for account 1.
        assertNull(server.resetCode(1));
        // The code and the password travel in the form body, not in the logged URL.
        String sent = server.requests().get(0);
        assertTrue(sent, sent.startsWith("POST /api/v2/user_reset_password.json"));
        assertFalse(sent, sent.contains(RESET_CODE) || sent.contains("new-secret9"));
    }

    @Test
    public void linkWithoutCodeOpensHomeOnly() throws Exception {
        for (String url : new String[]{"https://example.org", "https://example.org/password-reset/"}) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
            assertTrue(home.findViewById(R.id.movie_listview).isShown());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void wrongCodeOrMismatchKeepsDialog() throws Exception {
        Dialog dialog = open("0000000000");
        submit(dialog, "abc123", "abc124");
        idleFor(500);
        // The mismatch is caught in the dialog, so no request reaches the server.
        assertEquals("Confirm password did not match password", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());

        submit(dialog, "abc123", "abc123");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A code the server does not hold is refused after one request, and the dialog stays open
        // for another try.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Reset code is not the latest code.."));
        assertTrue(dialog.isShowing());
        assertEquals(1, server.requests().size());
    }

    @Test
    public void unreachableServerSaysSo() throws Exception {
        Dialog dialog = open("e5d93b7f21");
        // With the server stopped the call fails at the network level, and the dialog shows the
        // same null-body error text as other failed calls.
        server.stop();
        try {
            submit(dialog, "abc123", "abc123");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.retrofit_null_body_error),
                    ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        } finally {
            // Restarted in finally, so later tests find the server on the same port even if an
            // assertion failed.
            server = MovieApiServer.start(8089);
        }
    }
}
