package com.tencent.qcloud.tuikit.tuichat.model;

/**
 * EventBus event telling the patient and contact lists to load again.
 */
public class EventHideInputView {
}
