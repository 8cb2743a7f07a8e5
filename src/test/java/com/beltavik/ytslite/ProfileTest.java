/*
 * Exercises the profile screen, its edit dialog and logout, all reached from a freshly built home
 * activity: openProfile clicks the drawer's profile header and builds the profile activity from
 * the intent that click started. A session comes either from signIn or from filling the realm with
 * the server's account JSON for BOB_KEY, so the server record and the stored profile start equal
 * and later edits can be compared on both sides. The edit dialog is taken from ShadowDialog after
 * the toolbar button is clicked; helpers fill it, press OK and wait for it to close. Avatar tests
 * feed picture files back through receiveResult as a camera or gallery would, then check the
 * upload and the saved copy.
 */
package com.beltavik.ytslite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavik.ytslite.activities.HomeActivity;
import com.beltavik.ytslite.activities.UserProfileActivity;
import com.beltavik.ytslite.api.json.ResponseParser;
import com.beltavik.ytslite.model.Movie;
import com.beltavik.ytslite.model.UserProfile;
import com.google.gson.JsonObject;
import com.light.sir.yl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Jobs 9 to 11: profile, edit profile and logout, through the drawer of the running home screen.
 */
public class ProfileTest extends AppTestBase {

    /**
     * Key of the account the edit tests fill through fillAccount; the same key reads the server's
     * copy back after an edit.
     */
    static final String BOB_KEY = "0a1b2c3d4e5f60718293a4b5c6d7e8f9";

    static UserProfileActivity openProfile() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Under Robolectric the click only records a started intent, so the profile activity is
        // built by hand from it on the next lines.
        home.findViewById(R.id.profile_header).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(UserProfileActivity.class, started).setup().get();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String stat(Activity screen, int row) {
        // Each stat row holds its value in a child with id side_value, so the row id picks the
        // stat and the inner lookup reads it.
        return text(screen.findViewById(row).findViewById(R.id.side_value));
    }

    static Dialog openEditor(UserProfileActivity profile) {
        profile.findViewById(R.id.toolbar_button).performClick();
        // The click does not return the dialog, so the latest dialog ShadowDialog recorded is
        // taken as the editor; if the click opened none, an earlier dialog would come back.
        return ShadowDialog.getLatestDialog();
    }

    static Dialog edit(UserProfileActivity profile, String about, String password, String confirm) {
        Dialog dialog = openEditor(profile);
        // A null about leaves the box as the dialog filled it, so only the password fields change.
        if (about != null) ((EditText) dialog.findViewById(R.id.about_you_box)).setText(about);
        ((EditText) dialog.findViewById(R.id.new_password_box)).setText(password);
        ((EditText) dialog.findViewById(R.id.confirm_password_box)).setText(confirm);
        // OK is pressed without waiting; callers decide whether the dialog should close, stay
        // open, or wait for network answers.
        dialog.findViewById(R.id.okay_edit).performClick();
        return dialog;
    }

    static void saveAbout(UserProfileActivity profile, String about) throws Exception {
        // Empty password and confirm mean that only the about text is to be saved.
        Dialog dialog = edit(profile, about, "", "");
        waitFor(() -> !dialog.isShowing());
    }

    static int shown(Dialog dialog, int id) {
        // Returns the raw visibility constant so callers can tell GONE from INVISIBLE.
        return dialog.findViewById(id).getVisibility();
    }

    /** A small picture file, as a camera or gallery would leave it. */
    static File png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 40 ARGB bitmap compressed as PNG at quality 100 gives a real, decodable
            // image, so the dialog's preview can get a drawable from it.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void profileShowsUserAndDownloads() throws Exception {
        UserProfile session = signIn();
        realm().beginTransaction();
        // Realm only allows changes to a managed list inside a transaction, so the clear is
        // wrapped in begin and commit.
        session.getDetails().getDownloads().clear();  // only the user_details answer can fill the grid
        realm().commitTransaction();
        UserProfileActivity profile = openProfile();
        assertEquals("Your Profile", text(profile.findViewById(R.id.toolbar_text)));
        assertEquals("reel_ana", text(profile.findViewById(R.id.profile_name)));
        assertEquals("Mostly old dramas on rainy evenings.", text(profile.findViewById(R.id.profile_about)));
        assertEquals("1", stat(profile, R.id.user_profile_stat_1));
        // Stats 2 and 3 render a date and a 12-hour time on two lines.
        assertEquals("Mar 02, 2014\nat 10:15 AM", stat(profile, R.id.user_profile_stat_2));
        assertEquals("Nov 20, 2016\nat 9:40 PM", stat(profile, R.id.user_profile_stat_3));
        assertEquals("user", stat(profile, R.id.user_profile_stat_4));
        GridView grid = (GridView) profile.findViewById(R.id.grid_photo_gallery);
        // The grid fills asynchronously, so its count is awaited before the request log and the
        // items are checked.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertTrue(server.requests().contains("GET /api/v2/user_details.json?user_id=1&with_recently_downloaded=true"));
        assertEquals(View.GONE, profile.findViewById(R.id.downloads_none).getVisibility());
        assertEquals("The Last Lamplighter", ((Movie) grid.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void editAboutThenAvatarFromGallery() throws Exception {
        ResponseParser.fillAccount(realm(), server.accountJson(BOB_KEY));
        UserProfileActivity profile = openProfile();
        // The empty-downloads view is visible for this account from the start.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.downloads_none).getVisibility());
        saveAbout(profile, "Silent films only");
        // The server's copy of the account changed, showing the about text was sent and accepted,
        // not only shown locally.
        assertEquals("Silent films only", server.accountJson(BOB_KEY).get("about_text").getAsString());
        assertEquals("Silent films only", text(profile.findViewById(R.id.profile_about)));

        Dialog dialog = openEditor(profile);
        dialog.findViewById(R.id.edit_avatar).performClick();
        dialog.findViewById(R.id.pick_from_gallery).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries a file URI to a freshly written PNG, as a gallery app would
        // return.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(File.createTempFile("pick", ".png")))));
        assertNotNull(((ImageView) dialog.findViewById(R.id.zoom_frame)).getDrawable());
        // Lets work queued after the picture loads finish before the log is cleared, so only the
        // upload is counted below.
        idleFor(100);
        server.clearRequests();
        dialog.findViewById(R.id.okay_avatar_edit).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(1, server.requests().size());
        assertEquals("Avatar changed..", ShadowToast.getTextOfLatestToast());
        // The newest file in the YTS-lite folder under public Pictures, found by sorting on
        // modification time, must hold the same bytes the server received for account 2.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "YTS-lite").listFiles();
        Arrays.sort(saved, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        assertArrayEquals(Files.readAllBytes(saved[saved.length - 1].toPath()), server.avatarBytes(2));
        assertTrue(profile.getSession().getDetails().getAvatarUrl().contains("/images/avatar/2/"));

        // Saving an empty about shows the placeholder text instead of a blank line.
        saveAbout(profile, "");
        assertEquals("No description available", text(profile.findViewById(R.id.profile_about)));
    }

    @Test
    public void cameraPictureGoesToPreviewAndTabsSwitch() throws Exception {
        signIn();
        UserProfileActivity profile = openProfile();
        Dialog dialog = openEditor(profile);
        dialog.findViewById(R.id.edit_avatar).performClick();
        // Choosing the avatar option hides the details layout.
        assertEquals(View.GONE, shown(dialog, R.id.layout_change_details));
        dialog.findViewById(R.id.take_photo).performClick();
        Intent capture = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The capture intent's output extra names the file the app expects the photo in; writing a
        // PNG there and answering RESULT_OK with no data mimics a camera that saved to that file.
        png(new File(((Uri) capture.getParcelableExtra("output")).getPath()));
        shadowOf(profile).receiveResult(capture, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) dialog.findViewById(R.id.zoom_frame)).getDrawable());
        assertEquals(View.VISIBLE, shown(dialog, R.id.avatar_actions));
        assertEquals(View.GONE, shown(dialog, R.id.avatar_picker));
        // Switching back to details shows that layout and hides the avatar one again.
        dialog.findViewById(R.id.edit_details).performClick();
        assertEquals(View.VISIBLE, shown(dialog, R.id.layout_change_details));
        assertEquals(View.GONE, shown(dialog, R.id.layout_change_avatar));
    }

    @Test
    public void missingStorageSendsNoAvatar() throws Exception {
        // The app's picture folder cannot be made: its name is taken by a link to nowhere.
        ShadowEnvironment.setExternalStoragePublicDirectory(Files.createTempDirectory("storage"));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Files.createSymbolicLink(new File(pictures, "YTS-lite").toPath(), new File(pictures, "gone/x").toPath());
        signIn();
        UserProfileActivity profile = openProfile();
        Dialog dialog = openEditor(profile);
        dialog.findViewById(R.id.edit_avatar).performClick();
        dialog.findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivity();  // none: no file for the photo
        // Passes whether nothing was started or something other than a capture was; it fails only
        // if the camera was launched.
        assertFalse(camera != null && "android.media.action.IMAGE_CAPTURE".equals(camera.getAction()));
        dialog.findViewById(R.id.pick_from_gallery).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(File.createTempFile("pick", ".png")))));
        idleFor(100);
        server.clearRequests();
        dialog.findViewById(R.id.okay_avatar_edit).performClick();
        // The dialog closes at once and the failure toast shows with no network round trip.
        assertFalse(dialog.isShowing());
        assertEquals("Unable to changed avatar..", ShadowToast.getTextOfLatestToast());
        // Waits so a late upload would still have time to reach the request log before it is
        // checked.
        idleFor(300);
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void logoutShowsLogoAgain() {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.yts_lite_logo).getVisibility());
        assertEquals("reel_ana", text(home.findViewById(R.id.profile_header).findViewById(R.id.profile_name)));
        // The assertions follow the click with no wait, so logout must clear the session and
        // switch the drawer views synchronously.
        home.findViewById(R.id.logout_container).performClick();
        assertNull(home.getSession());
        assertEquals(View.VISIBLE, home.findViewById(R.id.yts_lite_logo).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.profile_header).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.logout_container).getVisibility());
    }

    @Test
    public void okSendsOnlyWhatChangedAndClosesWhenAllAnswered() throws Exception {
        ResponseParser.fillAccount(realm(), server.accountJson(BOB_KEY));
        UserProfileActivity profile = openProfile();
        server.clearRequests();
        // A password with an empty confirm closes the dialog without sending, without a progress
        // dialog and without a toast.
        assertFalse(edit(profile, null, "onlyone", "").isShowing());
        assertFalse(profile.getProgressDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
        // A password and confirm that differ also close the dialog, this time with the mismatch
        // toast.
        assertFalse(edit(profile, null, "abc1", "abc2").isShowing());
        assertEquals("Confirm password did not\nmatch new password..", ShadowToast.getTextOfLatestToast());
        idleFor(500);
        // Neither rejected attempt sent anything, even after half a second.
        assertEquals(0, server.requests().size());

        ShadowToast.reset();
        // Both the about text and the password change, so two requests go out; the spaces around
        // the password are dropped, as the stored password below shows.
        Dialog dialog = edit(profile, "Black and white only", " swordfish9 ", "swordfish9");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        // Runs main-looper tasks one at a time until the first toast, so the state between the two
        // answers can be seen; idling the whole queue could deliver both first. Ten seconds bound
        // the loop.
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
            if (looper.isIdle()) Thread.sleep(10); else looper.runOneTask();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());  // one answer in, one pending
        waitFor(() -> !dialog.isShowing());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(2, server.requests().size());
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("swordfish9")));  // sent in the body
        // Spaces in the about text are encoded as plus signs in the logged request.
        assertTrue(server.requests().stream().anyMatch(r -> r.endsWith("&about_text=Black+and+white+only")));
        // The server stored the password without the surrounding spaces.
        assertEquals("swordfish9", server.password(2));
    }

    @Test
    public void refusedEditSaysSoAndCloses() throws Exception {
        JsonObject account = server.accountJson(BOB_KEY);
        // Replacing the stored key with one the server does not know makes the edit fail.
        account.addProperty("user_key", "revoked");
        ResponseParser.fillAccount(realm(), account);
        saveAbout(openProfile(), "never stored");
        assertEquals("Unable to edit about you information..", ShadowToast.getTextOfLatestToast());
        // The server's about text still equals the value in the account object the profile was
        // filled from.
        assertEquals(account.get("about_text"), server.accountJson(BOB_KEY).get("about_text"));
    }
}
