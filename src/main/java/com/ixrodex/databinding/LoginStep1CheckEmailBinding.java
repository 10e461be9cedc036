/*
 * Holds typed references to the fifteen named child views of the login_step1_check_email layout,
 * which has a ConstraintLayout root. Those views include a CButton, an EditText, a CheckBox,
 * several text and image views, three layouts and two guidelines. The inflate overloads create the
 * layout and forward the root to bind. bind checks each child by ID in declaration order and
 * either builds the holder or throws with the resource name of the first child it cannot find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class LoginStep1CheckEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is assigned once in the constructor and is never null,
   * because bind builds no holder while any view is missing.
   */
  @NonNull
  public final CButton btnNext;

  @NonNull
  public final TextView contackSuport;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView lenovoLoadingIcon;

  @NonNull
  public final TextView loginEmailTips;

  @NonNull
  public final FrameLayout loginTermCheckLayout;

  @NonNull
  public final LinearLayout loginTipsBody;

  @NonNull
  public final Guideline splashEnd;

  @NonNull
  public final Guideline splashStart;

  @NonNull
  public final CheckBox step1LoginTermCheck;

  @NonNull
  public final TextView step1TermOfUseDescription;

  @NonNull
  public final TextView step2LoginTermLink;

  @NonNull
  public final RelativeLayout step2TermOfUse;

  @NonNull
  public final TextView tvLoginErrorTips;

  /**
   * The parameter order must match the argument order in bind's constructor call, since
   * neighbouring parameters share types such as TextView and ImageView and a swap would still
   * compile.
   */
  private LoginStep1CheckEmailBinding(@NonNull ConstraintLayout rootView, @NonNull CButton btnNext,
      @NonNull TextView contackSuport, @NonNull EditText edtEmail, @NonNull ImageView infoIcon,
      @NonNull ImageView lenovoLoadingIcon, @NonNull TextView loginEmailTips,
      @NonNull FrameLayout loginTermCheckLayout, @NonNull LinearLayout loginTipsBody,
      @NonNull Guideline splashEnd, @NonNull Guideline splashStart,
      @NonNull CheckBox step1LoginTermCheck, @NonNull TextView step1TermOfUseDescription,
      @NonNull TextView step2LoginTermLink, @NonNull RelativeLayout step2TermOfUse,
      @NonNull TextView tvLoginErrorTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contackSuport = contackSuport;
    this.edtEmail = edtEmail;
    this.infoIcon = infoIcon;
    this.lenovoLoadingIcon = lenovoLoadingIcon;
    this.loginEmailTips = loginEmailTips;
    this.loginTermCheckLayout = loginTermCheckLayout;
    this.loginTipsBody = loginTipsBody;
    this.splashEnd = splashEnd;
    this.splashStart = splashStart;
    this.step1LoginTermCheck = step1LoginTermCheck;
    this.step1TermOfUseDescription = step1TermOfUseDescription;
    this.step2LoginTermLink = step2LoginTermLink;
    this.step2TermOfUse = step2TermOfUse;
    this.tvLoginErrorTips = tvLoginErrorTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view passed to bind, typed as the layout's ConstraintLayout root.
    return rootView;
  }

  @NonNull
  public static LoginStep1CheckEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginStep1CheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to create matching layout params. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_step1_check_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginStep1CheckEmailBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups follow one pattern: store the ID in id, search beneath rootView, and break
    // out on null. As soon as one view is absent, the later lookups are skipped and id points to
    // the failed one.
    missingId: {
      id = R.id.btn_next;
      CButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // ID and field names are used exactly as they appear in the layout resources; a renamed ID
      // in the layout would make this lookup fail at run time.
      id = R.id.contack_suport;
      TextView contackSuport = ViewBindings.findChildViewById(rootView, id);
      if (contackSuport == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.lenovo_loading_icon;
      ImageView lenovoLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (lenovoLoadingIcon == null) {
        break missingId;
      }

      id = R.id.login_email_tips;
      TextView loginEmailTips = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailTips == null) {
        break missingId;
      }

      id = R.id.login_term_check_layout;
      FrameLayout loginTermCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginTermCheckLayout == null) {
        break missingId;
      }

      id = R.id.login_tips_body;
      LinearLayout loginTipsBody = ViewBindings.findChildViewById(rootView, id);
      if (loginTipsBody == null) {
        break missingId;
      }

      id = R.id.splash_end;
      Guideline splashEnd = ViewBindings.findChildViewById(rootView, id);
      if (splashEnd == null) {
        break missingId;
      }

      id = R.id.splash_start;
      Guideline splashStart = ViewBindings.findChildViewById(rootView, id);
      if (splashStart == null) {
        break missingId;
      }

      id = R.id.step1_login_term_check;
      CheckBox step1LoginTermCheck = ViewBindings.findChildViewById(rootView, id);
      if (step1LoginTermCheck == null) {
        break missingId;
      }

      id = R.id.step1_term_of_use_description;
      TextView step1TermOfUseDescription = ViewBindings.findChildViewById(rootView, id);
      if (step1TermOfUseDescription == null) {
        break missingId;
      }

      id = R.id.step2_login_term_link;
      TextView step2LoginTermLink = ViewBindings.findChildViewById(rootView, id);
      if (step2LoginTermLink == null) {
        break missingId;
      }

      id = R.id.step2_term_of_use;
      RelativeLayout step2TermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (step2TermOfUse == null) {
        break missingId;
      }

      id = R.id.tv_login_error_tips;
      TextView tvLoginErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginErrorTips == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new LoginStep1CheckEmailBinding((ConstraintLayout) rootView, btnNext, contackSuport,
          edtEmail, infoIcon, lenovoLoadingIcon, loginEmailTips, loginTermCheckLayout, loginTipsBody,
          splashEnd, splashStart, step1LoginTermCheck, step1TermOfUseDescription, step2LoginTermLink,
          step2TermOfUse, tvLoginErrorTips);
    }
    // Reports the first missing view by resource name. For example, an absent e-mail field gives a
    // message ending in id/edt_email. The NullPointerException stops callers from receiving a
    // partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
