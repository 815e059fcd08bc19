package app.tracking

/** The link-preview loader under the name its preview tasks take it by. */
typealias RemoteUrlLoader = RecordingCountDownTimer
