package com.meltevel.intellectualproperty.module.audio;

/**
 * One recorded voice clip: its file, its length in whole seconds, whether it is playing now and
 * whether it has been listened to.
 */
public class AudioInfo {

    private String filePath;

    private int duration;

    private boolean playing;

    private boolean listened;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }
}
