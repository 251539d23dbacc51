/*
 * Login panel that switches between a navigation container and an email-and-password fields
 * container, animating each swap and showing or hiding the soft keyboard. Constructors inflate
 * either the normal or, when the styleable flag is set, the collapsed layout into this view and
 * then bind the children. Saved state records both containers' visibilities so a restore brings
 * back whichever one was showing. As the activity's listener it consumes back presses while the
 * fields are open and hides the keyboard when login is clicked.
 */
package com.galvalin.android.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.ui.login.LoginActivity;
import com.galvalin.android.util.AnimUtils;

public class LoginView extends LinearLayout implements LoginActivity.LoginViewListener {


    /**
     * Bundle keys for the two containers' visibility values in saved state.
     */
    public static final String LOGIN_FIELD_CONTAINER_VISIBILITY = "login_field_container_visibility";
    public static final String LOGIN_CONTAINER_VISIBILITY = "login_container_visibility";

    @InjectView(R.id.login_view) ScrollView loginView;
    @InjectView(R.id.login_container) FrameLayout loginContainer;
    @InjectView(R.id.login_fields) LinearLayout loginFieldsContainer;
    @InjectView(R.id.btn_login) Button loginBtn;
    @InjectView(R.id.email_field) EditText emailField;
    @InjectView(R.id.password_field) EditText passwordField;

    /**
     * The code-only constructor has no attributes, so it always inflates the full layout.
     */
    public LoginView(Context context) {
        super(context);
        init();
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Inflation must come before initUI, because view binding looks up children that only exist
     * after inflating.
     */
    private void init() {
        inflate(getContext(), R.layout.view_login, this);

        initUI();
    }

    /**
     * A null attribute set falls back to the code-only path and its full layout.
     */
    private void init(AttributeSet attributeSet) {
        if (attributeSet == null) {
            init();
        } else {
            TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.LoginView, 0, 0);

            // First attribute of the LoginView styleable: collapsed layout
            boolean collapsed = ta.getBoolean(0, false);
            if (collapsed) {
                inflate(getContext(), R.layout.view_login_collapsed, this);
            } else {
                inflate(getContext(), R.layout.view_login, this);
            }

            // The TypedArray is returned to the system after the flag is read and is not touched
            // again.
            ta.recycle();

            initUI();
        }
    }

    private void initUI() {
        ButterKnife.inject(this);

        // The email field's keyboard shows a Next action and the password field's shows Go; no
        // editor-action listener is set here.
        emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordField.setImeOptions(EditorInfo.IME_ACTION_GO);
    }

    @OnClick(R.id.btn_login_nav) public void onLoginNavClicked() {
        hideNav();
    }

    /**
     * The clicked button is passed in by the injector, but only the field hiding is done.
     */
    @OnClick(R.id.btn_close) public void onCloseClicked(ImageButton closeBtn) {
        hideFields();
    }

    // ___________________________________________________
    // Nav
    // ---------------------------------------------------

    private void hideNav() {
        // The swap waits for onAnimationEnd, so the nav container stays visible while it animates
        // closed.
        AnimUtils.animateCloseUp(loginContainer).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                loginContainer.setVisibility(GONE);
                loginFieldsContainer.setVisibility(VISIBLE);
                AnimUtils.animateOpenBottom(loginFieldsContainer);

                // The keyboard is shown before focus moves to the email field, which is the field
                // typed into first.
                showKeyboard();

                emailField.requestFocus();
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
    }

    private void hideFields() {
        // The keyboard is hidden before the fields animate away.
        hideKeyboard();

        AnimUtils.animateCloseBottom(loginFieldsContainer).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                loginFieldsContainer.setVisibility(GONE);
                // Mirrors hideNav: the fields close downward, then the nav container reappears and
                // opens from the top.
                loginContainer.setVisibility(VISIBLE);
                AnimUtils.animateOpenTop(loginContainer);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

    }

    // ___________________________________________________
    // Keyboards
    // ---------------------------------------------------

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED with toggle flips the keyboard's state, so calling it while the keyboard is
        // already shown can close it.
        imm.toggleSoftInputFromWindow(emailField.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses each field's window token so the keyboard closes whichever field holds focus.
        imm.hideSoftInputFromWindow(emailField.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
    }

    // ___________________________________________________
    // State
    // ---------------------------------------------------

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the superclass state in a Bundle under "instanceState" so the two visibility ints
        // can ride alongside it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());

        bundle.putInt(LOGIN_FIELD_CONTAINER_VISIBILITY, loginFieldsContainer.getVisibility());
        bundle.putInt(LOGIN_CONTAINER_VISIBILITY, loginContainer.getVisibility());

        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle goes to the superclass unchanged and the visibilities keep
        // their current values.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // Missing keys default to fields gone and navigation visible.
            loginFieldsContainer.setVisibility(bundle.getInt(LOGIN_FIELD_CONTAINER_VISIBILITY, GONE));
            loginContainer.setVisibility(bundle.getInt(LOGIN_CONTAINER_VISIBILITY, VISIBLE));

            // Unwraps the superclass's own state before passing it up, since the superclass
            // expects its own Parcelable and not the Bundle.
            state = bundle.getParcelable("instanceState");
        }

        super.onRestoreInstanceState(state);

        // Reopens the keyboard when the fields were the visible container at save time.
        if (loginFieldsContainer.getVisibility() == VISIBLE) {
            showKeyboard();
        }
    }

    // ___________________________________________________
    // LoginViewListener
    // ---------------------------------------------------

    @Override
    public boolean onBackButtonPressed() {
        // Are the fields visible?
        boolean handled = loginFieldsContainer.getVisibility() == VISIBLE;
        // Returns true only after closing open fields, so the caller treats the press as consumed;
        // otherwise false lets the default back handling run.
        if (handled) {
            hideFields();
        }
        return handled;
    }

    @Override
    public void onLoginClicked() {
        hideKeyboard();
    }

}
