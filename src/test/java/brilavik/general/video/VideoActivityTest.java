package brilavik.general.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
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
		System.clearProperty("dropbox.account");
	}

	private static ListView videos(VideoActivity activity) {
		return (ListView) activity.findViewById(R.id.list_stages);
	}

	private static String name(ListView list, int position) {
		TextView row = (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.video_name);
		return row.getText().toString();
	}

	/** An account folder whose list file holds one video, or none when description is null. */
	private static String account(String description) throws Exception {
		File folder = Files.createTempDirectory("account").toFile();
		if (description != null) {
			File list = new File(folder, "Public/tour_youtube_link.json");
			list.getParentFile().mkdirs();
			Files.write(list.toPath(), ("[{\"descrizione\": \"" + description + "\", \"link\": \"n/a\"}]").getBytes());
		}
		return folder.getPath();
	}

	@Test
	public void firstStartOfTheDayDownloadsTheListAndOpensAVideo() {
		VideoActivity activity = Robolectric.setupActivity(VideoActivity.class);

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
		Robolectric.setupActivity(VideoActivity.class);
		System.setProperty("dropbox.account", account("Changed"));

		ListView list = videos(Robolectric.setupActivity(VideoActivity.class));

		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Wales v Ireland, 02/02/2013", name(list, 0));
	}

	@Test
	public void aFileMissingFromTheAccountLeavesTheListEmpty() throws Exception {
		System.setProperty("dropbox.account", account(null));

		ListView list = videos(Robolectric.setupActivity(VideoActivity.class));

		assertEquals(0, list.getAdapter().getCount());
	}
}
