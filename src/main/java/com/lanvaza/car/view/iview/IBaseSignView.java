package com.lanvaza.car.view.iview;

/**
 * What every screen shows for a request: loading, errors and the account-state dialogs.
 */
public interface IBaseSignView {

    void showDialog();

    void hiddenDialog();

    void showError(String error);

    void onTokenInvalid();

    void onCancelAccount();

    void onFrozenCancel();
}
