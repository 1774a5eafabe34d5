/*
 * Follows the passcode flows across screens: first-run set and confirm, unlocking with a stored
 * pin, wrong digits, changing the pin from the drawer, the forgotten-passcode path through a
 * mailed code, and the dot indicator of NewActivity. Each screen reacts to digits typed into
 * R.id.editText; when it moves on it starts the next activity, and open rebuilds that activity
 * from the queued Intent, so a chain of screens is followed one Intent at a time. Preference
 * strings such as "pin", "Email", "isfromSplash" and "isResetPassword" set up each case and are
 * checked afterwards. The ServiceServer from TestSupport.services() lets tests compare its outbox
 * with codeFor(address); launch and title come from StartTest.
 */
package com.pellaria.dualspace;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.pellaria.dualspace.Activity.EditPasswordActivity;
import com.pellaria.dualspace.Activity.ForgetPasswordActivity;
import com.pellaria.dualspace.Activity.MainActivity;
import com.pellaria.dualspace.Activity.NewActivity;
import com.pellaria.dualspace.Activity.SplashScreenActivity;
import com.pellaria.dualspace.Activity.verifyEmailActivity;
import com.pellaria.dualspace.Utils.Preferenc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServiceServer;

import static com.pellaria.dualspace.StartTest.launch;
import static com.pellaria.dualspace.StartTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {

    private final Preferenc preferenc = new Preferenc(RuntimeEnvironment.getApplication());

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen the given one started, from the Intent it started. */
    static <T extends Activity> T open(Activity from, Class<T> next) {
        // Consumes the queued Intent; checking its class first makes a wrong next screen fail with
        // a clear message instead of a ClassCastException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Types the digits, lets the failed ad load report, and builds the screen this starts. */
    static <T extends Activity> T type(Activity screen, String digits, Class<T> next) {
        ((EditText) screen.findViewById(R.id.editText)).setText(digits);
        // Typing fires the screen's text handling; idle runs the work it posted before the next
        // Intent is read.
        idle();
        return open(screen, next);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void awaitStart(final Activity screen) throws Exception {
        // peekNextStartedActivity leaves the Intent queued, so open can still read it afterwards.
        TestSupport.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
    }

    static void awaitToast(final String text) throws Exception {
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sends the address from ForgetPasswordActivity and presses OK on the code-sent dialog. */
    static verifyEmailActivity submitEmail(ForgetPasswordActivity forget, String email) throws Exception {
        ((EditText) forget.findViewById(R.id.editEmail)).setText(email);
        click(forget, R.id.imgSave);
        // The code-sent dialog appears only after the service answers, hence the wait.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
        return open(forget, verifyEmailActivity.class);
    }

    @Test
    public void firstStartSetsAndConfirmsThePasscode() throws Exception {
        TestSupport.services();
        // With no pin stored, the first four digits are saved as the pin at once and a confirm
        // screen follows.
        EditPasswordActivity confirm = type(launch(), "1234", EditPasswordActivity.class);
        assertEquals("1234", preferenc.getString("pin"));
        assertEquals("Enter Confrim Passcode", title(confirm));
        type(confirm, "1234", MainActivity.class);
        // Confirming ends the splash, reached through its static reference.
        assertTrue(SplashScreenActivity.splashActivity.isFinishing());
    }

    @Test
    public void storedPinUnlocks() throws Exception {
        TestSupport.services();
        preferenc.putString("pin", "1234");
        type(launch(), "1234", MainActivity.class);
    }

    @Test
    public void wrongDigitsAreToldAndCleared() throws Exception {
        // No services are started here: a wrong pin is rejected without any request.
        preferenc.putString("pin", "1234");
        EditPasswordActivity unlock = launch();
        EditText field = (EditText) unlock.findViewById(R.id.editText);
        // 4321 against the stored 1234: a toast, a cleared field and no screen started.
        field.setText("4321");
        idle();
        assertEquals("Please Enter Right Passcode", ShadowToast.getTextOfLatestToast());
        assertEquals("", field.getText().toString());
        assertNull(shadowOf(unlock).getNextStartedActivity());

        // isfromSplash "false" with isResetPassword "true" makes EditPasswordActivity ask for the
        // old passcode.
        preferenc.putString("isfromSplash", "false");
        preferenc.putString("isResetPassword", "true");
        EditPasswordActivity old = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        assertEquals("Enter Old Passcode", title(old));
        ((EditText) old.findViewById(R.id.editText)).setText("4321");
        idle();
        assertEquals("Old Passcode doesn't match", ShadowToast.getTextOfLatestToast());
        // A wrong old passcode leaves the stored pin unchanged.
        assertEquals("1234", preferenc.getString("pin"));
        assertNull(shadowOf(old).getNextStartedActivity());
    }

    @Test
    public void drawerChangesThePasscode() throws Exception {
        TestSupport.services();
        preferenc.putString("pin", "1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The drawer's change-passcode row starts the old-passcode screen.
        click(main, R.id.linearChnagePswd);
        EditPasswordActivity old = open(main, EditPasswordActivity.class);
        assertEquals("Enter Old Passcode", title(old));
        // Old, new and confirm are three separate EditPasswordActivity instances, each built from
        // the Intent the one before started.
        EditPasswordActivity fresh = type(old, "1234", EditPasswordActivity.class);
        assertEquals("Enter New Passcode", title(fresh));
        EditPasswordActivity confirm = type(fresh, "5678", EditPasswordActivity.class);
        assertEquals("Enter Confrim Passcode", title(confirm));
        type(confirm, "5678", MainActivity.class);
        // The pin becomes 5678 only after the confirm step matches.
        assertEquals("5678", preferenc.getString("pin"));
    }

    @Test
    public void forgotPostsTheStoredEmailAndOpensTheCodeCheck() throws Exception {
        ServiceServer server = TestSupport.services();
        preferenc.putString("pin", "1234");
        preferenc.putString("Email", "me@mail.com");
        EditPasswordActivity unlock = launch();
        click(unlock, R.id.txtForgotPassword);
        // With an Email stored, Forgot goes straight to the code check once the service replies.
        awaitStart(unlock);
        open(unlock, verifyEmailActivity.class);
        // The last message the server sent ends with the code it holds for that address.
        assertTrue(server.outbox.get(server.outbox.size() - 1).endsWith(server.codeFor("me@mail.com")));
    }

    @Test
    public void forgotWithAnEmailTheServiceRefusesSaysSo() throws Exception {
        TestSupport.services();
        preferenc.putString("pin", "1234");
        // An address with no dot after the @ is refused by the service; the screen shows a toast
        // and starts nothing.
        preferenc.putString("Email", "me@mail");
        EditPasswordActivity unlock = launch();
        click(unlock, R.id.txtForgotPassword);
        awaitToast("You Email id is not verified");
        assertNull(shadowOf(unlock).getNextStartedActivity());
    }

    @Test
    public void forgotWithoutEmailAsksForItAndMailsACode() throws Exception {
        ServiceServer server = TestSupport.services();
        preferenc.putString("pin", "1234");
        EditPasswordActivity unlock = launch();
        // Without a stored Email, Forgot first opens ForgetPasswordActivity to ask for one.
        click(unlock, R.id.txtForgotPassword);
        // A domain with a subdomain, a digit, a hyphen and capitals is a valid address.
        submitEmail(open(unlock, ForgetPasswordActivity.class), "me@Mail-2.example.com");
        // The address submitted there is stored as Email.
        assertEquals("me@Mail-2.example.com", preferenc.getString("Email"));
        assertTrue(server.outbox.get(server.outbox.size() - 1).endsWith(server.codeFor("me@Mail-2.example.com")));
    }

    @Test
    public void emptyOrMalformedEmailIsRefused() throws Exception {
        // No services are needed: both refusals happen before any request is sent.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        click(forget, R.id.imgSave);
        // An empty field is refused through an alert dialog, not a toast.
        assertEquals("Please enter Email ID", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ((EditText) forget.findViewById(R.id.editEmail)).setText("me@mail");
        // The same dotless address is refused locally with a different message.
        click(forget, R.id.imgSave);
        assertEquals("Your email id is not valid", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void rightCodeClearsThePinAndAsksForANewOne() throws Exception {
        ServiceServer server = TestSupport.services();
        preferenc.putString("pin", "1234");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        verifyEmailActivity verify = submitEmail(forget, "me@mail.com");
        ((EditText) verify.findViewById(R.id.editCode)).setText(server.codeFor("me@mail.com"));
        // The code the server mailed is typed and Verify is tapped; the next screen starts only
        // after the reply.
        click(verify, R.id.txtVerify);
        awaitStart(verify);
        assertEquals("Enter New Passcode", title(open(verify, EditPasswordActivity.class)));
        // A matching code empties the pin, marks the email verified and sets isfromSplash "false",
        // so the next screen asks for a new passcode.
        assertEquals("", preferenc.getString("pin"));
        assertEquals("true", preferenc.getString("isEmailVerify"));
        assertEquals("false", preferenc.getString("isfromSplash"));
        // Both the address screen and the code screen finish.
        assertTrue(forget.isFinishing());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void wrongOrEmptyCodeIsRefused() throws Exception {
        TestSupport.services();
        preferenc.putString("Email", "me@mail.com");
        verifyEmailActivity verify = Robolectric.buildActivity(verifyEmailActivity.class).setup().get();
        // An empty code is refused with a toast and no request.
        click(verify, R.id.txtVerify);
        assertEquals("Please enter the code", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        idle();
        // After half a second of real time and an idle there is still exactly one toast, so the
        // empty code produces no delayed second message.
        assertEquals(1, ShadowToast.shownToastCount());
        ((EditText) verify.findViewById(R.id.editCode)).setText("1");
        // A wrong code reaches the service; the reply shows a toast and the screen stays open with
        // nothing started.
        click(verify, R.id.txtVerify);
        awaitToast("Code doesn't match");
        assertFalse(verify.isFinishing());
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void newActivityFillsOneDotPerDigit() {
        NewActivity screen = Robolectric.buildActivity(NewActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editText)).setText("123");
        int[] dots = {R.id.filDot1, R.id.filDot2, R.id.filDot3, R.id.filDot4};
        for (int i = 0; i < 4; i++) {
            // Three digits fill the first three of four dots; the fourth stays GONE.
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, screen.findViewById(dots[i]).getVisibility());
        }
    }
}
