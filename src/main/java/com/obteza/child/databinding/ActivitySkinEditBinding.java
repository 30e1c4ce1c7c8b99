/*
 * Holds typed references to the views of the activity_skin_edit layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind, which finds nineteen child views by id and hands them, with the root, to the constructor.
 * bind can also be called on a tree inflated elsewhere. All fields are final and set once, so a
 * binding stays tied to the tree it came from, and a new tree needs a new binding. If the layout
 * lacks any expected id, bind throws instead of returning a partly filled binding.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ActivitySkinEditBinding implements ViewBinding {
  /**
   * Top of the tree and the same object given to bind. bind casts it to LinearLayout only after
   * every child lookup has succeeded, so a layout whose root is another type fails there with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnClearMusic;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnSelectImage;

  @NonNull
  public final TextView btnSelectMusic;

  @NonNull
  public final TextView btnSelectVideo;

  @NonNull
  public final LinearLayout cardMusic;

  @NonNull
  public final EditText etBottomText;

  @NonNull
  public final EditText etMiddleText;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etTopText;

  @NonNull
  public final TextView goToDownload;

  @NonNull
  public final ImageView ivBackgroundPreview;

  @NonNull
  public final LinearLayout llVideoAudioSection;

  /**
   * findChildViewById returns whatever view carries the id, and assigning it to a SwitchCompat
   * casts it. A different widget type under switch_video_audio therefore fails with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final SwitchCompat switchVideoAudio;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBackgroundHint;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final VideoView vvBackgroundPreview;

  /**
   * Only stores what it is given and does no lookup or checking. When it is called outside bind,
   * nothing ties these views to rootView's tree.
   */
  public ActivitySkinEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClearMusic,
      @NonNull TextView btnSave, @NonNull TextView btnSelectImage, @NonNull TextView btnSelectMusic,
      @NonNull TextView btnSelectVideo, @NonNull LinearLayout cardMusic,
      @NonNull EditText etBottomText, @NonNull EditText etMiddleText, @NonNull EditText etName,
      @NonNull EditText etTopText, @NonNull TextView goToDownload,
      @NonNull ImageView ivBackgroundPreview, @NonNull LinearLayout llVideoAudioSection,
      @NonNull SwitchCompat switchVideoAudio, @NonNull Toolbar toolbar,
      @NonNull TextView tvBackgroundHint, @NonNull TextView tvMusicName,
      @NonNull TextView tvPreview, @NonNull VideoView vvBackgroundPreview) {
    this.rootView = rootView;
    this.btnClearMusic = btnClearMusic;
    this.btnSave = btnSave;
    this.btnSelectImage = btnSelectImage;
    this.btnSelectMusic = btnSelectMusic;
    this.btnSelectVideo = btnSelectVideo;
    this.cardMusic = cardMusic;
    this.etBottomText = etBottomText;
    this.etMiddleText = etMiddleText;
    this.etName = etName;
    this.etTopText = etTopText;
    this.goToDownload = goToDownload;
    this.ivBackgroundPreview = ivBackgroundPreview;
    this.llVideoAudioSection = llVideoAudioSection;
    this.switchVideoAudio = switchVideoAudio;
    this.toolbar = toolbar;
    this.tvBackgroundHint = tvBackgroundHint;
    this.tvMusicName = tvMusicName;
    this.tvPreview = tvPreview;
    this.vvBackgroundPreview = vvBackgroundPreview;
  }

  /**
   * Returns the stored root itself; every view held in the other fields sits inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, so layout_
   * attributes on the root element are dropped and the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static ActivitySkinEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, only supplies layout params for the
    // root, and attaching is left to the addView below, so inflate returns the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_skin_edit, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinEditBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it was
    // looking for. The code after the block runs only that way, because a complete set of views
    // returns from inside.
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so only one missing view is
      // named. With both btn_save and toolbar absent, the error names btn_save and toolbar is
      // never searched.
      id = R.id.btn_clear_music;
      TextView btnClearMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnClearMusic == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_select_image;
      TextView btnSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectImage == null) {
        break missingId;
      }

      id = R.id.btn_select_music;
      TextView btnSelectMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectMusic == null) {
        break missingId;
      }

      id = R.id.btn_select_video;
      TextView btnSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectVideo == null) {
        break missingId;
      }

      id = R.id.card_music;
      LinearLayout cardMusic = ViewBindings.findChildViewById(rootView, id);
      if (cardMusic == null) {
        break missingId;
      }

      id = R.id.et_bottom_text;
      EditText etBottomText = ViewBindings.findChildViewById(rootView, id);
      if (etBottomText == null) {
        break missingId;
      }

      id = R.id.et_middle_text;
      EditText etMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (etMiddleText == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_top_text;
      EditText etTopText = ViewBindings.findChildViewById(rootView, id);
      if (etTopText == null) {
        break missingId;
      }

      id = R.id.goToDownload;
      TextView goToDownload = ViewBindings.findChildViewById(rootView, id);
      if (goToDownload == null) {
        break missingId;
      }

      id = R.id.iv_background_preview;
      ImageView ivBackgroundPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundPreview == null) {
        break missingId;
      }

      id = R.id.ll_video_audio_section;
      LinearLayout llVideoAudioSection = ViewBindings.findChildViewById(rootView, id);
      if (llVideoAudioSection == null) {
        break missingId;
      }

      id = R.id.switch_video_audio;
      SwitchCompat switchVideoAudio = ViewBindings.findChildViewById(rootView, id);
      if (switchVideoAudio == null) {
        break missingId;
      }

      // R.id.toolbar is the same constant the other bindings here use. The search runs only inside
      // rootView, so it finds the toolbar of this layout's tree.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_background_hint;
      TextView tvBackgroundHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundHint == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.vv_background_preview;
      VideoView vvBackgroundPreview = ViewBindings.findChildViewById(rootView, id);
      if (vvBackgroundPreview == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view, so every argument fits the @NonNull
      // fields; the root cast happens here, last.
      return new ActivitySkinEditBinding((LinearLayout) rootView, btnClearMusic, btnSave,
          btnSelectImage, btnSelectMusic, btnSelectVideo, cardMusic, etBottomText, etMiddleText,
          etName, etTopText, goToDownload, ivBackgroundPreview, llVideoAudioSection,
          switchVideoAudio, toolbar, tvBackgroundHint, tvMusicName, tvPreview, vvBackgroundPreview);
    }
    // getResourceName returns the qualified form. For example, a missing btn_save gives "Missing
    // required view with ID: com.obteza.child:id/btn_save".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
