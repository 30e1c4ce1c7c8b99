/*
 * Holds typed references to the views of the activity_login layout, so callers can reach each
 * login control without looking it up by ID. The static inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child under that root by ID and throws on the
 * first one that is absent. It then hands every found view to the constructor, which stores each
 * one once in a final field. getRoot returns the ConstraintLayout at the top of the tree, and a
 * binding keeps the views that existed when bind ran.
 */
package com.obteza.child.databinding;

import com.obteza.child.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.common.view.InputView;

/**
 * Child 登录页面 ViewBinding 类
 * 对应布局: res/layout/activity_login.xml
 * 包含所有登录相关的 View 引用
 */
public final class ActivityLoginBinding implements ViewBinding {

    /**
     * Top-level view of the layout. bind casts whatever view it receives to ConstraintLayout, so a
     * layout whose root is another type fails in bind with a ClassCastException before this field
     * is set.
     */
    @NonNull
    public final ConstraintLayout root;

    /** 顶部标题 */
    @NonNull
    public final TextView tvTopTitle;

    /** 语言切换文本 */
    @NonNull
    public final TextView tvLanguage;

    /** 登录方式切换链接 */
    @NonNull
    public final TextView tvLoginWithEmail;

    /**
     * Listed with tvLoginWithEmail and tvLoginWithUid under the login-method switch links. bind
     * fails if the layout lacks it, so removing the view from the XML also means removing this
     * field, its constructor parameter and its lookup.
     */
    @NonNull
    public final TextView tvLoginWithPhone;

    /**
     * Third link of that group; like every field here it is set once in the constructor and never
     * reassigned.
     */
    @NonNull
    public final TextView tvLoginWithUid;

    /** 主登录布局容器 */
    @NonNull
    public final LinearLayout clMainLogin;

    // ===== 一键登录方式 =====

    /** 一键登录布局容器 */
    @NonNull
    public final LinearLayout llOneClickLogin;

    /** 一键登录图标 */
    @NonNull
    public final ImageView imgOneClickLogin;

    /** 一键登录文本 */
    @NonNull
    public final TextView tvOneClickLogin;

    /** 其他登录方式提示文本 */
    @NonNull
    public final TextView tvOtherLoginMethods;

    // ===== 邮箱登录方式 =====

    /** 邮箱登录布局容器 */
    @NonNull
    public final LinearLayout llEmail;

    /** 邮箱输入框 */
    @NonNull
    public final InputView inEmail;

    /** 发送邮箱验证码按钮 */
    @NonNull
    public final TextView tvSendEmailCode;

    /** 邮箱验证码输入框 */
    @NonNull
    public final InputView inEmailCode;

    /** 登录按钮 */
    @NonNull
    public final TextView tvLoginNext;

    /** 协议勾选布局 */
    @NonNull
    public final LinearLayout clAgreement;

    /** 协议勾选图标 */
    @NonNull
    public final ImageView imgAgreement;

    /** 协议文本 */
    @NonNull
    public final TextView tvAgreementTip;

    // ===== 手机号登录方式 =====

    /** 手机号一键登录布局容器 */
    @NonNull
    public final LinearLayout clPhoneClickLogin;

    /** 手机号登录布局容器 */
    @NonNull
    public final LinearLayout llPhone;

    /** 手机号输入框 */
    @NonNull
    public final InputView inPhone;

    /** 发送验证码按钮 */
    @NonNull
    public final TextView tvSendSmsCode;

    /** 验证码输入框 */
    @NonNull
    public final InputView inSmsCode;

    /** 手机号登录表单布局 */
    @NonNull
    public final LinearLayout clPhoneLoginForm;

    // ===== UID+密码登录方式 =====

    /** UID 登录布局容器 */
    @NonNull
    public final LinearLayout llUid;

    /** UID输入框 */
    @NonNull
    public final InputView inUid;

    /** 密码输入框 */
    @NonNull
    public final InputView inPwd;

    // ===== 微信登录方式 =====

    /** 微信登录布局容器 */
    @NonNull
    public final LinearLayout clWeiXinLogin;

    /** 微信登录图标 */
    @NonNull
    public final ImageView imgWeiXinLogin;

    /** 微信登录标题 */
    @NonNull
    public final TextView tvWeiXinLogin;

    // ===== Google 登录方式 =====

    /** Google 登录布局容器 */
    @NonNull
    public final LinearLayout clGoogleLogin;

    /** Google 登录图标 */
    @NonNull
    public final ImageView imgGoogleLogin;

    /** Google 登录标题 */
    @NonNull
    public final TextView tvGoogleLogin;

    /**
     * Takes the root and then one view per field, sorted by name (cl, img, in, ll, tv), not in
     * field order; bind passes them in exactly this order. Many parameters share a type, with ten
     * LinearLayout and thirteen TextView parameters, so swapping two arguments still compiles and
     * silently binds the wrong view. Keep the argument list in bind in step with this signature.
     */
    public ActivityLoginBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout clAgreement,
            @NonNull LinearLayout clGoogleLogin,
            @NonNull LinearLayout clMainLogin,
            @NonNull LinearLayout clPhoneClickLogin,
            @NonNull LinearLayout clPhoneLoginForm,
            @NonNull ConstraintLayout clTop,
            @NonNull LinearLayout clWeiXinLogin,
            @NonNull ImageView imgAgreement,
            @NonNull ImageView imgGoogleLogin,
            @NonNull ImageView imgOneClickLogin,
            @NonNull ImageView imgWeiXinLogin,
            @NonNull InputView inEmail,
            @NonNull InputView inEmailCode,
            @NonNull InputView inPhone,
            @NonNull InputView inPwd,
            @NonNull InputView inSmsCode,
            @NonNull InputView inUid,
            @NonNull LinearLayout llEmail,
            @NonNull LinearLayout llOneClickLogin,
            @NonNull LinearLayout llPhone,
            @NonNull LinearLayout llUid,
            @NonNull TextView tvAgreementTip,
            @NonNull TextView tvGoogleLogin,
            @NonNull TextView tvLanguage,
            @NonNull TextView tvLoginNext,
            @NonNull TextView tvLoginWithEmail,
            @NonNull TextView tvLoginWithPhone,
            @NonNull TextView tvLoginWithUid,
            @NonNull TextView tvOneClickLogin,
            @NonNull TextView tvOtherLoginMethods,
            @NonNull TextView tvSendEmailCode,
            @NonNull TextView tvSendSmsCode,
            @NonNull TextView tvTopTitle,
            @NonNull TextView tvWeiXinLogin)
    {
        // Each line copies a parameter to the field of the same name, so the order of these lines
        // does not matter. Every final field must be assigned exactly once here, or the class will
        // not compile.
        this.root = rootView;
        // clTop is declared further down, after getRoot, yet it is final like the rest and must be
        // set here.
        this.clTop = clTop;
        this.tvTopTitle = tvTopTitle;
        this.tvLanguage = tvLanguage;
        this.tvLoginWithEmail = tvLoginWithEmail;
        this.tvLoginWithPhone = tvLoginWithPhone;
        this.tvLoginWithUid = tvLoginWithUid;
        this.clMainLogin = clMainLogin;
        this.llOneClickLogin = llOneClickLogin;
        this.imgOneClickLogin = imgOneClickLogin;
        this.tvOneClickLogin = tvOneClickLogin;
        this.tvOtherLoginMethods = tvOtherLoginMethods;
        this.llEmail = llEmail;
        this.inEmail = inEmail;
        this.tvSendEmailCode = tvSendEmailCode;
        this.inEmailCode = inEmailCode;
        this.tvLoginNext = tvLoginNext;
        this.clAgreement = clAgreement;
        this.imgAgreement = imgAgreement;
        this.tvAgreementTip = tvAgreementTip;
        this.clPhoneClickLogin = clPhoneClickLogin;
        this.llPhone = llPhone;
        this.inPhone = inPhone;
        this.tvSendSmsCode = tvSendSmsCode;
        this.inSmsCode = inSmsCode;
        this.clPhoneLoginForm = clPhoneLoginForm;
        this.llUid = llUid;
        this.inUid = inUid;
        this.inPwd = inPwd;
        this.clWeiXinLogin = clWeiXinLogin;
        this.imgWeiXinLogin = imgWeiXinLogin;
        this.tvWeiXinLogin = tvWeiXinLogin;
        this.clGoogleLogin = clGoogleLogin;
        this.imgGoogleLogin = imgGoogleLogin;
        this.tvGoogleLogin = tvGoogleLogin;
    }

    /**
     * Returns the root stored by the constructor, narrowed to ConstraintLayout from the View type
     * that the ViewBinding interface declares.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** 顶部区域 */
    @NonNull
    public final ConstraintLayout clTop;

    /**
     * For callers with no container: the layout is inflated with no parent, so the layout_*
     * attributes on its root are not resolved against any ViewGroup.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the attach branch in the other
        // overload is never taken from here.
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, is used only to generate layout parameters for the inflated root.
     * attachToParent true with a null parent reaches parent.addView and throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityLoginBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent; with true it would return parent and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every path ends in bind, so a layout missing a required view fails here even though
        // inflation succeeded. If attachToParent was true, the view has already been added to
        // parent by this point.
        return bind(root);
    }

    /**
     * Resolves each required child in name order, reusing id so the failure message can name the
     * resource that was not found. The first absent view stops the search, so a layout lacking
     * both clAgreement and tvTopTitle reports only clAgreement. The constructor runs only after
     * all thirty-four children are found, so no child field of a returned binding is null.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id = R.id.clAgreement;
        // findChildViewById returns null when no view under rootView has the ID. The result is
        // cast to the declared variable type, so a view of another class carrying this ID fails
        // with ClassCastException instead of the missing-view error.
        LinearLayout clAgreement = ViewBindings.findChildViewById(rootView, id);
        if (clAgreement == null) {
            // getResourceName turns the numeric ID into its full resource name, so the message
            // names the missing view rather than printing a number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.clGoogleLogin;
        LinearLayout clGoogleLogin = ViewBindings.findChildViewById(rootView, id);
        if (clGoogleLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.clMainLogin;
        LinearLayout clMainLogin = ViewBindings.findChildViewById(rootView, id);
        if (clMainLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.clPhoneClickLogin;
        LinearLayout clPhoneClickLogin =
                ViewBindings.findChildViewById(rootView, id);
        if (clPhoneClickLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.clPhoneLoginForm;
        LinearLayout clPhoneLoginForm = ViewBindings.findChildViewById(rootView, id);
        if (clPhoneLoginForm == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.clTop;
        // clTop is looked up as a ConstraintLayout, unlike the other cl-prefixed containers, which
        // are LinearLayouts. Changing its type in the XML means changing it here, in the
        // constructor parameter and in the field.
        ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
        if (clTop == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.clWeiXinLogin;
        LinearLayout clWeiXinLogin = ViewBindings.findChildViewById(rootView, id);
        if (clWeiXinLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgAgreement;
        ImageView imgAgreement = ViewBindings.findChildViewById(rootView, id);
        if (imgAgreement == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgGoogleLogin;
        ImageView imgGoogleLogin = ViewBindings.findChildViewById(rootView, id);
        if (imgGoogleLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgOneClickLogin;
        ImageView imgOneClickLogin = ViewBindings.findChildViewById(rootView, id);
        if (imgOneClickLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgWeiXinLogin;
        ImageView imgWeiXinLogin = ViewBindings.findChildViewById(rootView, id);
        if (imgWeiXinLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The six InputView lookups from here on need the layout to use that exact custom class
        // for these IDs, since the cast on assignment fails for any other view type.
        id = R.id.inEmail;
        InputView inEmail = ViewBindings.findChildViewById(rootView, id);
        if (inEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.inEmailCode;
        InputView inEmailCode = ViewBindings.findChildViewById(rootView, id);
        if (inEmailCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.inPhone;
        InputView inPhone = ViewBindings.findChildViewById(rootView, id);
        if (inPhone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.inPwd;
        InputView inPwd = ViewBindings.findChildViewById(rootView, id);
        if (inPwd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.inSmsCode;
        InputView inSmsCode = ViewBindings.findChildViewById(rootView, id);
        if (inSmsCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.inUid;
        InputView inUid = ViewBindings.findChildViewById(rootView, id);
        if (inUid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llEmail;
        LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
        if (llEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llOneClickLogin;
        LinearLayout llOneClickLogin = ViewBindings.findChildViewById(rootView, id);
        if (llOneClickLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llPhone;
        LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
        if (llPhone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llUid;
        LinearLayout llUid = ViewBindings.findChildViewById(rootView, id);
        if (llUid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The TextView lookups come last in name order, so a missing text view is reported only
        // when every container, image and input above was found.
        id = R.id.tvAgreementTip;
        TextView tvAgreementTip = ViewBindings.findChildViewById(rootView, id);
        if (tvAgreementTip == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvGoogleLogin;
        TextView tvGoogleLogin = ViewBindings.findChildViewById(rootView, id);
        if (tvGoogleLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvLanguage;
        TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
        if (tvLanguage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvLoginNext;
        TextView tvLoginNext = ViewBindings.findChildViewById(rootView, id);
        if (tvLoginNext == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvLoginWithEmail;
        TextView tvLoginWithEmail = ViewBindings.findChildViewById(rootView, id);
        if (tvLoginWithEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvLoginWithPhone;
        TextView tvLoginWithPhone = ViewBindings.findChildViewById(rootView, id);
        if (tvLoginWithPhone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvLoginWithUid;
        TextView tvLoginWithUid = ViewBindings.findChildViewById(rootView, id);
        if (tvLoginWithUid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvOneClickLogin;
        TextView tvOneClickLogin = ViewBindings.findChildViewById(rootView, id);
        if (tvOneClickLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvOtherLoginMethods;
        TextView tvOtherLoginMethods = ViewBindings.findChildViewById(rootView, id);
        if (tvOtherLoginMethods == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSendEmailCode;
        TextView tvSendEmailCode = ViewBindings.findChildViewById(rootView, id);
        if (tvSendEmailCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSendSmsCode;
        TextView tvSendSmsCode = ViewBindings.findChildViewById(rootView, id);
        if (tvSendSmsCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvTopTitle;
        TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTopTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvWeiXinLogin;
        TextView tvWeiXinLogin = ViewBindings.findChildViewById(rootView, id);
        if (tvWeiXinLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast rather than looked up, because it is the view passed in. The arguments
        // follow the constructor's sorted parameter order, which must be kept when a view is added
        // or removed.
        return new ActivityLoginBinding(
                (ConstraintLayout) rootView,
                clAgreement,
                clGoogleLogin,
                clMainLogin,
                clPhoneClickLogin,
                clPhoneLoginForm,
                clTop,
                clWeiXinLogin,
                imgAgreement,
                imgGoogleLogin,
                imgOneClickLogin,
                imgWeiXinLogin,
                inEmail,
                inEmailCode,
                inPhone,
                inPwd,
                inSmsCode,
                inUid,
                llEmail,
                llOneClickLogin,
                llPhone,
                llUid,
                tvAgreementTip,
                tvGoogleLogin,
                tvLanguage,
                tvLoginNext,
                tvLoginWithEmail,
                tvLoginWithPhone,
                tvLoginWithUid,
                tvOneClickLogin,
                tvOtherLoginMethods,
                tvSendEmailCode,
                tvSendSmsCode,
                tvTopTitle,
                tvWeiXinLogin
        );
    }
}
