/*
 * Checks a SignupRequest's first name, last name, email and password, and turns failures into
 * localized messages. Each errorsFor method returns at most one message because presence is tested
 * before format or length. The IsValid methods test those lists for emptiness. infoErrors gathers
 * all four in field order, while isValid stops at the first failing field.
 */
package com.galvalin.android.data.models.misc;

import android.content.Context;
import android.util.Patterns;

import com.galvalin.android.R;
import com.galvalin.android.data.api.requests.SignupRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SignupValidator extends Validator {
    /**
     * Password length must be at least this many characters. For example, "abc" is rejected and
     * "abcd" passes.
     */
    private static final int MIN_PASSWORD_LENGTH = 4;
    private final SignupRequest request;

    public SignupValidator(Context context, SignupRequest request) {
        super(context);
        this.request = request;
    }

    @Override
    public boolean isValid() {
        // Short-circuits, so later fields are not checked once an earlier one fails.
        return firstNameIsValid() && lastNameIsValid() && emailIsValid() && passwordIsValid();
    }

    public List<String> infoErrors() {
        // Copies into a new ArrayList because the name checks return immutable or fixed-size
        // lists.
        List<String> infoErrors = new ArrayList<>();
        infoErrors.addAll(errorsForFirstName());
        infoErrors.addAll(errorsForLastName());
        infoErrors.addAll(errorsForEmail());
        infoErrors.addAll(errorsForPassword());
        return infoErrors;
    }

    public boolean firstNameIsValid() {
        return errorsForFirstName().isEmpty();
    }

    public List<String> errorsForFirstName() {
        return valuePresent(request.firstName)
                ? Collections.<String>emptyList()
                : Arrays.asList(getString(R.string.signup_first_name_presence_validation));
    }

    public boolean lastNameIsValid() {
        return errorsForLastName().isEmpty();
    }

    public List<String> errorsForLastName() {
        return valuePresent(request.lastName)
                ? Collections.<String>emptyList()
                : Arrays.asList(getString(R.string.signup_last_name_presence_validation));
    }

    public boolean emailIsValid() {
        return errorsForEmail().isEmpty();
    }

    public List<String> errorsForEmail() {
        List<String> errors = new ArrayList<>();
        // Presence is checked first, so a missing email gives only the presence message and the
        // pattern never sees it.
        if (!valuePresent(request.email)) {
            errors.add(getString(R.string.signup_email_presence_validation));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(request.email).matches()) {
            errors.add(getString(R.string.signup_email_format_validation));
        }
        return errors;
    }

    public boolean passwordIsValid() {
        return errorsForPassword().isEmpty();
    }

    public List<String> errorsForPassword() {
        List<String> errors = new ArrayList<>();
        if (!valuePresent(request.password)) {
            errors.add(getString(R.string.signup_password_presence_validation));
        } else if (request.password.length() < MIN_PASSWORD_LENGTH) {
            errors.add(getString(R.string.signup_password_length_validation));
        }
        return errors;
    }

    public boolean ageCheckIsValid() {
        // Checks presence only. This check is part of neither isValid nor infoErrors, so callers
        // must test it on its own.
        return valuePresent(request.ageCheck);
    }

}
