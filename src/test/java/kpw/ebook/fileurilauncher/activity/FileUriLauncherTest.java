/*
 * Robolectric tests that create FileUriLauncher with intent extras and check what it does: it
 * starts an ACTION_VIEW intent for the given URI and type and then finishes, and when the view
 * intent cannot be resolved it shows the supplied error message as a toast.
 */
package kpw.ebook.fileurilauncher.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileUriLauncherTest {

    /**
     * Puts the three extras under their keys and drives the activity only through create(), so
     * assertions see what creation alone did.
     */
    private Activity launch(String fileUri, String contentType, String message) {
        Intent intent = new Intent().putExtra("fileUri", fileUri)
                .putExtra("contentType", contentType).putExtra("launchErrorMessage", message);
        return Robolectric.buildActivity(FileUriLauncher.class, intent).create().get();
    }

    @Test
    public void viewsTheFileThenFinishes() {
        Activity activity = launch("file:///a.pdf", "application/pdf", "No viewer");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("file:///a.pdf"), view.getData());
        assertEquals("application/pdf", view.getType());
        assertTrue(activity.isFinishing());

        // A null content type leaves the view intent with data but no type.
        view = shadowOf(launch("file:///b.txt", null, null)).getNextStartedActivity();
        assertEquals(Uri.parse("file:///b.txt"), view.getData());
        assertNull(view.getType());
    }

    @Test
    public void errorPaths() {
        // With no file URI nothing is started, yet the activity still finishes.
        Activity activity = launch(null, "application/pdf", "No viewer");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        // From here, starting an activity that nothing resolves throws ActivityNotFoundException,
        // which forces the failure path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A null message still finishes but produces no toast.
        assertTrue(launch("file:///a.pdf", "application/pdf", null).isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        launch("file:///a.pdf", "application/pdf", "No viewer");
        assertEquals("No viewer", ShadowToast.getTextOfLatestToast());
    }
}
