/*
 * Preloads seven raw sound resources into one SoundPool and plays them by resource id. The
 * constructor stores the ids in raw and each pool sound id at the same index in sounds, so
 * playMusic maps an id to its sound through that index. release frees the pool and drops the
 * activity.
 */
package ralmeno.blue_sky.co.jp;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public class SoundEffect {

    int MAX_SOUND_COUNT = 7;
    ArrayList<Integer> raw = new ArrayList<Integer>();
    Activity activity;

    public SoundEffect(Activity activity) {

        this.activity = activity;
        raw.add(R.raw.se_02);
        raw.add(R.raw.bet1);
        raw.add(R.raw.bet3);
        raw.add(R.raw.finish);
        raw.add(R.raw.rulet_start);
        raw.add(R.raw.win_1);
        raw.add(R.raw.win_0);

        soundPool = new SoundPool(MAX_SOUND_COUNT, AudioManager.STREAM_MUSIC, 0);
        sounds[0] = soundPool.load(activity, raw.get(0), 1);
        sounds[1] = soundPool.load(activity, raw.get(1), 1);
        sounds[2] = soundPool.load(activity, raw.get(2), 1);
        sounds[3] = soundPool.load(activity, raw.get(3), 1);
        sounds[4] = soundPool.load(activity, raw.get(4), 1);
        sounds[5] = soundPool.load(activity, raw.get(5), 1);
        sounds[6] = soundPool.load(activity, raw.get(6), 1);
    }

    private SoundPool soundPool;

    int[] sounds = new int[MAX_SOUND_COUNT];

    /**
     * 効果音を鳴らす
     *
     * @param i Rawのリソース番号
     */
    public void playMusic(int i) {
        // Any activity other than SlotGameActivity always plays; in SlotGameActivity, sound needs
        // SOUND_FLG set and onPauseSoundOff clear.
        if (!activity.getClass().getSimpleName().equals("SlotGameActivity")||
                (((SlotGameActivity) activity).SOUND_FLG && !SlotGameActivity.onPauseSoundOff)) {
            // An id not in raw gives -1, and the read of sounds then throws.
            i = raw.indexOf(i);
            // 左右の音量は0～1f
            soundPool.play(sounds[i], 0.25f, 0.25f, 0, 0, 1);
        }


    }

    public void release() {
        soundPool.release();
        activity = null;
    }
}
