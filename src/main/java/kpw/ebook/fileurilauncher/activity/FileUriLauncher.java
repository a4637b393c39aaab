package kpw.ebook.fileurilauncher.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Opens a file URI passed in the launching intent with a viewing activity.
 */
public class FileUriLauncher extends Activity {

    /**
     * Reads the file URI, content type and error message from the launching intent,
     * tries to view the file, then finishes.
     *
     * @param savedInstanceState The saved state data of the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String fileUriStr = intent.getStringExtra("fileUri");
        String contentType = intent.getStringExtra("contentType");
        String launchErrorMessage = intent.getStringExtra("launchErrorMessage");
        Uri fileUri = null;
        // A missing fileUri extra leaves fileUri null, so nothing is launched.
        if (fileUriStr != null)
            fileUri = Uri.parse(fileUriStr);
        if (fileUri != null) {
            viewFileUri(fileUri, contentType, launchErrorMessage);
        }

        // Finishing runs on every path, whether or not a viewer started, so this activity never
        // stays on screen.
        finish();
    }

    /**
     * Launches an activity that views the specified file.
     *
     * @param fileUri             URI of the file to view.
     * @param contentType         MIME type of the file.
     * @param launchErrorMessage  Error message to display if it fails.
     */
    private void viewFileUri(Uri fileUri,
                             String contentType,
                             String launchErrorMessage) {
        Intent viewIntent = new Intent(
                Intent.ACTION_VIEW);
        if (contentType != null) {
            viewIntent.setDataAndType(fileUri, contentType);
        } else {
            // With no content type, the viewer is chosen from the URI alone.
            viewIntent.setData(fileUri);
        }

        try {
            startActivity(viewIntent);
        }
        catch (Throwable t) {
            // Any failure to start a viewer is caught here; with no error message in the intent it
            // passes silently.
            if (launchErrorMessage != null) {
                Toast.makeText(this, launchErrorMessage,
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
