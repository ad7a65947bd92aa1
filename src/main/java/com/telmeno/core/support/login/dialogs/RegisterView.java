/*
 * Lets registration logic report back to the form: input, ID-card and other errors, or clear the
 * form and close it.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 实名注册界面
 */
public interface RegisterView {
    void showInputError();

    void showIdCardError(String message);

    void showNotConfirmed();

    void clearInput();

    void close();

    void showError(String message);
}
