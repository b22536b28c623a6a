/*
 * Stand-in for the Aliyun NUI speech SDK (not the vendor's code): the event, audio-state, VAD-mode,
 * log-level and voiceprint-event names the app uses.
 */
package com.alibaba.idst.nui;

public class Constants {

    public enum NuiEvent {
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_ASR_RESULT,
        EVENT_ASR_ERROR,
        EVENT_MIC_ERROR,
        EVENT_DIALOG_EX
    }

    public enum AudioState {
        STATE_OPEN,
        STATE_PAUSE,
        STATE_CLOSE
    }

    public enum VadMode {
        TYPE_P2T
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }

    /** The stand-in runs no voiceprint check, so it sends no such event. */
    public enum NuiVprEvent {
    }
}
