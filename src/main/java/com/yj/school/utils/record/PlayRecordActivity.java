/*
 * Holds the state for a recording and playback screen: a recorder, a media player, a countdown
 * chronometer, record and play flags, and per-item delete and play flags for a grid. The click and
 * long-press handlers here take no action.
 */
package com.yj.school.utils.record;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayRecordActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {

	private ExtAudioRecorder myRecorder;// 录音组件
	private MediaPlayer myPlayer;// 音频播放组件
	private Chronometer timedown;
	private ImageView btnRecord;
	private TextView txtRecord;
	private ImageView back;
	private GridView gridview;
	List<Boolean> listDelete = new ArrayList<Boolean>();
	List<Boolean> listPlayFlag = new ArrayList<Boolean>();
	private int pos = 0;
	private int time = 60;
	private long timeLeftInS = 0;
	private boolean isRecord = false;
	private boolean isPlay = false;
	private String path = null;
	/**
	 * paths copies path's value when the object is built, and path is null at that point, so paths
	 * starts as null too.
	 */
	private String paths = path;
	private String tag = "";
	private File saveFilePath;
	private TextView tv_title;

	public void onClick(View v) {
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning false reports the long press as not handled, so the event is passed on.
		return false;
	}
}
