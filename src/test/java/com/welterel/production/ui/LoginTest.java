/*
 * Starts the app from its manifest launcher intent and checks that the application is
 * BaseApplication and that the login screen opens with a stored phone already filled in.
 */
package com.welterel.production.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welterel.production.AppTestBase;
import com.welterel.production.R;
import com.welterel.production.app.BaseApplication;
import com.welterel.production.ui.activity.LoginActivity;
import com.welterel.production.utils.ReservoirUtils;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void startsFromManifestToLoginWithRememberedPhone() {
        assertTrue(app() instanceof BaseApplication);
        // The phone is stored before launch so the login screen can read it when it is created.
        ReservoirUtils.put("SP_USER_PHONE", PHONE);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        LoginActivity login = launch(launcher);
        assertEquals(PHONE, text(login.getWindow().getDecorView(), R.id.et_phoneNum));
    }
}
