/*
 * Wraps a MediaPlayer for looping background music and a SoundPool for short effects. SoundCreate
 * builds the pool once, guarded by a flag. SoundLoad adds samples, records their pool ids in
 * hmSoundIds under a string key and counts them in intSample. SoundPlay installs a load-complete
 * listener that plays the last named sample. File paths are taken relative to the external storage
 * root. SoundCreate must run before SoundLoad or SoundPlay, since spSound is null until then.
 */
package me.alnonix.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MediaUtil {
	private Context ctMedia = null;
	private MediaPlayer mpBack = null;
	private SoundPool spSound = null;
	/**
	 * Maps a file name, or a resource id as a string, to the sample id returned by SoundPool.load.
	 */
	private HashMap<String, Integer> hmSoundIds = new HashMap<String, Integer>();
	private boolean boolSoundCreate = false;
	/**
	 * Samples loaded into the current pool; at 250 the next SoundCreate rebuilds the pool.
	 */
	int intSample = 0;
	/**
	 * Name given to the last SoundPlay call, read by the listener when a load completes.
	 */
	private String strSoundName = null;
	// SD卡目录
	private String strSdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	public MediaUtil(Context context){
		ctMedia = context;
	}	
	
	public boolean isPlaying(){
		return mpBack!=null&&mpBack.isPlaying();
	}
	/**
	 * 函数名称：MediaPlay
	 * 函数描述：播放MP3或OGG背景音乐，参数为path（SD卡下的路径）和name（声音名）。
	 * 调用实例：MediaPlay("music","background.ogg");
	 */ 
	public void MediaPlay(String path,String name){

		// A new player is created only when nothing is playing; a paused player is replaced
		// instead of resumed.
		if(!isPlaying()){			
			// The URI is root/path/name; for example ("music","background.ogg") gives
			// <root>/music/background.ogg.
			mpBack = MediaPlayer.create(ctMedia, Uri.parse(strSdcard+File.separator+ path + File.separator + name));			
			mpBack.setVolume(0.8f, 0.8f);
			mpBack.setLooping(true);	        
			mpBack.start();
		}		
	}
	
	/**
	 * 函数名称：MediaPlay
	 * 函数描述：播放已设为MEDIA列表里的声音，参数为int。
	 * 调用实例：MediaPlay(R.raw.background);
	 */
	public void MediaPlay(int resId){

		if(!isPlaying()){
			mpBack = MediaPlayer.create(ctMedia, resId);
			mpBack.setVolume(0.8f, 0.8f);
			mpBack.setLooping(true);	        
			mpBack.start();			
		}	
	}
	
	/**
	 * 函数名称：MediaPause
	 * 函数描述：暂停音乐。
	 * 调用实例：MediaPause();
	 */
	public void MediaPause(){
		if(isPlaying()){
			mpBack.pause();
		}
	}
	/**
	 * 函数名称：MediaResume
	 * 函数描述：如果为暂停，则继续播放背景音乐
	 * 调用实例：MediaResume();
	 */
	public void MediaResume(){
		// Restarts the existing player and needs a prior MediaPlay call, since mpBack is null
		// until then.
		if(!isPlaying()){
			mpBack.start();
		}
	}
	
	public void MediaStop(){
		if(mpBack!= null){
			mpBack.stop();
			mpBack.release();
		}
	}
	
	/**
	 * 函数名称：Volume
	 * 函数描述：音量调节
	 * 调用实例：Volume(1f);
	 */
	public void Volume(float volume){
		if(mpBack!=null)
			mpBack.setVolume(volume, volume);
	}
	   
	/**
	 * 函数名称：SoundCreate
	 * 函数描述：创建SoundPool；已加载250个音效时释放并重新创建。
	 * 调用实例：SoundCreate(10,3,1);
	 */
	public void SoundCreate(int maxStreams,int streamType,int srcQuality) {
		// Example: after 250 loads the pool is released, the count reset and a new pool built with
		// the given settings.
		if (intSample == 250) {
			intSample = 0;
			spSound.release();
			boolSoundCreate = false;
		}
		if (!boolSoundCreate) {
			spSound = new SoundPool(maxStreams, streamType, srcQuality);
			boolSoundCreate = true;
		}
	}
	
	/**
	 * 函数名称：SoundCreate
	 * 函数描述：以(10,3,1)创建SoundPool；已加载250个音效时释放并重新创建。
	 * 调用实例：SoundCreate();
	 */
	public void SoundCreate() {
		if (intSample == 250) {
			intSample = 0;
			spSound.release();
			boolSoundCreate = false;
		}
		if (!boolSoundCreate) {
			// Ten simultaneous streams on the music stream, with a quality value of 1.
			spSound = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
			boolSoundCreate = true;
		}
	}	
	
	/**
	 * 函数名称：SoundLoad
	 * 函数描述：选择单个音效文件导入，将音效资源加载到内存中，保存于HasMap中，待调用。参数为path（SD卡下的路径）和name（声音名）。
	 * 调用实例：SoundLoad("ball","ball1.ogg");
	 */
	public void SoundLoad(String path,String name) {
		int id = spSound.load(strSdcard+File.separator+ path + File.separator
				+ name, 1);
		// Keyed by file name only, so loading the same name from another folder replaces the
		// earlier id.
		hmSoundIds.put(name, id);
		intSample++;
	}
	
	/**
	 * 函数名称：SoundLoad
	 * 函数描述：选择多个音效文件导入，将音效资源加载到内存中，保存于HasMap中，待调用。参数为path（SD卡下的路径）和一组name（声音名称ArrayList<String>）。
	 * 调用实例：SoundLoad("ball",ball);
	 */
	public void SoundLoad(String path,ArrayList<String> names) {
		for (String sound : names) {
			int id = spSound.load(strSdcard+File.separator+ path + File.separator
					+ sound, 1);
			hmSoundIds.put(sound, id);
			intSample++;
		}
	}
	
	/**
	 * 函数名称：SoundLoad
	 * 函数描述：导入一组已设为MEDIA列表里的声音资源，参数为ArrayList<Integer>。
	 * 调用实例：SoundLoad(balls);
	 */
	public void SoundLoad(ArrayList<Integer> resIds) {
		for (Integer sound : resIds) {

			int id = spSound.load(ctMedia, sound, 1);
			// String key of the resource id, so SoundPlay(String.valueOf(R.raw.x)) finds it.
			hmSoundIds.put(String.valueOf(sound), id);
			intSample++;
		}
	}
	
	/**
	 * 函数名称：SoundLoad
	 * 函数描述：导入单个已设为MEDIA列表里的声音资源，参数为int。
	 * 调用实例：SoundLoad(R.raw.ball);
	 */
	public void SoundLoad(int resId) {
			int id = spSound.load(ctMedia, resId, 1);
			hmSoundIds.put(String.valueOf(resId), id);
			intSample++;		
	}
	
	/**
	 * 函数名称：SoundPlay
	 * 函数描述：音效加载完成后播放指定的音效，参数为String（资源ID字符串或声音名）。
	 * 调用实例：SoundPlay(String.valueOf(R.raw.ball1));或者SoundPlay("ball1.ogg");
	 */
	@SuppressLint("NewApi")
	public void SoundPlay(String name) {
		strSoundName = name;
		// Each call replaces the listener. It plays strSoundName when any load finishes, not the
		// sample that finished, at full volume, priority 1, no loop and normal rate.
		spSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				soundPool.play(hmSoundIds.get(strSoundName), 1, 1, 1, 0, 1);
			}
		});
	}	
	
	
	/**
	 * 函数名称：SoundRelease
	 * 函数描述：将所有的音效资源从内存中删除，主要是用于释放内存。
	 * 调用实例：SoundRelease();
	 */
	public void SoundRelease() {
		// Releases the pool's samples; hmSoundIds and boolSoundCreate are left as they were.
		if (spSound!=null) {
			spSound.release();
		}
	}

	

}
