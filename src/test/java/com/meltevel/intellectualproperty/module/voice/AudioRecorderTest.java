/*
 * Drives an AudioRecorder through one start and stop under Robolectric, writing into a temporary
 * folder that JUnit creates and deletes for each test. The first test collects each onStop path in
 * a list and checks that one arrives under that folder. The second runs the same cycle with no
 * listener set, then checks that a further stop returns 0.
 */
package com.meltevel.intellectualproperty.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Stopping a recording hands the file to the listener, and works when no listener is set.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void stopHandsTheRecordedFileToTheListener() throws Exception {
        // The folder path is passed with a trailing slash, and the startsWith check below expects
        // the recorded file to land under it.
        AudioRecorder recorder = new AudioRecorder(folder.getRoot().getPath() + "/");
        final List<String> stopped = new ArrayList<>();
        recorder.setRecordListener(new AudioRecorder.RecorderListener() {
            @Override
            public void onAmplitude(double amplitude, long duration) {
            }

            @Override
            public void onStop(String filePath) {
                stopped.add(filePath);
            }
        });
        recorder.startRecording();
        recorder.stopRecording();

        // Exactly one entry shows onStop fired once for the single stop.
        assertEquals(1, stopped.size());
        assertTrue(stopped.get(0).startsWith(folder.getRoot().getPath()));
    }

    @Test
    public void stopWithoutListenerEndsTheRecording() throws Exception {
        AudioRecorder recorder = new AudioRecorder(folder.getRoot().getPath() + "/");
        recorder.startRecording();
        recorder.stopRecording();

        // The recorder is released: a second stop finds nothing to stop.
        assertEquals(0, recorder.stopRecording());
    }
}
