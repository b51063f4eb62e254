package com.belrimex.brireza.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;
import com.belrimex.brireza.R;
import com.belrimex.brireza.ui.debug.DebugLogsActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import timber.log.Timber;

/** J28: the hidden debug screen shows the app's log file and shares it with another app. */
public class J28ExportDebugLogsTest extends JobTest {

    @Test
    public void debugScreenShowsTheLogFileAndSharesIt() throws Exception {
        // The app logs through Timber, which the Application plants with its log file tree.
        Timber.w("parking session J28 marker");

        // The intent the account tab builds on the third tap of its title.
        Intent intent = new Intent().setData(Uri.parse("brireza://export-logs?n=ihjyu694djgho"));
        DebugLogsActivity screen = launch(DebugLogsActivity.class, intent);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.log_card).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.text_empty).getVisibility());
        String details = ((TextView) screen.findViewById(R.id.text_log_details)).getText().toString();
        assertTrue(details, details.contains("debug.log"));

        click(screen, R.id.image_share);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing was shared", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The receiving app sees the file under its name through the app's FileProvider.
        try (Cursor c = app().getContentResolver().query(shared, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("debug.log", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
        }
        File log = new File(app().getFilesDir(), "debug_logs/debug.log");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("parking session J28 marker"));
    }
}
