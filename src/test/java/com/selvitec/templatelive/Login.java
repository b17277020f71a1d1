package com.selvitec.templatelive;

import android.app.Activity;
import android.widget.EditText;

import com.selvitec.templatelive.activity.HnPhoneLoginActivity;

import example.live.LiveServer;
import example.live.User;

import static org.junit.Assert.assertTrue;

/** Test helper: new accounts, logged in through the app's own phone login screen. */
public final class Login {

    public static final String PASSWORD = "secret1";
    private static long nextPhone = 18800000000L;

    private Login() {
    }

    /** A new phone account with PASSWORD. */
    public static User newUser() {
        while (LiveServer.state().userByPhone(String.valueOf(nextPhone)) != null) {
            nextPhone++;
        }
        return LiveServer.state().addPhoneUser(String.valueOf(nextPhone++), PASSWORD);
    }

    /** Logs the user in on the phone login screen; answers the main screen it opens. */
    public static MainActivity as(User u) {
        Activity login = AppRunner.open(HnPhoneLoginActivity.class);
        ((EditText) login.findViewById(R.id.log_phone_et)).setText(u.phone);
        ((EditText) login.findViewById(R.id.log_password_et)).setText(u.password);
        login.findViewById(R.id.log_ensure_btn).performClick();
        return AppRunner.next(MainActivity.class, 5000);
    }

    /** Logs the user in and opens the mine tab; answers the main screen once the tab shows the profile. */
    public static MainActivity mine(User u) {
        MainActivity main = as(u);
        main.findViewById(R.id.main_me_fram).performClick();
        assertTrue(AppRunner.waitFor(() -> u.nick.equals(Screen.text(main, R.id.tv_user_nick)), 5000));
        return main;
    }
}
