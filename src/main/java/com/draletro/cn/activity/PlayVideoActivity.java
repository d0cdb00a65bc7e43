/*
 * Plays one video taken from the intent's post. initView wires the media controller and the
 * prepare and error listeners, initData picks the address and hands it to the VideoView, and
 * playback begins only when the player reports it is prepared. A missing address shows the error
 * message and closes the screen. Playback pauses in onPause and is stopped before the activity is
 * torn down.
 */
package com.draletro.cn.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.topic.TagItemDetail;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Plays the video of a community post. CommunityDetailsActivity passes the post (TagItemDetail)
 * under "data"; the video is its first media entry that is an mp4, or else its first entry.
 */
public class PlayVideoActivity extends BaseActivity {

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.video_view)
    VideoView videoView;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_play_video);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Started here rather than after setVideoURI because the source is prepared
                // asynchronously.
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtil.show(mContext, getString(R.string.screens_video_error));
                // Returning true marks the error as handled, so VideoView does not fall through to
                // its own error handling.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        String url = videoUrl((TagItemDetail) getIntent().getSerializableExtra("data"));
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(mContext, getString(R.string.screens_video_error));
            // Returning after finish keeps setVideoURI from running with an empty address.
            finish();
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
    }

    private static String videoUrl(TagItemDetail bean) {
        if (bean == null || bean.images == null || bean.images.isEmpty()) {
            return null;
        }
        for (String path : bean.images) {
            // A substring match: for images ["c.jpg", "v.mp4"] this returns "v.mp4", while
            // ["c.jpg", "d.jpg"] falls through to "c.jpg". Null entries are skipped here, but a
            // null first entry is still returned below, and initData then closes the screen.
            if (path != null && path.contains("mp4")) {
                return path;
            }
        }
        return bean.images.get(0);
    }

    @Override
    public void sendReq(String method) {
    }

    @Event({R.id.txt_left})
    private void event(View v) {
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_left) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the player is released while the view still exists.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
