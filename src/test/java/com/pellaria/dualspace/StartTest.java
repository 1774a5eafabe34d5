/*
 * Checks which passcode prompt the app reaches from its launcher. launch() starts the launcher
 * activity, requires it to be the splash screen, advances the looper two seconds so the splash can
 * start its follow-up, and builds that follow-up from the intent it sent. The two tests differ
 * only in whether a "pin" preference exists beforehand, and each expects its own title text.
 */
package com.pellaria.dualspace;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pellaria.dualspace.Activity.EditPasswordActivity;
import com.pellaria.dualspace.Activity.SplashScreenActivity;
import com.pellaria.dualspace.Utils.Preferenc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the manifest's launcher activity and returns the passcode screen it opens. */
    static EditPasswordActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Failing here names the wrong class plainly, instead of surfacing later as a cast or
        // lookup error.
        assertEquals(SplashScreenActivity.class, splash.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // next is null if the splash started nothing within the two seconds, and the test then
        // fails here.
        assertEquals(EditPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EditPasswordActivity.class, next).setup().get();
    }

    static String title(Activity activity) {
        // Looks the title up by the view id txtTilte.
        return ((TextView) activity.findViewById(R.id.txtTilte)).getText().toString();
    }

    @Test
    public void freshInstallAsksForANewPasscode() throws Exception {
        assertEquals("Enter New Passcode", title(launch()));
    }

    @Test
    public void storedPinAsksToUnlock() throws Exception {
        // The pin is stored before launch(), so it already exists when the screens are created.
        new Preferenc(RuntimeEnvironment.getApplication()).putString("pin", "1234");
        // The expected text has two spaces after "Enter" and must match exactly.
        assertEquals("Enter  Passcode to unlock", title(launch()));
    }
}
