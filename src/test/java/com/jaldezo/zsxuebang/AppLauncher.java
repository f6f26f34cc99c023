package com.jaldezo.zsxuebang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jaldezo.zsxuebang.app.home.StartActivity;
import com.jaldezo.zsxuebang.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under its host: the stand-in backend comes up, Robolectric launches
 * StartActivity, and the screen it leads to is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        AppTestSupport.freshApp();
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent next = AppTestSupport.nextStarted();
        Activity front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("In front: " + front.getClass().getSimpleName() + " (" + shadowOf(front).getContentView().getClass().getSimpleName() + ")");
    }
}
