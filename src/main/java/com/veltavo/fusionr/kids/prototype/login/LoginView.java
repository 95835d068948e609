/*
 * Callbacks the login view model makes when a login fails with a WrongAppException: either a
 * redirect to another product or an error report.
 */
package com.veltavo.fusionr.kids.prototype.login;

import com.veltavo.fusionr.kids.prototype.fusion_r.WrongAppException;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.RedirectConfig;

public interface LoginView {
    void wrongApp(RedirectConfig.RedirectProduct product, String token);

    void unknownError(WrongAppException e);
}
