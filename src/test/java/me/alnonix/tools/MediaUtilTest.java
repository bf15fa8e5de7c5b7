/*
 * Tests MediaUtil under Robolectric's media shadows. The music side covers one player reused
 * across plays, looping, pause and resume, volume, and release on stop, plus a file under external
 * storage as the data source. The effect side checks that sounds loaded by resource id or by file
 * name play once loaded.
 */
package me.alnonix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.alnonix.divine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilTest {

	@Test
	public void musicLoopsPausesResumesChangesVolumeAndStops() {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every data source reports a 1000 ms length and no preparation delay, so players can
		// start without a real file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Records each MediaPlayer as it is created, so the test can count and inspect them.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		MediaUtil media = new MediaUtil(RuntimeEnvironment.getApplication());

		media.MediaPlay(R.raw.shake);
		// Playing the same resource twice still makes only one player.
		media.MediaPlay(R.raw.shake);
		assertEquals(1, players.size());
		MediaPlayer player = players.get(0);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		media.MediaPause();
		assertFalse(media.isPlaying());
		media.MediaResume();
		assertTrue(media.isPlaying());
		media.Volume(0.3f);
		// The 0.3 passed in reaches the player's left channel unchanged.
		assertEquals(0.3f, shadowOf(player).getLeftVolume(), 0f);
		media.MediaStop();
		// Stop releases the player, leaving it in state END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		MediaUtil fromFile = new MediaUtil(RuntimeEnvironment.getApplication());
		// The folder and file name are joined under external storage as music/bg.ogg.
		fromFile.MediaPlay("music", "bg.ogg");
		assertTrue(fromFile.isPlaying());
		String file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/music/bg.ogg";
		assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(file)),
				shadowOf(players.get(1)).getDataSource());
	}

	@Test
	public void loadedEffectsPlay() {
		Context context = RuntimeEnvironment.getApplication();
		MediaUtil media = new MediaUtil(context);
		media.SoundCreate();
		// The SoundPool is read by reflection to reach its shadow.
		SoundPool pool = ReflectionHelpers.getField(media, "spSound");

		media.SoundLoad(R.raw.shake);
		// For a resource, the play key is the id written in decimal.
		media.SoundPlay(String.valueOf(R.raw.shake));
		// The play is asked for before the load is reported; the check after notifyResourceLoaded
		// shows it still takes effect.
		shadowOf(pool).notifyResourceLoaded(R.raw.shake, true);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.shake));

		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sfx";
		media.SoundLoad("sfx", new ArrayList<String>(Arrays.asList("a.ogg", "b.ogg")));
		// Files are keyed by name alone, so only b.ogg plays and a.ogg stays loaded but unplayed.
		media.SoundPlay("b.ogg");
		shadowOf(pool).notifyPathLoaded(dir + File.separator + "b.ogg", true);
		assertTrue(shadowOf(pool).wasPathPlayed(dir + File.separator + "b.ogg"));
		assertFalse(shadowOf(pool).wasPathPlayed(dir + File.separator + "a.ogg"));
	}
}
