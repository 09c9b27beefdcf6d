package app.audio

/**
 * The recorder's silence detection settings (set by ThrottledAction kind 2 on [WavRecorder]):
 * the amplitude below which a buffer counts as silence, and how long silence may last at the start
 * and at the end of a recording, in milliseconds.
 */
class SilenceDetectionConfig(
    var threshold: Int = 1500,
    var startTimeoutMs: Long = 2000L,
    var endTimeoutMs: Long = 2000L,
)
