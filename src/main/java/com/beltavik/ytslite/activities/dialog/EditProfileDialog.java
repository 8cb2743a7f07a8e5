/*
 * Builds and runs the edit-profile dialog. A details tab edits the about text and the password; an
 * avatar tab takes a photo or picks a gallery image, previews it in a square zoom frame and
 * uploads the image as displayed. saveChanges starts one server request per changed item and
 * clears its flag first. EditProfileApiCallback sets the flag back on reply, and
 * EditCompleteCallback closes the dialog once all three flags are true. createDialog must run
 * before any method that touches the views, because it looks them up and resets the flags.
 */
package com.beltavik.ytslite.activities.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.light.sir.yl.R;
import com.beltavik.ytslite.image.ImageUtils;
import com.beltavik.ytslite.api2.AppUtils;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.EventType;
import com.beltavik.ytslite.api2.RequestType;
import com.beltavik.ytslite.base.BaseActivity;
import com.beltavik.ytslite.callback.ResponseCallback;
import com.beltavik.ytslite.custom_ui.TouchImageView;
import com.beltavik.ytslite.listener.ResultCallback;
import com.beltavik.ytslite.model.UserProfile;
import com.beltavik.ytslite.response.Response2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditProfileDialog {
    private TouchImageView zoomImage;
    private FrameLayout zoomFrame;
    private LinearLayout avatarPicker;
    private LinearLayout avatarContainer;
    private LinearLayout avatarActions;
    LinearLayout avatarLayout;
    private Button okayAvatarButton;
    private Button cancelAvatarButton;
    private TextView takePhotoView;
    private TextView pickFromGalleryView;
    /**
     * Camera output location, set each time the avatar tab is opened and exposed through
     * getImageUri.
     */
    private Uri imageUri;
    /**
     * The bitmap that gets uploaded. downscaleBitmap may replace it with a smaller copy before
     * saveAvatarFile writes it.
     */
    private Bitmap avatarBitmap;
    private File avatarFile;
    /**
     * Session read once in the constructor. It supplies the user key and the stored about text.
     */
    private UserProfile userSession;
    LinearLayout detailsLayout;
    TextView detailsTab;
    TextView avatarTab;
    private EditText aboutInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button cancelEditButton;
    private Button okayEditButton;
    // Each flag is false while its request is pending; the dialog closes once all are true again.
    boolean aboutChanged;
    boolean passwordChanged;
    boolean avatarChanged;
    BaseActivity activity;


    public EditProfileDialog(BaseActivity baseActivity) {
        activity = baseActivity;
        userSession = baseActivity.getSession();
    }

    /**
     * Sizes the zoom frame as a square and finds the zoomable image view inside it.
     */
    private void initZoomFrame(View view) {
        zoomFrame = (FrameLayout) view.findViewById(R.id.zoom_frame_layout);
        ViewGroup.LayoutParams params = zoomFrame.getLayoutParams();
        int margin = 100;
        if (AppUtils.isTablet(activity)) {
            margin = 300;
        }
        // Width is the first entry of getScreenSize minus the margin, and height copies it. With a
        // first entry of 1080, a phone gets a 980 by 980 frame and a tablet 780 by 780.
        params.width = AppUtils.getScreenSize(activity)[0] - margin;
        params.height = params.width;
        zoomFrame.setLayoutParams(params);
        zoomImage = (TouchImageView) view.findViewById(R.id.zoom_frame);
    }

    /**
     * Starts a request for each changed item and clears that item's flag just before, so the
     * completion check waits for the reply. Nothing here waits; the trailing onResult closes the
     * dialog only when no request was started or every one has already answered.
     */
    void saveChanges(ResultCallback resultCallback) {
        String aboutText = aboutInput.getText().toString().trim();
        if (!activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().show();
        }
        // The avatar is sent only when the zoom view holds a drawable, as after showAvatarPreview.
        // The view is drawn as currently displayed into a bitmap of the view's own size.
        if (zoomImage.getDrawable() != null) {
            avatarChanged = false;
            avatarFile = ImageUtils.createImageFile();
            avatarBitmap = Bitmap.createBitmap(zoomImage.getWidth(), zoomImage.getHeight(), Config.ARGB_8888);
            zoomImage.draw(new Canvas(avatarBitmap));
            downscaleBitmap(avatarBitmap);
            saveAvatarFile(avatarFile, resultCallback);
        }
        // Comparing with the session's about text skips an unchanged field. A null stored value
        // never equals the input, so in that case the request is sent.
        if (!aboutText.equals(userSession.getDetails().getAbout())) {
            aboutChanged = false;
            activity.getApi().updateAboutText(RequestType.EDIT_ABOUT_TEXT, userSession.getUserKey(), "YOUR_API_KEY", aboutText, createUpdateCallback(resultCallback));
        }
        // Runs only when both fields are non-empty once trimmed. The values are trimmed before
        // they are compared and sent.
        if (!(newPasswordInput.getText().toString().trim().equals("") || confirmPasswordInput.getText().toString().trim().equals(""))) {
            // Equal non-empty values start the request. A mismatch only shows a toast and leaves
            // passwordChanged true, so it does not hold the dialog open.
            if (newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {
                passwordChanged = false;
                activity.getApi().changePassword(RequestType.EDIT_PASSWORD, userSession.getUserKey(), "YOUR_API_KEY", newPasswordInput.getText().toString().trim(), createUpdateCallback(resultCallback));
            } else {
                activity.showCenteredToast("Confirm password did not\nmatch new password..");
            }
        }
        // If no request was started, all flags are still true and this call closes the dialog at
        // once.
        resultCallback.onResult(null);
    }

    /**
     * Writes the bitmap as JPEG at quality 90, then starts the upload from that file. When the
     * file cannot be written nothing is sent, and the avatar no longer holds the dialog open.
     */
    private void saveAvatarFile(File avatarFile, ResultCallback resultCallback) {
        try (FileOutputStream fos = new FileOutputStream(avatarFile)) {
            avatarBitmap.compress(CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            avatarChanged = true;
            activity.showToast("Unable to changed avatar..");
            return;
        }
        uploadAvatar(resultCallback);
    }

    /**
     * Decodes a sampled bitmap from the URI through ImageUtils and passes picSource along. An
     * IOException is logged and gives null.
     */
    private Bitmap loadAvatarBitmap(Uri uri, int picSource) {
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtils.decodeSampledBitmap(activity, uri, picSource);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void uploadAvatar(ResultCallback resultCallback) {
        // Sends the path of the file in the avatarFile field, which saveChanges set and
        // saveAvatarFile has just written.
        activity.getApi().updateAvatar(RequestType.EDIT_AVATAR, userSession.getUserKey(), "YOUR_API_KEY", Uri.fromFile(avatarFile).getPath(), createUpdateCallback(resultCallback));
    }

    /**
     * Each request gets its own callback instance. All of them share this dialog's flags and the
     * same completion callback.
     */
    private ResponseCallback<Response2<UserProfile>> createUpdateCallback(ResultCallback resultCallback) {
        return new EditProfileApiCallback(this, resultCallback);
    }

    /**
     * Creates the camera output URI and posts it with an IMAGE_PICKED event.
     */
    final void createImageUri() {
        imageUri = ImageUtils.getOutputUri();
        EventMessage.post(activity, new EventMessage(EventType.IMAGE_PICKED, imageUri));
    }

    /**
     * Opens a picker for any image type with request code 12. The result goes to the activity's
     * result handling; this class has no result handler.
     */
    final void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 12);
        activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }

    /**
     * All three flags start true, meaning nothing is pending, so an earlier dialog's state cannot
     * hold this one open. Every call inflates new views and rebinds the fields, so the fields
     * always refer to the most recently created dialog.
     */
    public Dialog createDialog() {
        aboutChanged = true;
        passwordChanged = true;
        avatarChanged = true;
        Builder builder = new Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_edit_profile, null);
        detailsLayout = (LinearLayout) view.findViewById(R.id.layout_change_details);
        avatarLayout = (LinearLayout) view.findViewById(R.id.layout_change_avatar);
        detailsTab = (TextView) view.findViewById(R.id.edit_details);
        avatarTab = (TextView) view.findViewById(R.id.edit_avatar);
        aboutInput = (EditText) view.findViewById(R.id.about_you_box);
        newPasswordInput = (EditText) view.findViewById(R.id.new_password_box);
        confirmPasswordInput = (EditText) view.findViewById(R.id.confirm_password_box);
        cancelEditButton = (Button) view.findViewById(R.id.cancel_edit);
        okayEditButton = (Button) view.findViewById(R.id.okay_edit);
        avatarPicker = (LinearLayout) view.findViewById(R.id.avatar_picker);
        avatarContainer = (LinearLayout) view.findViewById(R.id.avatar_container);
        avatarActions = (LinearLayout) view.findViewById(R.id.avatar_actions);
        okayAvatarButton = (Button) view.findViewById(R.id.okay_avatar_edit);
        cancelAvatarButton = (Button) view.findViewById(R.id.cancel_avatar_edit);
        takePhotoView = (TextView) view.findViewById(R.id.take_photo);
        pickFromGalleryView = (TextView) view.findViewById(R.id.pick_from_gallery);
        initZoomFrame(view);
        // Prefills the about box from the session. saveChanges compares the input against the same
        // value.
        aboutInput.setText(userSession.getDetails().getAbout());
        builder.setView(view);
        AlertDialog editDialog = builder.create();
        // One completion callback and one click listener serve all eight clickable views, and both
        // are bound to this AlertDialog instance.
        ResultCallback resultCallback = new EditCompleteCallback(this, editDialog);
        OnClickListener clickListener = new EditDialogClickListener(this, resultCallback, editDialog);
        detailsTab.setOnClickListener(clickListener);
        avatarTab.setOnClickListener(clickListener);
        takePhotoView.setOnClickListener(clickListener);
        pickFromGalleryView.setOnClickListener(clickListener);
        okayEditButton.setOnClickListener(clickListener);
        cancelEditButton.setOnClickListener(clickListener);
        okayAvatarButton.setOnClickListener(clickListener);
        cancelAvatarButton.setOnClickListener(clickListener);
        return editDialog;
    }

    /**
     * When either side exceeds 768, avatarBitmap is replaced with a 750 by 750 copy; the result is
     * stored in the field, not returned. For example, 980 by 980 becomes 750 by 750, while 760 by
     * 760 is kept. A non-square image is scaled to the square size regardless of its aspect ratio.
     */
    public void downscaleBitmap(Bitmap image) {
        int targetSize = 750;
        int maxKeptSize = 768;
        if (image.getWidth() > maxKeptSize || image.getHeight() > maxKeptSize) {
            avatarBitmap = Bitmap.createScaledBitmap(image, targetSize, targetSize, true);
        }
    }

    /**
     * Loads the chosen image into the zoom view, then hides the picker and shows the preview with
     * its save and cancel actions. The views are swapped even when decoding returned null.
     */
    public void showAvatarPreview(Uri uri, int picSource) {
        zoomImage.setImageBitmap(loadAvatarBitmap(uri, picSource));
        avatarContainer.setVisibility(View.VISIBLE);
        avatarPicker.setVisibility(View.GONE);
        avatarActions.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the URI from the last createImageUri call, or null if it has not been called yet.
     */
    public Uri getImageUri() {
        return imageUri;
    }

    protected void captureImage() {
        // With no file to take the photo (storage missing), the camera is not opened.
        if (imageUri == null) return;
        // The camera app writes the full-size photo to imageUri; request code 11 identifies this
        // result.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, 11);
        activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }
}
