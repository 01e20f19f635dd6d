/*
 * Records microphone audio to an AMR-NB file with MediaRecorder, optionally limited by a countdown
 * that reports each second to a listener. startRecord builds and starts a fresh recorder.
 * cancelRecord and finishedRecord both stop and release it and reset the counter, differing only
 * in which listener callback they fire. In countdown mode a CountDownTimer ticks once a second and
 * ends the recording through finishedRecord. isHasPermission separately probes the microphone with
 * AudioRecord using the shared static encoding fields.
 */
package com.velriria.lllw.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.CountDownTimer;

import java.io.File;

/**
 * 说明：录音机
 */
public class RecorderUtils implements MediaRecorder.OnErrorListener {

    Context mContext;

    private OnRecordTickListener onRecordTickListener;

    /**
     * A timer is built only when this is true and the duration is positive. Both setters call
     * initCountDownTimer, so they may run in either order.
     */
    private boolean isCountDownTimeMode = false;    //是否倒计时模式


    private MediaRecorder mMediaRecorder;
    private boolean mIsRecording = false;               //是否正在录音

    private int mCountDownTime = 0;                 //倒计时时间, 单位秒
    /**
     * Seconds already counted. cancelRecord and finishedRecord reset it to 0 after the listener
     * has seen it.
     */
    private int mTimerNum = 0;                      //计时器计数
    private CountDownTimer mCountDownTimer;         //倒计时器

    String mRecordFilePath;                           //录音保存路径

    /**
     * 语音编码参数
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;   //音频源,麦克风（声音大小，没有过多处理）
    public static int sampleRateInHz = 44100;   //采样频率

    //设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;

    //音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Filled by isHasPermission from AudioRecord.getMinBufferSize for the current rate, channel
     * and format.
     */
    public static int bufferSizeInBytes = 0;

    public RecorderUtils(Context context) {
        mContext = context;
    }


    private void initMediaRecorder(String path) {
        // Each recording gets a new recorder. A previous one is expected to have been released by
        // cancelRecord or finishedRecord.
        mMediaRecorder = null;
        mMediaRecorder = new MediaRecorder();

        // 1 音频输入源
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 2 设置输出格式
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        // 3 设置音频的编码格式
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // 8 设置录制错误监听
        mMediaRecorder.setOnErrorListener(this);

        // 4 设置录制文件的输出路径
        File file = new File(path);
        //如果文件存在,删除文件
        if (file.exists()) {
            file.delete();
        }
        mMediaRecorder.setOutputFile(path);
    }

    /**
     * 开始录制
     */
    public void startRecord() {
        // The default path is the app cache directory plus the current time in milliseconds and an
        // .amr suffix, so each call names a new file.
        startRecord(mContext.getApplicationContext().getCacheDir() + "/" + System.currentTimeMillis() + ".amr");
    }

    /**
     * @param filePath 指定录音文件路径
     */
    public void startRecord(String filePath) {
        mRecordFilePath = filePath;
        // While already recording, the call only replaces the stored path, and the running
        // recording keeps its original file.
        if (!mIsRecording) {
            //倒计时模式
            if (isCountDownTimeMode) {
                if (mCountDownTimer != null) {
                    // The timer starts before the recorder. If prepare or start throws,
                    // cancelRecord stops it, releases the recorder and reports onRecordCancel.
                    mCountDownTimer.start();
                }
            }
            try {
                //初始化MediaRecorder
                initMediaRecorder(filePath);
                // 5 准备录制
                mMediaRecorder.prepare();
                // 6 开始录制
                mMediaRecorder.start();
                // Set only after start succeeds, so a failed start leaves isRecording false.
                mIsRecording = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                cancelRecord();
            }
        }
    }

    /**
     * 取消录制
     */
    public void cancelRecord() {
        mIsRecording = false;
        // Cancel reports onRecordCancel only in countdown mode, so a listener outside that mode
        // hears nothing.
        if (isCountDownTimeMode && onRecordTickListener != null) {
            onRecordTickListener.onRecordCancel();
        }
        mTimerNum = 0;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        try {
            // stop() throws when nothing was recorded. The recorder is released in finally either
            // way.
            if (mMediaRecorder != null) {
                // 9 结束录制
                mMediaRecorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mMediaRecorder != null) {
                // 7 释放资源
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    /**
     * 录制结束, 可能是用户手动停止, 可能是倒计录结束
     */
    public void finishedRecord() {
        mIsRecording = false;
        if (isCountDownTimeMode && onRecordTickListener != null) {
            // Reports the seconds counted before they are reset, for example 3 for a full
            // three-second countdown.
            onRecordTickListener.onRecordFinished(mTimerNum);
        }
        mTimerNum = 0;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        try {
            if (mMediaRecorder != null) {
                // 9 结束录制
                mMediaRecorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mMediaRecorder != null) {
                // 7 释放资源
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }


    /**
     * 设置是否是倒计时模式
     * 调用此方法设置为倒计模式后还必须调用{#setCountDownTime}方法设置时长
     *
     * @param isCountDownTimeMode
     * @return
     */
    public RecorderUtils setCountDownTimeMode(boolean isCountDownTimeMode) {
        this.isCountDownTimeMode = isCountDownTimeMode;
        initCountDownTimer();
        return this;
    }


    /**
     * 设置运行时长
     *
     * @param countDownTime 单位秒
     * @return
     */
    public RecorderUtils setCountDownTime(int countDownTime) {
        mCountDownTime = countDownTime;
        initCountDownTimer();
        return this;
    }

    /**
     * 初始化倒计录器
     */
    private void initCountDownTimer() {
        if (isCountDownTimeMode && mCountDownTime > 0) {

            //注：CountdownTImer是以毫秒为基时单位,此处乘1000
            mCountDownTimer = new CountDownTimer(mCountDownTime * 1000 + 1000, 1000) {
                //每隔countDownInterval毫秒会回调一次onTick()方法
                @Override
                public void onTick(long millisUntilFinished) {
                    if (onRecordTickListener != null) {
                        onRecordTickListener.onRecordTick((mCountDownTime - mTimerNum));
                    }
                    mTimerNum++;
                    // Once the counter passes the duration it is capped back (4 becomes 3), and
                    // the timer is cancelled and finished by hand, so finishedRecord runs from
                    // here rather than from the timer's own end.
                    if (mTimerNum > mCountDownTime) {
                        mTimerNum = mCountDownTime;
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                    }
                }

                //倒计时完成后会回调这个方法
                @Override
                public void onFinish() {
                    // Ends the recording through the same path as a manual stop.
                    finishedRecord();
                }

            };
        }
    }

    // 录制发生错误的监听
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {

    }


    /**
     * 录音计时监听
     *
     * @param listener
     */
    public RecorderUtils setOnRecordTickListener(OnRecordTickListener listener) {
        this.onRecordTickListener = listener;
        return this;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public int getCountDownTime() {
        return mCountDownTime;
    }

    public String getRecordFilePath() {
        return mRecordFilePath;
    }

    /**
     * 保存录制成功的文件路径
     *
     * @param recordFilePath
     */
    public void setRecordFilePath(String recordFilePath) {
        mRecordFilePath = recordFilePath;
    }


    @SuppressWarnings("unused")
    public interface OnRecordTickListener {

        /**
         * The value passed is the seconds remaining, counting down from the duration to 0.
         */
        void onRecordTick(long countDownTime);  //countDownTime>0开始录制倒计时, countDownTime=0停止

        /**
         * Receives the seconds counted when the recording ended.
         */
        void onRecordFinished(int countDownTime);

        void onRecordCancel();

    }

    /**
     * 判断某些手机是否有问题
     *
     * @return
     */
    public static boolean isHasPermission() {
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        // Opens an AudioRecord with the shared static settings, 44100 Hz stereo 16-bit PCM by
        // default. A failed transition to recording is treated as no permission.
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        //开始录制音频
        try {
            // A start failure is only logged, and the state check below decides the result.
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        /**
         * 根据开始录音判断是否有录音权限
         */
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            // Both outcomes release the AudioRecord, and the true path stops it first.
            audioRecord.release();
            return false;
        }

        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;

        return true;
    }


}
