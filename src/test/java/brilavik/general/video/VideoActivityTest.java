/*
 * Robolectric tests for the video list screen, whose list a background download fills. start waits
 * for that list to appear. account writes a temporary folder, and the dropbox.account property
 * points the Dropbox client's getFile at it. The tests check the first download, reuse of the
 * stored file later the same day, and what happens when the file is missing.
 */
package brilavik.general.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brilavik.general.R;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	@After
	public void clearAccount() {
		// The property is process-wide, so it must be cleared here or the next test would read the
		// wrong folder.
		System.clearProperty("dropbox.account");
	}

	private static ListView videos(VideoActivity activity) {
		return (ListView) activity.findViewById(R.id.list_stages);
	}

	/** Starts the screen and waits for its list, which a download builds in the background. */
	private static VideoActivity start() throws InterruptedException {
		VideoActivity activity = Robolectric.setupActivity(VideoActivity.class);
		// Polls for up to about 5 s (200 × 25 ms), idling the main looper so that results posted
		// from the download run. It returns even if no adapter was set.
		for (int i = 0; i < 200 && videos(activity).getAdapter() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private static String name(ListView list, int position) {
		TextView row = (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.video_name);
		return row.getText().toString();
	}

	/** An account folder whose list file holds one video, or none when description is null. */
	private static String account(String description) throws Exception {
		File folder = Files.createTempDirectory("account").toFile();
		if (description != null) {
			// getFile looks this path up under the account folder; when description is null the
			// file is never written, so getFile throws.
			File list = new File(folder, "Public/tour_youtube_link.json");
			list.getParentFile().mkdirs();
			Files.write(list.toPath(), ("[{\"descrizione\": \"" + description + "\", \"link\": \"n/a\"}]").getBytes());
		}
		return folder.getPath();
	}

	@Test
	public void firstStartOfTheDayDownloadsTheListAndOpensAVideo() throws Exception {
		VideoActivity activity = start();

		// The downloaded list is saved on external storage, and later starts read from there.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "tourdefrance/link.json").isFile());
		ListView list = videos(activity);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Wales v Ireland, 02/02/2013", name(list, 0));
		assertEquals("Wales v England, 16/03/2013", name(list, 3));

		shadowOf(list).performItemClick(3);
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("vnd.youtube://n/a", video.getDataString());
	}

	@Test
	public void anotherStartTheSameDayKeepsTheStoredList() throws Exception {
		start();
		// The account now holds a single video named "Changed", but the second start still shows
		// the four stored videos.
		System.setProperty("dropbox.account", account("Changed"));

		ListView list = videos(start());

		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Wales v Ireland, 02/02/2013", name(list, 0));
	}

	@Test
	public void aFileMissingFromTheAccountLeavesTheListEmptyUntilTheNextStart() throws Exception {
		System.setProperty("dropbox.account", account(null));

		// A failed download still sets an adapter, with no rows. Because the next start downloads
		// again, the failed attempt did not count as the day's download.
		assertEquals(0, videos(start()).getAdapter().getCount());

		System.clearProperty("dropbox.account");
		assertEquals(4, videos(start()).getAdapter().getCount());
	}
}
